/*
 * Lazily created singleton that holds a Facebook app ID and publishes app-install events through
 * Settings.publishInstallAsync. setAppId must run first, because a null or empty ID or a null
 * context makes publishing a no-op. Any exception from the SDK is logged and swallowed.
 */
package com.sydelix.advertise.facebook;

import android.content.Context;

import com.ralnevan.android.utils.MLog;
import com.facebook.Settings;

public class RalnevanFacebookUtility {

	private static RalnevanFacebookUtility mFacebookUtility = null;

	/**
	 * Static, so the ID outlives any one caller and stays shared between execute and later resume
	 * calls.
	 */
	private static String mAppId = null;

	private RalnevanFacebookUtility() {
	}

	public static RalnevanFacebookUtility getInstance() {
		if (null == mFacebookUtility) {
			mFacebookUtility = new RalnevanFacebookUtility();
		}
		return mFacebookUtility;
	}

	public void setAppId(String appId) {
		mAppId = appId;
	}
	
	public String getAppId(){
		return mAppId;
	}

	public void publishInstallAsync(Context ctx) {
		if (null != ctx && null != mAppId && !mAppId.equals("")) {
			// Failures are caught here so that tracker problems never reach the caller.
			try {
				Settings.publishInstallAsync(ctx, mAppId);
				MLog.d("RalnevanFacebookUtility",
						"appid = " + mAppId);
				MLog.w("RalnevanFacebookUtility", "fb is set!");
			} catch (Exception e) {
				MLog.i("RalnevanFacebookUtility", "@@Facebook " + e.toString());
				e.printStackTrace();
			}
		}
	}
}
