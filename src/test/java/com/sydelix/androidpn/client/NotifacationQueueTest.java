/*
 * Tests NotifacationQueue's popups over a live game activity. Offered payloads show one at a time,
 * and each showing and click is reported to a RecordingServer. A click opens the payload's _mUrl,
 * and while the game is paused nothing shows. The queue is a singleton shared by both tests, while
 * the @Before method gives each test a fresh game and server, and both are stopped afterwards.
 */
package com.sydelix.androidpn.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.PopupWindow;

import com.ralnevan.android.Ralnevan;
import com.ralnevan.android.RecordingServer;
import com.ralnevan.android.social.common.RemoteNotificationPayload;
import com.ralnevan.android.unity3d.RalnevanUnitySDKActivity;

import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;

import tw.ralnevan.g22000011.R;

@RunWith(RobolectricTestRunner.class)
public class NotifacationQueueTest {
	private final NotifacationQueue queue = NotifacationQueue.getInstance();
	private ActivityController<RalnevanUnitySDKActivity> game;
	private RecordingServer server;

	@Before
	public void start() throws Exception {
		game = Robolectric.buildActivity(RalnevanUnitySDKActivity.class).setup();
		server = new RecordingServer();
	}

	@After
	public void stop() {
		game.pause().stop().destroy();
		server.stop();
	}

	private static RemoteNotificationPayload payload(String id, String message) {
		return new RemoteNotificationPayload(id, message, Collections.singletonMap("_mUrl", "http://localhost/e" + id));
	}

	/** Runs the main looper until a popup other than the given one shows, for up to five seconds. */
	private static PopupWindow nextPopup(PopupWindow previous) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(50)) {
			shadowOf(Looper.getMainLooper()).idle();
			PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
			// The latest popup stays recorded after it is dismissed, so the check needs both a new
			// identity and isShowing.
			if (popup != null && popup != previous && popup.isShowing()) {
				return popup;
			}
		}
		return null;
	}

	private static Button button(PopupWindow popup) {
		return popup.getContentView().findViewById(R.id.message);
	}

	@Test
	public void popupsShowInTurnAndOpenTheirUrl() throws Exception {
		queue.offer(payload("7", "first"));
		queue.offer(payload("_id", "second"));
		queue.scheduleView();
		PopupWindow first = nextPopup(null);
		assertEquals("first", button(first).getText().toString());
		int screenWidth = game.get().getWindowManager().getDefaultDisplay().getWidth();
		// The width is two thirds of the screen in integer arithmetic; for example, a screen 480
		// pixels wide gives 320.
		assertEquals(screenWidth * 2 / 3, button(first).getWidth());
		assertEquals("/notification/count?id=7&action=showed", server.next());

		long shownAt = System.currentTimeMillis();
		PopupWindow second = nextPopup(first);
		// The second popup shows more than two seconds after the first was found, and only after
		// the first is gone.
		assertTrue(System.currentTimeMillis() - shownAt > 2000);
		assertFalse(first.isShowing());
		assertEquals("second", button(second).getText().toString());
		button(second).performClick();
		assertFalse(second.isShowing());
		Intent url = shadowOf(game.get()).getNextStartedActivity();
		assertEquals("http://localhost/e_id", url.getDataString());
		assertEquals("/notification/count?id=_id&action=clicked", server.next());
	}

	@Test
	public void dryQueueRestartsAndPauseHoldsPayloads() throws Exception {
		queue.offer(payload("8", "one"));
		queue.scheduleView();
		PopupWindow one = nextPopup(null);
		// A popup is gone within 3.5 seconds, which leaves the queue empty before the pause.
		Thread.sleep(3500);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(one.isShowing());

		game.pause();
		queue.offer(payload("9", "two"));
		queue.scheduleView();
		// While the game is paused, the offered payload does not show at any point in the
		// five-second wait.
		assertNull(nextPopup(one));
		game.resume();
		// scheduleView is called again after resume, and the payload held over the pause then
		// shows.
		queue.scheduleView();
		PopupWindow two = nextPopup(one);
		assertEquals("two", button(two).getText().toString());
		// Ralnevan.onStop dismisses the popup that is showing.
		Ralnevan.onStop();
		assertFalse(two.isShowing());
		assertNotSame(one, two);
	}
}
