package jp.naver.line.freecoin.sdk;

/** Stand-in for the Line ad tracker's logger: it keeps the test-log switch. */
public class CLog {
	static boolean testLog;

	public static void showTestLog(boolean show) {
		testLog = show;
	}
}
