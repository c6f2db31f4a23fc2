package com.facebook;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Facebook SDK's install tracker (an ad service): it logs the app id. */
public final class Settings {

	public static void publishInstallAsync(Context context, String applicationId) {
		// This only logs, while the Facebook SDK sends the install event over the network in the
		// background.
		Log.i("Facebook", "publishInstall " + applicationId);
	}
}
