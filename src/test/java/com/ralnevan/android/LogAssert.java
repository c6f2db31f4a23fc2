/*
 * Test helper that searches what was logged under a tag through Robolectric's ShadowLog.
 */
package com.ralnevan.android;

import org.robolectric.shadows.ShadowLog;

/** Reads what the program logged in this test. */
public class LogAssert {

	public static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			// A substring match: true as soon as one message contains the text, and false when
			// nothing was logged under the tag.
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}
}
