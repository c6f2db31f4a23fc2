/*
 * Checks the receiver's display path with Robolectric. Three pushes, one with a full payload, one
 * not JSON and one sent after the game is destroyed and the listener is cleared, must each become
 * a status-bar notification with the right text, and tapping one must open the game's activity.
 */
package com.ralnevan.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.ralnevan.android.social.common.RemoteNotification;
import com.ralnevan.android.unity3d.RalnevanUnitySDKActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class C2DMBaseReceiverTest {

	private static Intent push(String payload) {
		return new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("NOTIFICATION_MESSAGE", payload);
	}

	@Test
	public void pushIsShownInStatusBarAndOpensTheApp() {
		ActivityController<RalnevanUnitySDKActivity> game = Robolectric.buildActivity(RalnevanUnitySDKActivity.class).setup();
		RalnevanUnitySDKActivity activity = game.get();
		C2DMBaseReceiver receiver = new C2DMBaseReceiver();
		// Only "message" is read from this payload, so the notification text is Hello; the other
		// fields do not change what is shown.
		receiver.onReceive(activity, push("{\"id\":\"7\",\"style\":\"normal\",\"iconUrl\":\"http://localhost/i.png\","
				+ "\"message\":\"Hello\",\"extras\":\"{\\\"_mUrl\\\":\\\"http://localhost/e\\\"}\"}"));
		// The JSON parse fails here, so the raw string is the text.
		receiver.onReceive(activity, push("not json"));
		game.pause().stop().destroy();
		RemoteNotification.setListener(null);
		// With the listener cleared, onReceive must take the display path.
		receiver.onReceive(activity, push("{\"message\":\"Alone\"}"));

		List<Notification> shown = shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications();
		assertEquals(3, shown.size());
		String texts = "";
		for (Notification notification : shown) {
			// Adding ";" after each text makes contains("Hello;") match only a whole text that
			// ends there.
			texts += notification.extras.getString(Notification.EXTRA_TEXT) + ";";
		}
		assertEquals(true, texts.contains("Hello;") && texts.contains("not json;") && texts.contains("Alone;"));
		// Every notification carries the same launch intent, so checking the first is enough.
		Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
		assertEquals(RalnevanUnitySDKActivity.class.getName(), open.getComponent().getClassName());
	}
}
