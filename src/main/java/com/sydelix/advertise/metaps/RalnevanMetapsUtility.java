/*
 * Sends an install action through the metaps Factory, at most once per device for each app key
 * unless the app object asks for repeats. setAppObject must be called before sendMetapsAction, or
 * reading mAppObject throws NullPointerException.
 */
package com.sydelix.advertise.metaps;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnevan.android.utils.MLog;

import net.metaps.sdk.Factory;

import org.json.JSONObject;

public class RalnevanMetapsUtility {

	private static RalnevanMetapsUtility mMetapsUtility = null;

	/** {"app": key, "overlap": "on"} sends on every call; any other overlap sends once a device. */
	private JSONObject mAppObject = null;

	private RalnevanMetapsUtility() {
	}

	public static RalnevanMetapsUtility getInstance() {
		if (null == mMetapsUtility) {
			mMetapsUtility = new RalnevanMetapsUtility();
		}
		return mMetapsUtility;
	}

	public void setAppObject(JSONObject appObject) {
		mAppObject = appObject;
	}

	public void sendMetapsAction(Context ctx) {
		String appKey = mAppObject.optString("app");
		SharedPreferences preferences = ctx.getSharedPreferences("ralnevan_metaps", Context.MODE_PRIVATE);
		// An overlap of "on" always sends; any other value sends when this app key has no flag
		// yet, so {"app":"k"} sends once and then only logs.
		if (!"on".equals(mAppObject.optString("overlap")) && preferences.getBoolean(appKey, false)) {
			MLog.i("RalnevanMetapsUtility", "already sent on this device");
			return;
		}
		Factory.sendAction(ctx, "", "", appKey, 0);
		// The flag is stored only after sendAction returns, so a call that throws leaves the key
		// unsent and it is tried again next time.
		preferences.edit().putBoolean(appKey, true).apply();
		MLog.w("RalnevanMetapsUtility", "metaps is set!");
	}
}
