/*
 * Shows the platform's weak-account page from GlobalVAR.serverUrl in a WebView that runs
 * JavaScript and sends the SDK's user agent. A WeakAccountWebViewClient gets the progress bar and
 * this activity, and hideButton lets other code remove the close button.
 */
package com.sydelix.account.weakaccount;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.ralnevan.android.cn.GlobalVAR;
import com.ralnevan.android.cn.RalnevanResource;

/** The weak-account screen: the platform's login page in a WebView, with a button that closes it. */
public class WeakAccountActivity extends Activity {
	private View mButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RalnevanResource R = RalnevanResource.getInstance();
		setContentView(R.layout.get("ralnevan_activity_weakaccount"));
		mButton = findViewById(R.id.get("button1"));
		mButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closing only finishes this activity; nothing here reports a result to the
				// platform listeners.
				finish();
			}
		});
		WebView webView = findViewById(R.id.get("webview1"));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUserAgentString(GlobalVAR.userAgent);
		webView.setWebViewClient(new WeakAccountWebViewClient((ProgressBar) findViewById(R.id.get("progressBar1")), this));
		webView.loadUrl(GlobalVAR.serverUrl + "weakaccount");
	}

	public void hideButton() {
		mButton.setVisibility(View.GONE);
	}
}
