package com.sydelix.advertise.optimad;

import android.content.Context;
import android.util.Log;

/** Stand-in for the OptiMad ad tracker: it logs the tracking id and reports status 200. */
public class OptiMadTrackingCode {
	private static OptiMadTrackingCode sInstance;
	private OptiMadTrackingCodeListener mListener;

	public static OptiMadTrackingCode getInstance() {
		if (sInstance == null) {
			sInstance = new OptiMadTrackingCode();
		}
		return sInstance;
	}

	public void setTrackingListener(OptiMadTrackingCodeListener listener) {
		mListener = listener;
	}

	public void startTracking(Context context, String trackingId) {
		Log.i("OptiMad", "tracking " + trackingId);
		if (mListener != null) {
			mListener.onTrackingStatus(200);
		}
	}
}
