/*
 * Holds the single installed login controller; getInstance fails with SDKException until a
 * subclass's install has set sInstance.
 */
package com.ralnevan.android;

import com.ralnevan.android.lang.SDKException;

/** The installed login controller. */
public abstract class LoginController {
	/**
	 * Written by subclasses, such as CNLoginController.install and releaseResource; null means no
	 * controller is installed.
	 */
	protected static LoginController sInstance;

	public static LoginController getInstance() throws SDKException {
		if (sInstance == null) {
			throw new SDKException("no login controller is installed");
		}
		return sInstance;
	}
}
