package org.brickred.socialauth.android;

/** Stand-in for SocialAuth for Android (not served): the outcome of an asynchronous call. */
public interface SocialAuthListener<T> {
	void onExecute(String provider, T result);

	void onError(SocialAuthError error);
}
