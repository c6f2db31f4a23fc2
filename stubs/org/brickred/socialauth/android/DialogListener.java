package org.brickred.socialauth.android;

import android.os.Bundle;

/** Stand-in for SocialAuth for Android (not served): the sign-in dialog's outcome. */
public interface DialogListener {
	void onComplete(Bundle values);

	void onError(SocialAuthError error);

	void onCancel();

	void onBack();
}
