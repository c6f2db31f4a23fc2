/*
 * Opens a URL as an ACTION_VIEW intent from the activity last passed to
 * Ralnevan.setCurrentActivity.
 */
package com.ralnevan.android.cn;

import android.content.Intent;
import android.net.Uri;

import com.ralnevan.android.Ralnevan;

public class LaunchDashBoardItem {

	/** Opens the URL from the current activity. */
	public static void launchDashboardURL(String url, boolean closeCurrent) {
		// A null current activity makes this throw NullPointerException.
		Ralnevan.getCurrentActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
