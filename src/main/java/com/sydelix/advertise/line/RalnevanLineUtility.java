/*
 * Singleton wrapper that starts the Line tracker and sends an install event. A null context makes
 * it a no-op, and any exception from the SDK is logged and swallowed.
 */
package com.sydelix.advertise.line;

import android.content.Context;

import com.ralnevan.android.utils.MLog;

import jp.naver.line.freecoin.sdk.LineTracker;

public class RalnevanLineUtility {

	private static RalnevanLineUtility mLineUtility = null;

	private RalnevanLineUtility() {
	}

	public static RalnevanLineUtility getInstance() {
		if (null == mLineUtility) {
			mLineUtility = new RalnevanLineUtility();
		}
		return mLineUtility;
	}

	public void sendLineAction(Context ctx) {
		if(null != ctx){
			try{
				// The tracker is started before its instance is fetched to send the install event,
				// and this happens on every call.
				LineTracker.startTracker(ctx);
				LineTracker.getInstance().sendInstallEvent();
				MLog.w("RalnevanLineUtility", "Line is set!");
			}catch(Exception e){
				MLog.i("RalnevanLineUtility", "@@Line " + e.toString());
				e.printStackTrace();
			}
		}
	}
}
