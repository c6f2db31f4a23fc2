/*
 * Feeds JSON configs to RalnevanAdvertise.execute and checks, through the stub trackers' log
 * lines, which trackers start. The advertiser is a singleton kept across tests, so state such as
 * the Facebook app id can carry over. The empty-log checks rely on Robolectric clearing ShadowLog
 * before each test.
 */
package com.sydelix.advertise;

import static com.ralnevan.android.LogAssert.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.sydelix.advertise.facebook.RalnevanFacebookUtility;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RalnevanAdvertiseTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final RalnevanAdvertise advertise = RalnevanAdvertise.getInstance();

	@Test
	public void configStartsEveryTracker() {
		advertise.execute(context, "{\"facebook\":\"FB1\",\"madhouse\":\"OM1\",\"metaps\":{\"app\":\"MK1\",\"overlap\":\"on\"},\"line\":\"true\"}");
		assertTrue(logged("Facebook", "publishInstall FB1"));
		assertTrue(logged("OptiMad", "tracking OM1"));
		// The OptiMad stub reports status 200 as soon as tracking starts, and the advertiser logs
		// that status.
		assertTrue(logged("RalnevanAdvertise", "opti is set! status code is 200"));
		assertTrue(logged("Metaps", "MK1"));
		assertTrue(logged("LineTracker", "install"));
	}

	@Test
	public void emptyFalseAndBrokenConfigs() {
		advertise.execute(context, null);
		advertise.execute(context, "");
		advertise.execute(context, "null");
		advertise.execute(context, "{\"line\":\"false\"}");
		for (String tracker : new String[] {"Facebook", "OptiMad", "Metaps", "LineTracker"}) {
			assertTrue(ShadowLog.getLogsForTag(tracker).isEmpty());
		}
		// Here metaps is a string, not an object. Facebook and OptiMad still start, but Line does
		// not even with "true", so the bad entry stops the Line step.
		advertise.execute(context, "{\"facebook\":\"FB2\",\"madhouse\":\"OM2\",\"metaps\":\"bad\",\"line\":\"true\"}");
		assertTrue(logged("Facebook", "publishInstall FB2"));
		assertTrue(logged("OptiMad", "tracking OM2"));
		assertFalse(logged("LineTracker", "install"));
	}

	@Test
	public void resumeRepublishesOnlyOnceAnIdIsSet() {
		// Cleared because a Facebook id set by an earlier test would survive in the singleton.
		RalnevanFacebookUtility.getInstance().setAppId(null);
		advertise.doResume(context);
		assertFalse(logged("Facebook", "publishInstall"));
		advertise.execute(context, "{\"facebook\":\"FB3\"}");
		advertise.doResume(context);
		// One publish comes from execute and one from the resume that follows.
		assertEquals(2, ShadowLog.getLogsForTag("Facebook").size());
	}

	@Test
	public void metapsWithoutOverlapSendsOncePerDevice() {
		advertise.execute(context, "{\"metaps\":{\"app\":\"MK2\",\"overlap\":\"off\"}}");
		advertise.execute(context, "{\"metaps\":{\"app\":\"MK2\",\"overlap\":\"off\"}}");
		// With overlap off, the second identical config sends no second Metaps action.
		assertEquals(1, ShadowLog.getLogsForTag("Metaps").size());
	}
}
