/*
 * Routes each received push to the listener the game set in RemoteNotification or, when none is
 * set, turns it into a status-bar notification. The display path takes the text from the
 * NOTIFICATION_MESSAGE extra, registers a notification channel on Android 8 and later, and posts a
 * notification whose tap opens the app's launch activity.
 */
package com.ralnevan.android;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.ralnevan.android.social.common.RemoteNotification;

import org.json.JSONException;
import org.json.JSONObject;

/** Receives push messages: the game's listener handles them, or with none set they are displayed. */
public class C2DMBaseReceiver extends BroadcastReceiver {
	private static final String CHANNEL_ID = "ralnevan_push";

	@Override
	public void onReceive(Context context, Intent intent) {
		// The listener is read again on every push, so setting or clearing it takes effect at the
		// next one.
		RemoteNotification.RemoteNotificationListener listener = RemoteNotification.getListener();
		if (listener != null) {
			listener.handleReceive(context, intent);
		} else {
			displayStatusBarNotification(context, intent);
		}
	}

	/**
	 * Posts a status-bar notification with the "message" of the JSON in the extra
	 * NOTIFICATION_MESSAGE, or the whole extra when it is not JSON. Tapping it opens the app.
	 */
	public static void displayStatusBarNotification(Context context, Intent intent) {
		String payload = intent.getStringExtra("NOTIFICATION_MESSAGE");
		String message = payload;
		try {
			// A payload without a "message" key also falls back to the whole string:
			// {"message":"Hi"} shows Hi, while {"id":"7"} shows the raw JSON.
			message = new JSONObject(payload).optString("message", payload);
		} catch (JSONException e) {
			// shown as it came
		}
		CharSequence appName = context.getApplicationInfo().loadLabel(context.getPackageManager());
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// From Android 8 on, a notification needs an existing channel; creating one again with
			// the same id does not add a second channel.
			manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, appName, NotificationManager.IMPORTANCE_DEFAULT));
			builder = new Notification.Builder(context, CHANNEL_ID);
		} else {
			builder = new Notification.Builder(context);
		}
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		builder.setSmallIcon(context.getApplicationInfo().icon)
				.setContentTitle(appName)
				.setContentText(message)
				.setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_IMMUTABLE));
		// The id is the millisecond clock cut to int, so posts made at different moments get
		// different ids and stand side by side.
		manager.notify((int) System.currentTimeMillis(), builder.build());
	}
}
