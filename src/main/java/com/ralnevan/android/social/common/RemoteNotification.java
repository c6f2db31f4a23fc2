/*
 * Keeps one static push-notification handler for C2DMBaseReceiver. setListener replaces the
 * earlier handler, and setting null sends later pushes to the status-bar display.
 */
package com.ralnevan.android.social.common;

import android.content.Context;
import android.content.Intent;

/** Holds the game's handler of received push notifications. */
public class RemoteNotification {
	private static RemoteNotificationListener sListener;

	public interface RemoteNotificationListener {
		void handleReceive(Context context, Intent intent);
	}

	public static void setListener(RemoteNotificationListener listener) {
		sListener = listener;
	}

	public static RemoteNotificationListener getListener() {
		return sListener;
	}
}
