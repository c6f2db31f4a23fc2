/*
 * Holds one push notification: its id, its text and extra string values, all set once in the
 * constructor. The extras map is kept by reference, so changes the caller later makes to it show
 * through getExtras.
 */
package com.ralnevan.android.social.common;

import java.util.Map;

/** A push notification to show in the game. */
public class RemoteNotificationPayload {
	private final String mId;
	private final String mMessage;
	private final Map<String, String> mExtras;

	public RemoteNotificationPayload(String id, String message, Map<String, String> extras) {
		mId = id;
		mMessage = message;
		mExtras = extras;
	}

	public String getId() {
		return mId;
	}

	public String getMessage() {
		return mMessage;
	}

	public Map<String, String> getExtras() {
		return mExtras;
	}
}
