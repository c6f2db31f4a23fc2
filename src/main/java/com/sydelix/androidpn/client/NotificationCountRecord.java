/*
 * Reports notification counts to the platform server; for id "7" the shown report requests
 * "notification/count?id=7&action=showed". Both calls wait for the answer, so they belong off the
 * main thread.
 */
package com.sydelix.androidpn.client;

import com.ralnevan.android.utils.UrlUtils;

/** Reports to the platform server that a notification was shown or clicked. Blocks until answered. */
public class NotificationCountRecord {

	public static void requestNotificationBarShowed(String id) {
		UrlUtils.requestServer("notification/count", "id", id, "action", "showed");
	}

	public static void requestNotificationBarClicked(String id) {
		UrlUtils.requestServer("notification/count", "id", id, "action", "clicked");
	}
}
