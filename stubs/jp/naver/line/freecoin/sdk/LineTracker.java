package jp.naver.line.freecoin.sdk;

import android.content.Context;
import android.util.Log;

/** Stand-in for the Line ad tracker: it must be started before use, and logs its install events. */
public class LineTracker {
	private static final String TAG = "LineTracker";
	private static LineTracker sInstance;
	private static boolean sShowLog;
	private final String mPackageName;

	private LineTracker(Context context) {
		mPackageName = context.getPackageName();
	}

	public static void showLog(boolean show) {
		sShowLog = show;
	}

	public static void startTracker(Context context) {
		sInstance = new LineTracker(context);
	}

	public static LineTracker getInstance() {
		if (sInstance == null) {
			throw new IllegalStateException("startTracker was not called");
		}
		return sInstance;
	}

	public void sendInstallEvent() {
		Log.i(TAG, "install " + mPackageName + (sShowLog || CLog.testLog ? " (test)" : ""));
	}
}
