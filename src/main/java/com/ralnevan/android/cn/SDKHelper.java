/*
 * Covers the game activity with a full-screen splash image and tells every platform listener
 * onSplashComplete two seconds later. Ralnevan.onCreate calls showSplash, hideSplashScreen calls
 * hideSplash, and destroy both cancels the pending callback and removes the image.
 */
package com.ralnevan.android.cn;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralnevan.android.Ralnevan;

/** Shows the splash over the game activity and tells the listeners when its time is up. */
public class SDKHelper {
	private static final int SPLASH_DELAY = 2000;
	private final Activity mActivity;
	/**
	 * Bound to the main looper, so onSplashComplete runs on the UI thread whatever thread
	 * showSplash was called from.
	 */
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private ImageView mSplash;

	private final Runnable mSplashComplete = new Runnable() {
		public void run() {
			for (Ralnevan.PlatformListener listener : Ralnevan.getPlatformListeners()) {
				listener.onSplashComplete();
			}
		}
	};

	public SDKHelper(Activity activity) {
		mActivity = activity;
	}

	public void showSplash() {
		mSplash = new ImageView(mActivity);
		// Throws NullPointerException when the game registered no drawable named ralnevan_splash.
		mSplash.setImageResource(RalnevanResource.getInstance().drawable.get("ralnevan_splash"));
		mSplash.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// Being clickable, the image takes the touches so they do not reach the game beneath it.
		mSplash.setClickable(true);
		mActivity.addContentView(mSplash, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// The delay is in milliseconds; hideSplash does not cancel this, so listeners still hear
		// onSplashComplete after an early hide.
		mHandler.postDelayed(mSplashComplete, SPLASH_DELAY);
	}

	public void hideSplash() {
		// The parent check makes repeated calls, or a call before showSplash, do nothing.
		if (mSplash != null && mSplash.getParent() != null) {
			((ViewGroup) mSplash.getParent()).removeView(mSplash);
		}
	}

	public void destroy() {
		mHandler.removeCallbacks(mSplashComplete);
		hideSplash();
	}
}
