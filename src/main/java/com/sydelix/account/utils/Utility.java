/*
 * Helpers for the account screens. They store and read the player's login in the "ralnevan_sso"
 * preferences of GlobalVAR.gameActivity, and show a welcome toast built from the game's registered
 * layout.
 */
package com.sydelix.account.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.ralnevan.android.cn.GlobalVAR;
import com.ralnevan.android.cn.RalnevanResource;
import com.sydelix.account.model.Sso;

public class Utility {
	private static final String PREFERENCES = "ralnevan_sso";

	private static SharedPreferences preferences() {
		// Needs Ralnevan.initialize to have set gameActivity; before that, this throws
		// NullPointerException.
		return GlobalVAR.gameActivity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
	}

	/** Stores the login in the game activity's preferences. */
	public static void writeToken(Sso sso) {
		preferences().edit().putString("token", sso.getToken()).putString("user_id", sso.getUserId())
				.putString("nickname", sso.getNickname()).apply();
	}

	/** The stored login, or null when there is none. */
	public static Sso readToken() {
		SharedPreferences preferences = preferences();
		String userId = preferences.getString("user_id", null);
		if (userId == null) {
			return null;
		}
		return new Sso(preferences.getString("token", null), userId, preferences.getString("nickname", null));
	}

	/** Welcomes the player by name; the prompt to change the nickname shows while it is unchanged. */
	public static void toastWelcome(Activity activity, String nickname, boolean isModified) {
		RalnevanResource R = RalnevanResource.getInstance();
		View view = View.inflate(activity, R.layout.get("ralnevan_toast"), null);
		((TextView) view.findViewById(R.id.get("toast_username"))).setText(nickname);
		// Passing isModified as true hides the prompt; false shows it.
		view.findViewById(R.id.get("toast_modify_prompt")).setVisibility(isModified ? View.GONE : View.VISIBLE);
		Toast toast = new Toast(activity);
		toast.setView(view);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.show();
	}
}
