/*
 * Carries out login for the platform: a login stored in preferences completes at once, and
 * otherwise the listeners hear that login is required and the weak-account screen opens over the
 * game activity. Ralnevan.initialize installs it; releaseResource removes it, so getInstance
 * throws again until the next install.
 */
package com.ralnevan.android.cn;

import android.content.Intent;

import com.ralnevan.android.LoginController;
import com.ralnevan.android.Ralnevan;
import com.ralnevan.android.lang.SDKException;
import com.sydelix.account.model.Sso;
import com.sydelix.account.utils.Utility;
import com.sydelix.account.weakaccount.WeakAccountActivity;

/** Logs the player in with the stored login, or through the weak-account screen. */
public class CNLoginController extends LoginController {

	public static CNLoginController getInstance() throws SDKException {
		// If some other LoginController subclass were installed, this cast would throw
		// ClassCastException.
		return (CNLoginController) LoginController.getInstance();
	}

	public static void install() {
		sInstance = new CNLoginController();
	}

	public void checkLoginStatus() {
		Sso sso = Utility.readToken();
		// Only the stored user id decides whether a login exists, as Utility.readToken returns
		// null only when it is missing.
		if (sso != null) {
			onLoginComplete(sso.getUserId());
			return;
		}
		for (Ralnevan.PlatformListener listener : Ralnevan.getPlatformListeners()) {
			// Listeners hear onLoginRequired before the screen is started.
			listener.onLoginRequired();
		}
		GlobalVAR.gameActivity.startActivity(new Intent(GlobalVAR.gameActivity, WeakAccountActivity.class));
	}

	public void onLoginComplete(String userId) {
		for (Ralnevan.PlatformListener listener : Ralnevan.getPlatformListeners()) {
			listener.onLoginComplete(userId);
		}
	}

	public void releaseResource() {
		sInstance = null;
	}
}
