package net.metaps.sdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Metaps ad tracker: it logs the action it is given. */
public class Factory {

	public static void sendAction(Context context, String clientId, String applicationId, String applicationKey, int mode) {
		Log.i("Metaps", "action " + clientId + " " + applicationId + " " + applicationKey + " mode " + mode);
	}
}
