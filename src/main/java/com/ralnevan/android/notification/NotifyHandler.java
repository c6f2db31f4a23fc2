/*
 * A Handler whose stopGetMessage removes every pending callback and message, as a null token
 * matches all of them.
 */
package com.ralnevan.android.notification;

import android.os.Handler;

public class NotifyHandler extends Handler {

	/** Drops the pending messages. */
	public void stopGetMessage() {
		removeCallbacksAndMessages(null);
	}
}
