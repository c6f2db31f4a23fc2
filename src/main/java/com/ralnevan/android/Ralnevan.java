/*
 * Static entry points that a game calls across its activity life: register resources, read the
 * server settings, initialize, check login, then forward onCreate, onResume, onPause, onStop and
 * onRestart. Settings and helpers go into GlobalVAR, where the login controller, the splash helper
 * and the network code read them. Game callbacks go to the listeners in sListeners, which other
 * SDK classes loop over. initialize must run before checkLoginStatus, onCreate and registerTick,
 * which rely on the state it sets.
 */
package com.ralnevan.android;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import com.ralnevan.android.cn.CNLoginController;
import com.ralnevan.android.cn.GlobalVAR;
import com.ralnevan.android.cn.RalnevanResource;
import com.ralnevan.android.cn.SDKHelper;
import com.ralnevan.android.lang.SDKException;
import com.ralnevan.android.utils.MLog;
import com.ralnevan.android.utils.UrlUtils;
import com.sydelix.account.model.Sso;
import com.sydelix.account.utils.Utility;
import com.sydelix.androidpn.client.NotifacationQueue;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The platform SDK's entry points for the game. */
public class Ralnevan {
	private static final String TAG = "Ralnevan";

	/**
	 * Callbacks that CNLoginController and SDKHelper deliver to every added listener, in the order
	 * they were added.
	 */
	public interface PlatformListener {
		void onLoginComplete(String userId);

		void onLoginRequired();

		void onLoginCancel();

		void onLoginError(Error error);

		void onSwitchAccount();

		void onSplashComplete();

		void onDashboardClose();
	}

	public enum ServerMode {
		SANDBOX, PRODUCTION
	}

	public enum Region {
		TW
	}

	/**
	 * A copy-on-write list lets a listener be added while another thread is looping over the list,
	 * and each loop sees a fixed snapshot.
	 */
	private static final List<PlatformListener> sListeners = new CopyOnWriteArrayList<PlatformListener>();
	private static Activity sCurrentActivity;
	/**
	 * Starts true, so the root activity counts as paused until the first onResume.
	 */
	private static boolean sRootActivityPaused = true;

	public static void registerRalnevanResource(Context context, String rClassName) {
		RalnevanResource.getInstance().register(context, rClassName);
	}

	public static void addPlatformListener(PlatformListener listener) {
		sListeners.add(listener);
	}

	/**
	 * Returns the live list, so later additions show up in the loops that other classes run over
	 * it.
	 */
	public static List<PlatformListener> getPlatformListeners() {
		return sListeners;
	}

	/**
	 * Reads the root element of the given XML resource: its "server" becomes GlobalVAR.serverUrl,
	 * and its "mode" is returned, or null when it is neither SANDBOX nor PRODUCTION.
	 */
	public static ServerMode getPlatformEnvironment(Activity activity, int xml)
			throws PackageManager.NameNotFoundException, ClassNotFoundException, XmlPullParserException, IOException {
		XmlResourceParser parser = activity.getResources().getXml(xml);
		try {
			int type;
			// Skips the prolog and any comments up to the first start tag, which is the root
			// element whose attributes are read.
			while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
			}
			GlobalVAR.serverUrl = parser.getAttributeValue(null, "server");
			String mode = parser.getAttributeValue(null, "mode");
			for (ServerMode serverMode : ServerMode.values()) {
				// The match is exact and case-sensitive: mode="SANDBOX" gives SANDBOX, while
				// mode="sandbox" or a missing mode ends up returning null.
				if (serverMode.name().equals(mode)) {
					return serverMode;
				}
			}
			MLog.w(TAG, "unknown server mode " + mode);
			return null;
		} finally {
			parser.close();
		}
	}

	public static void initialize(Region region, ServerMode mode, String consumerKey, String consumerSecret,
			String appId, Activity activity) {
		MLog.i(TAG, "initialize " + region + " " + mode + " " + appId);
		GlobalVAR.gameActivity = activity;
		GlobalVAR.appId = appId;
		// For region TW and key "k" this gives "Ralnevan/TW (k)", which WeakAccountActivity uses
		// as its WebView user agent.
		GlobalVAR.userAgent = "Ralnevan/" + region + " (" + consumerKey + ")";
		GlobalVAR.sdkHelper = new SDKHelper(activity);
		// Without this, CNLoginController.getInstance throws and checkLoginStatus only logs the
		// error.
		CNLoginController.install();
	}

	public static void checkLoginStatus() {
		try {
			CNLoginController.getInstance().checkLoginStatus();
		} catch (SDKException e) {
			MLog.e(TAG, "checkLoginStatus: " + e.getMessage());
		}
	}

	public static void onCreate() {
		// The null check makes these calls do nothing before initialize has created the helper.
		if (GlobalVAR.sdkHelper != null) {
			GlobalVAR.sdkHelper.showSplash();
		}
	}

	public static void hideSplashScreen() {
		if (GlobalVAR.sdkHelper != null) {
			GlobalVAR.sdkHelper.hideSplash();
		}
	}

	/** Reports the logged-in session to the platform server once, on a background thread. */
	public static void registerTick() {
		// Reading the stored login on the caller's thread needs GlobalVAR.gameActivity, which
		// initialize sets.
		final Sso sso = Utility.readToken();
		if (sso == null) {
			return;
		}
		// requestServer waits for the answer, so it runs on its own thread to keep the caller
		// free.
		new Thread() {
			public void run() {
				UrlUtils.requestServer("tick", "app_id", GlobalVAR.appId, "user_id", sso.getUserId());
			}
		}.start();
	}

	public static void setCurrentActivity(Activity activity) {
		sCurrentActivity = activity;
	}

	public static Activity getCurrentActivity() {
		return sCurrentActivity;
	}

	public static boolean isRootActivityPaused() {
		return sRootActivityPaused;
	}

	public static void onResume() {
		sRootActivityPaused = false;
	}

	public static void onPause() {
		sRootActivityPaused = true;
	}

	/** Dismisses the notification popup. */
	public static void onStop() {
		NotifacationQueue.getInstance().clear();
	}

	public static void onRestart() {
		MLog.d(TAG, "onRestart");
	}
}
