/*
 * An unchanging login record that Utility.writeToken stores and readToken rebuilds; the token and
 * nickname may be null when read back.
 */
package com.sydelix.account.model;

/** A player's login: the session token, the user id and the nickname. */
public class Sso {
	private final String mToken;
	private final String mUserId;
	private final String mNickname;

	public Sso(String token, String userId, String nickname) {
		mToken = token;
		mUserId = userId;
		mNickname = nickname;
	}

	public String getToken() {
		return mToken;
	}

	public String getUserId() {
		return mUserId;
	}

	public String getNickname() {
		return mNickname;
	}
}
