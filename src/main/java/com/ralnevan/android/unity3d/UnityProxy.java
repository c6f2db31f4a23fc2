/*
 * Forwards login and dashboard events to one UnityProxyPlatformListener, created when the class
 * loads. Each static method calls the listener method of the same meaning, so every caller shares
 * that single instance.
 */
package com.ralnevan.android.unity3d;

import com.ralnevan.android.Error;

/** Hands the login outcome to the UnityProxyPlatformListener, which sends it to the game. */
class UnityProxy {
	private static final UnityProxyPlatformListener sListener = new UnityProxyPlatformListener();

	static void LoginProxyLoginComplete(String userId) {
		sListener.onLoginComplete(userId);
	}

	static void LoginProxyLoginRequired() {
		sListener.onLoginRequired();
	}

	static void LoginProxyLoginError(Error error) {
		sListener.onLoginError(error);
	}

	static void onDashboardClose() {
		sListener.onDashboardClose();
	}
}
