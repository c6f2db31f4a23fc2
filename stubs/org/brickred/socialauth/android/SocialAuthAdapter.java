package org.brickred.socialauth.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for SocialAuth for Android (not served), a sign-in service that is not rebuilt here:
 * authorize signs in at once, an upload is logged and answers HTTP 200, a status update is logged.
 */
public class SocialAuthAdapter {
	private static final String TAG = "SocialAuth";

	public enum Provider {
		FACEBOOK
	}

	private final DialogListener mListener;

	public SocialAuthAdapter(DialogListener listener) {
		mListener = listener;
	}

	public void authorize(Context context, Provider provider) {
		Log.i(TAG, "authorize " + provider);
		mListener.onComplete(new Bundle());
	}

	public void uploadImageAsync(String message, String fileName, Bitmap bitmap, int quality,
			SocialAuthListener<Integer> listener) throws Exception {
		Log.i(TAG, "upload " + fileName + ": " + message);
		listener.onExecute("facebook", 200);
	}

	public void updateStatus(String message, SocialAuthListener<Integer> listener, boolean shareAll) {
		// This never calls the listener, while SocialAuth's updateStatus reports its result to it.
		Log.i(TAG, "status: " + message);
	}
}
