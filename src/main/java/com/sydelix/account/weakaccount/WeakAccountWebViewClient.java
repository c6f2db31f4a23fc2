/*
 * WebViewClient for the weak-account web login screen. URLs with the command prefix are dispatched
 * to handleNgcoreCommand instead of being loaded, file: URLs go to the system as a view intent,
 * and all other URLs load normally. The progress bar is shown from page start to page finish. HTTP
 * auth proceeds only with credentials the WebView already stores, and any SSL error cancels the
 * load. The login-success command saves the token, notifies the login controller, shows a welcome
 * toast, syncs cookies and closes the activity.
 */
package com.sydelix.account.weakaccount;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.CookieSyncManager;
import android.webkit.HttpAuthHandler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.sydelix.account.model.Sso;
import com.sydelix.account.utils.Utility;
import com.ralnevan.android.cn.CNLoginController;
import com.ralnevan.android.cn.GlobalVAR;
import com.ralnevan.android.cn.NgCommands;
import com.ralnevan.android.lang.SDKException;
import com.ralnevan.android.utils.MLog;
import com.ralnevan.android.utils.UrlUtils;

import org.json.JSONObject;

public class WeakAccountWebViewClient extends WebViewClient {
	private static final String TAG = "WeakAccountWebViewClient";
	private static String CONNECTION_ALERT_DIALOG_TITLE = "Server connection failed.";
	private static String CONNECTION_ALERT_DIALOG_MESSAGE = "Unable to connect to server. Please check your connection before attempting to access again.";

	private JSONObject mOnAuthChallengeCallback = null;
	private WeakAccountActivity mActivity;
	private ProgressBar mProgress;
	private String userAgent;

	/**
	 * The Activity passed in must be a WeakAccountActivity, or the cast throws ClassCastException;
	 * the user agent is read from GlobalVAR once, here.
	 */
	public WeakAccountWebViewClient(ProgressBar progressBar, Activity a) {
		mActivity = (WeakAccountActivity) a;
		mProgress = progressBar;
		userAgent = GlobalVAR.userAgent;
		MLog.v(TAG, "userAgent=" + userAgent);
	}

	@Override
	public void onReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm) {
		MLog.d(TAG, "onReceivedHttpAuthRequest" + host + realm);

		// When the WebView holds credentials for this host and realm, index 0 (username) and index
		// 1 (password) are replayed; otherwise the challenge is cancelled rather than prompting
		// the user.
		String[] cred = view.getHttpAuthUsernamePassword(host, realm);

		if (cred == null) {
			MLog.i(TAG, "Http Auth is required");

			if (mOnAuthChallengeCallback != null) {
				try {
					mOnAuthChallengeCallback.put("host", host);
					mOnAuthChallengeCallback.put("realm", realm);
				} catch (Exception e) {
					MLog.e(TAG, e.getMessage());
				}
			}

			handler.cancel();
		} else
			handler.proceed(cred[0], cred[1]);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		// Any SSL error cancels the load; no certificate problem is let through.
		handler.cancel();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		boolean handled = false;
		if (url != null) {
			MLog.d(TAG,"@@URL ==> "+url);
			// Command URLs are checked first so they are never loaded; returning false for any
			// other URL lets the WebView load it itself.
			if (url.startsWith(NgCommands.NGCOMMAND_PREFIX)) {
				handled = handleNgcoreCommand(url);
			} else if (url.contains("file:") && url.indexOf("file:") == 0) {
				Intent intent = new Intent();				
				intent.setAction(Intent.ACTION_VIEW);
				MLog.d(TAG, "Download URL ==> " + url);
				intent.setData(Uri.parse(url));
				mActivity.startActivity(intent);		
				handled = true;
				
			}
		}
		return handled;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		MLog.v(TAG, "onPageStarted=" + url);
		showProgressDialog();
		super.onPageStarted(view, url, favicon);
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);

		// Persists cookies from memory to storage after each page;
		// CookieSyncManager.createInstance must already have run, or getInstance throws
		// IllegalStateException.
		CookieSyncManager.getInstance().sync();
		MLog.v(TAG, "onPageFinished.url=" + url);
			disableProgressDialog();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		MLog.d(TAG, "onReceivedError" + errorCode + ":" + description + ":"
				+ failingUrl);

	}

	/**
	 * Returns true when the URL matches a known command prefix. A login-success URL without
	 * login_complete still returns true, but nothing else happens.
	 */
	public boolean handleNgcoreCommand(String url) {
		boolean handled = true;

		MLog.d("handleNgcoreCommand", "ngcore command= " + url);

		if (url.startsWith(NgCommands.NGCOMMAND_CLOSEAPP)) {
			// The close command finishes the game activity held in GlobalVAR as well as this
			// activity.
			GlobalVAR.gameActivity.finish();

			mActivity.finish();
		} else if (url.startsWith(NgCommands.NGCOMMAND_ONLOGINSUCCESSED)) {
			Bundle urlBundle = UrlUtils.parseUrl(url);
			if (urlBundle.containsKey("login_complete")) {
				
				String user_id = urlBundle.getString("user_id");
				String token = urlBundle.getString("token");
				String username = urlBundle.getString("nickname");
				String chg_flg = urlBundle.getString("chg_flg");
				boolean isModified = true;
				// Only chg_flg "0" clears the flag; any other value, or a missing one (null),
				// counts as modified.
				if ("0".equals(chg_flg)) {
					isModified = false;
				}
				// The token is written before the controller is notified. An SDKException from
				// onLoginComplete is only printed, and the toast and finish still run.
				Utility.writeToken(new Sso(token, user_id, username));
				
				try {
					CNLoginController.getInstance().onLoginComplete(user_id);
				} catch (SDKException e) {
					e.printStackTrace();
				}
				
				Utility.toastWelcome(mActivity, username, isModified);
				
				// Cookies are synced again so the session set by the success page is kept before
				// the activity closes.
				CookieSyncManager.getInstance().sync();
				mActivity.finish();
			}
		}else if(url.startsWith(NgCommands.NGCOMMAND_HIDEBUTTON)){
			mActivity.hideButton();
		}  else {
			handled = false;
		}
		return handled;
	}



	void showProgressDialog() {
		MLog.v("TAG", "showProgressDialog()");
		// INVISIBLE hides the bar but keeps its space in the layout, so the page does not shift
		// when loading starts or stops.
		mProgress.setVisibility(ProgressBar.VISIBLE);
	}


	protected void disableProgressDialog() {
		MLog.v("TAG", "disableProgressDialog()");
		mProgress.setVisibility(ProgressBar.INVISIBLE);
	}
}
