/*
 * Starts RalnevanUnitySDKActivity under Robolectric and checks its start-up, Facebook, close,
 * storage and network behaviour, mostly through log lines, since the Unity, SocialAuth and tracker
 * classes it calls here only log. Each test must assign controller, which the @After method winds
 * down. Static state such as GlobalVAR.gameActivity and m_pInstance outlives a test, so tests that
 * depend on it reset it themselves.
 */
package com.ralnevan.android.unity3d;

import static com.ralnevan.android.LogAssert.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnevan.android.cn.GlobalVAR;
import com.ralnevan.android.cn.dynamicmenubar.DynamicMenuBar;
import com.unity3d.player.UnityPlayer;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import tw.ralnevan.g22000011.R;

@RunWith(RobolectricTestRunner.class)
public class RalnevanUnitySDKActivityTest {
	private ActivityController<RalnevanUnitySDKActivity> controller;

	@After
	public void destroy() {
		// Reverses setup(), so each test's activity is destroyed before the next test builds a new
		// one.
		controller.pause().stop().destroy();
	}

	@Test
	public void startShowsUnityInMenuBarAndInitializesSandbox() {
		// setup() runs create, start, postCreate, resume and visible, so all start-up work has run
		// by the first assertion.
		controller = Robolectric.buildActivity(RalnevanUnitySDKActivity.class).setup();
		RalnevanUnitySDKActivity activity = controller.get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		// The Unity view is not the content root: it sits inside a DynamicMenuBar, which is the
		// content view's first child.
		assertTrue(((DynamicMenuBar) content.getChildAt(0)).getChildAt(0) instanceof UnityPlayer);
		assertTrue(logged("Ralnevan Info", "mbga-ac:YOUR_AFFCODE"));
		assertTrue(logged("Ralnevan", "initialize TW SANDBOX"));
		assertSame(activity, GlobalVAR.gameActivity);
		assertTrue(content.getChildAt(1) instanceof ImageView);
		assertFalse(logged("SocialUtils", "splash complete!."));
		// The paused main looper runs delayed work only when its clock moves, so the splash ends
		// only after this three-second advance.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertTrue(logged("SocialUtils", "splash complete!."));
		assertTrue(logged("Metaps", "action YOUR_METAPS_CLIENT_ID YOUR_METAPS_APPLICATION_ID YOUR_METAPS_APPLICATION_KEY mode 0"));
		assertTrue(logged("LineTracker", "install tw.ralnevan.g22000011"));
		assertEquals("YOUR_AFFCODE", RalnevanUnitySDKActivity.GetAffcode());
		assertEquals("", RalnevanUnitySDKActivity.GetCookies());
	}

	@Test
	public void facebookSignInAndPost() {
		controller = Robolectric.buildActivity(RalnevanUnitySDKActivity.class).setup();
		// The SocialAuth stub's authorize completes at once, so the callback is logged without
		// idling the looper.
		controller.get().OauthFacebook("");
		assertTrue(logged("Unity", "RalnevanCallback.OnAuthComplete(facebook)"));
		controller.get().SendFacebookWeiBo("Hi");
		// Log 0 is the stub's authorize line and log 1 is the upload. The upload text is the
		// message, a newline and a time of day, e.g. "Hi\n14:05:09".
		assertTrue(ShadowLog.getLogsForTag("SocialAuth").get(1).msg.matches("upload weibo_icon.jpg: Hi\n\\d\\d:\\d\\d:\\d\\d"));
		assertTrue(logged("Unity", "RalnevanCallback.OnSendComplete(facebook)"));
	}

	@Test
	public void unknownServerModeStartsUninitialized() {
		int init = R.xml.ralnevan_init;
		// The id is assignable, so this start reads the layout file in place of the init XML;
		// finally puts the id back for later tests even if setup throws.
		R.xml.ralnevan_init = R.layout.ralnevan_toast; // an XML resource whose root has no mode
		GlobalVAR.gameActivity = null;
		try {
			controller = Robolectric.buildActivity(RalnevanUnitySDKActivity.class).setup();
		} finally {
			R.xml.ralnevan_init = init;
		}
		assertNull(GlobalVAR.gameActivity);
		assertTrue(logged("Ralnevan", "checkLoginStatus: no login controller is installed"));
	}

	@Test
	public void closeActivityNeedsAnInstanceAndRunsOnMainLooper() {
		// Cleared so that CloseActivity meets no instance, not even one left by an earlier test;
		// it must then return without throwing.
		RalnevanUnitySDKActivity.m_pInstance = null;
		RalnevanUnitySDKActivity.CloseActivity();
		controller = Robolectric.buildActivity(RalnevanUnitySDKActivity.class).setup();
		RalnevanUnitySDKActivity.CloseActivity();
		// CloseActivity posts the finish to the main looper, so nothing changes until the looper
		// is idled.
		assertFalse(controller.get().isFinishing());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void storageAndNetworkReadings() {
		controller = Robolectric.buildActivity(RalnevanUnitySDKActivity.class).setup();
		RalnevanUnitySDKActivity activity = controller.get();
		// ShadowStatFs uses 4096-byte blocks. 5000 free blocks are 20,480,000 bytes, 19 whole MiB,
		// and 1000 blocks are 4,096,000 bytes, 3 MiB.
		ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 5000, 5000);
		ShadowStatFs.registerStats(Environment.getDataDirectory(), 10000, 1000, 1000);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(19, activity.getStorageFreeSize());
		// With external storage removed, the reading comes from the data directory instead, 3
		// rather than 19.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals(3, activity.getStorageFreeSize());

		ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
		// Background data is switched on first. Then Wi-Fi gives 2, mobile gives 1 and no active
		// network gives 0.
		shadowOf(connectivity).setBackgroundDataSetting(true);
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(2, activity.checkNetworkConnection());
		shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
		assertEquals(1, activity.checkNetworkConnection());
		shadowOf(connectivity).setActiveNetworkInfo(null);
		assertEquals(0, activity.checkNetworkConnection());
	}
}
