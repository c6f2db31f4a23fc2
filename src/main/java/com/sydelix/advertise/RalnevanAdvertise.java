/*
 * Reads a JSON string of tracker settings and starts each tracker it names: Facebook install
 * publishing, OptiMad tracking, a Metaps action and a Line install event. execute parses the
 * string once and then calls each do* helper, and each helper does nothing when its value is
 * missing. doResume publishes the Facebook install again with the app ID stored by an earlier
 * execute. The instance is a lazily created singleton.
 */
package com.sydelix.advertise;

import android.content.Context;

import com.sydelix.advertise.facebook.RalnevanFacebookUtility;
import com.sydelix.advertise.line.RalnevanLineUtility;
import com.sydelix.advertise.metaps.RalnevanMetapsUtility;
import com.sydelix.advertise.optimad.OptiMadTrackingCode;
import com.sydelix.advertise.optimad.OptiMadTrackingCodeListener;
import com.ralnevan.android.utils.MLog;

import org.json.JSONException;
import org.json.JSONObject;

public class RalnevanAdvertise {
	
	private static RalnevanAdvertise mAdvertise = null;
	
	private RalnevanAdvertise(){}
	
	/**
	 * Lazy creation with no synchronization.
	 */
	public static RalnevanAdvertise getInstance() {		
		if (null == mAdvertise) {
			mAdvertise = new RalnevanAdvertise();
		}
		return mAdvertise;
	}
	/**
	 * example = {"facebook":"FacebookID","madhouse":"OptiMadID","metaps":
	 *            {"app":"appKey", "overlap":"on"},"line":"true"}
	 * */

	public void execute(Context ctx, String adString){
		// A null string, an empty string or the literal "null" (any case) skips every tracker.
		if (ctx != null && adString != null && !adString.equals("") && !adString.equalsIgnoreCase("null")){
			String facebookID = null;
			String optiMadID = null;
			JSONObject metapsObject = null;
			String hasLine = null;
			try {
				// Keys are read one after another. If a read throws, the values read before it
				// stay set and the later ones stay null, and the do* calls below still run. For
				// example, a "metaps" value that is not an object leaves facebookID and optiMadID
				// set and hasLine null.
				JSONObject jsonObject = new JSONObject(adString);
				if (jsonObject.has("facebook"))
					facebookID = jsonObject.getString("facebook");
				if (jsonObject.has("madhouse"))
					optiMadID = jsonObject.getString("madhouse");
				if (jsonObject.has("metaps"))
					metapsObject = jsonObject.getJSONObject("metaps");
				if (jsonObject.has("line"))
					hasLine = jsonObject.getString("line");
			} catch (JSONException e) {
				e.printStackTrace();
				MLog.w("RalnevanAdvertise", "Something wrong with ralnevan advertise string = " + adString);
			}
			
			doFacebook(ctx, facebookID);
			doOptiMad(ctx, optiMadID);
			doMetaps(ctx, metapsObject);
			doLine(ctx, hasLine);
		}
	}
	
	/**
	 * Only logs the status code the OptiMad SDK reports.
	 */
	class RalnevanOptiMadListener implements OptiMadTrackingCodeListener{

		@Override
		public void onTrackingStatus(int statusCode) {
			MLog.w("RalnevanAdvertise","opti is set! status code is " + statusCode);
		}
	}
	
	private void doOptiMad(Context ctx, String optiMadID){
		if (ctx != null && optiMadID != null && !optiMadID.equals("")) {
			OptiMadTrackingCode omtc = OptiMadTrackingCode.getInstance();
			RalnevanOptiMadListener optiMadListener = new RalnevanOptiMadListener();
			// The listener is set before tracking starts, so the first status callback is not
			// missed.
			omtc.setTrackingListener(optiMadListener);
			omtc.startTracking(ctx, optiMadID);
		}
	}
	
	private void doFacebook(Context ctx, String facebookID){
		if (ctx != null && facebookID != null && !facebookID.equals("")) {
			// The ID is kept in the Facebook utility singleton, so doResume can publish again
			// without it.
			RalnevanFacebookUtility.getInstance().setAppId(facebookID);
			RalnevanFacebookUtility.getInstance().publishInstallAsync(ctx);
		}
	}

	private void doMetaps(Context ctx, JSONObject metapsObject){
		if (ctx != null && metapsObject != null) {
			RalnevanMetapsUtility.getInstance().setAppObject(metapsObject);
			RalnevanMetapsUtility.getInstance().sendMetapsAction(ctx);
		}
	}

	private void doLine(Context ctx, String hasLine){
		// Only the exact lowercase string "true" sends the Line event.
		if (ctx != null && hasLine != null && hasLine.equals("true")) {
			RalnevanLineUtility.getInstance().sendLineAction(ctx);
		}
	}
	
	/**
	 * Does nothing unless an earlier execute stored a non-empty Facebook ID, because
	 * publishInstallAsync checks that ID first.
	 */
	public void doResume(Context ctx) {
		RalnevanFacebookUtility.getInstance().publishInstallAsync(ctx);
	}	
}
