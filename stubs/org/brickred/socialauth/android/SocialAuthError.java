package org.brickred.socialauth.android;

/** Stand-in for SocialAuth for Android (not served): an error with a message. */
public class SocialAuthError extends Exception {

	public SocialAuthError(String message) {
		super(message);
	}
}
