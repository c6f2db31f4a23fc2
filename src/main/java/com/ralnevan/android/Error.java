/*
 * Wraps one error message so that it can be handed to PlatformListener.onLoginError and printed
 * with toString.
 */
package com.ralnevan.android;

/** An error reported to the platform listeners; toString gives its message. */
public class Error {
	private final String mMessage;

	public Error(String message) {
		mMessage = message;
	}

	@Override
	public String toString() {
		return mMessage;
	}
}
