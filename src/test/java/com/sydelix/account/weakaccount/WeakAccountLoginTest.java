package com.sydelix.account.weakaccount;

import static com.ralnevan.android.LogAssert.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralnevan.android.LoginController;
import com.ralnevan.android.RecordingServer;
import com.ralnevan.android.cn.GlobalVAR;
import com.ralnevan.android.lang.SDKException;
import com.ralnevan.android.unity3d.RalnevanUnitySDKActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import tw.ralnevan.g22000011.R;

@RunWith(RobolectricTestRunner.class)
public class WeakAccountLoginTest {
	private ActivityController<RalnevanUnitySDKActivity> game;

	@After
	public void destroy() {
		if (game != null) {
			game.pause().stop().destroy();
		}
	}

	/**
	 * The game asks Android to start the login screen, and Robolectric only records that intent.
	 * The intent is taken back here and used to build the screen.
	 */
	private WeakAccountActivity startGameAndLoginScreen() {
		game = Robolectric.buildActivity(RalnevanUnitySDKActivity.class).setup();
		Intent intent = shadowOf(game.get()).getNextStartedActivity();
		assertEquals(WeakAccountActivity.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(WeakAccountActivity.class, intent).setup().get();
	}

	private static WebView webView(WeakAccountActivity screen) {
		return screen.findViewById(R.id.webview1);
	}

	private static boolean open(WeakAccountActivity screen, String url) {
		// True means the client handled the URL itself and the WebView would not load it.
		return shadowOf(webView(screen)).getWebViewClient().shouldOverrideUrlLoading(webView(screen), url);
	}

	@Test
	public void firstLoginIsStoredAndUsedOnNextStart() throws Exception {
		WeakAccountActivity screen = startGameAndLoginScreen();
		assertTrue(logged("Unity", "RalnevanCallback.OnGetUserCompleteSuccess()"));
		RecordingServer server = new RecordingServer();
		try {
			assertEquals("http://localhost:8080/weakaccount", shadowOf(webView(screen)).getLastLoadedUrl());
			assertEquals(GlobalVAR.userAgent, webView(screen).getSettings().getUserAgentString());

			// A success link without login_complete=1 is consumed but leaves the screen open.
			assertTrue(open(screen, "ngcore://onloginsuccessed?user_id=41"));
			assertFalse(screen.isFinishing());
			// With login_complete=1, the id goes to Unity and /tick is requested with the app id
			// and user id. A toast shows the nickname, and chg_flg=0 leaves the modify prompt
			// visible.
			assertTrue(open(screen, "ngcore://onloginsuccessed?login_complete=1&user_id=42&token=t1&nickname=Ann&chg_flg=0"));
			assertTrue(logged("Unity", "RalnevanCallback.OnGetUserCompleteSuccess(42)"));
			assertEquals(1, ((ViewGroup) game.get().findViewById(android.R.id.content)).getChildCount());
			assertEquals("/tick?app_id=YOUR_APP_ID&user_id=42", server.next());
			View toast = ShadowToast.getLatestToast().getView();
			assertEquals("Ann", ((TextView) toast.findViewById(R.id.toast_username)).getText().toString());
			assertEquals(View.VISIBLE, toast.findViewById(R.id.toast_modify_prompt).getVisibility());
			assertTrue(screen.isFinishing());
		} finally {
			server.stop();
		}

		game.pause().stop().destroy();
		// Logs are cleared so the checks below see only the second start. That start finds user 42
		// stored, reports it at once and opens no login screen.
		ShadowLog.clear();
		game = Robolectric.buildActivity(RalnevanUnitySDKActivity.class).setup();
		assertTrue(logged("Unity", "RalnevanCallback.OnGetUserCompleteSuccess(42)"));
		assertFalse(logged("Unity", "RalnevanCallback.OnGetUserCompleteSuccess()"));
		assertNull(shadowOf(game.get()).getNextStartedActivity());
	}

	@Test
	public void commandsAndPageEvents() {
		WeakAccountActivity screen = startGameAndLoginScreen();
		assertTrue(open(screen, "ngcore://hidebutton"));
		assertEquals(View.GONE, screen.findViewById(R.id.button1).getVisibility());
		// Unknown ngcore commands and ordinary http links are not consumed, so the WebView loads
		// them itself; a file link is handed on as an ACTION_VIEW intent.
		assertFalse(open(screen, "ngcore://unknown"));
		assertFalse(open(screen, "http://localhost/page"));
		assertTrue(open(screen, "file:///sdcard/game.apk"));
		Intent view = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("file:///sdcard/game.apk", view.getDataString());

		WebViewClient client = shadowOf(webView(screen)).getWebViewClient();
		// Anonymous handlers can capture only effectively final locals, so the two flags live in
		// an array that the handlers can write.
		final boolean[] cancelled = new boolean[2];
		client.onReceivedHttpAuthRequest(webView(screen), new HttpAuthHandler() {
			@Override
			public void cancel() {
				cancelled[0] = true;
			}
		}, "localhost", "realm");
		client.onReceivedSslError(webView(screen), new SslErrorHandler() {
			@Override
			public void cancel() {
				cancelled[1] = true;
			}
		}, null);
		// Both an HTTP auth request and an SSL error are refused through cancel rather than
		// allowed to go on.
		assertTrue(cancelled[0] && cancelled[1]);

		View progress = screen.findViewById(R.id.progressBar1);
		client.onPageStarted(webView(screen), "http://localhost/page", null);
		assertEquals(View.VISIBLE, progress.getVisibility());
		client.onPageFinished(webView(screen), "http://localhost/page");
		// The bar is INVISIBLE, not GONE, so it keeps its space after the page finishes.
		assertEquals(View.INVISIBLE, progress.getVisibility());

		assertTrue(open(screen, "ngcore://onloginsuccessed?login_complete=1&user_id=43&token=t&nickname=Bo&chg_flg=1"));
		// chg_flg=1 hides the modify prompt that chg_flg=0 showed.
		assertEquals(View.GONE, ShadowToast.getLatestToast().getView().findViewById(R.id.toast_modify_prompt).getVisibility());

		// A screen built with no intent still obeys closeapp, which finishes both it and the game
		// activity.
		screen = Robolectric.buildActivity(WeakAccountActivity.class).setup().get();
		assertTrue(open(screen, "ngcore://closeapp"));
		assertTrue(game.get().isFinishing() && screen.isFinishing());
	}

	@Test
	public void lastActivityReleasesLoginController() throws Exception {
		game = Robolectric.buildActivity(RalnevanUnitySDKActivity.class).setup();
		LoginController.getInstance();
		game.pause().stop().destroy();
		// Set to null so the @After method does not destroy the activity a second time.
		game = null;
		// Once the only activity is destroyed, the login controller is gone and getInstance throws
		// SDKException.
		assertThrows(SDKException.class, LoginController::getInstance);
	}
}
