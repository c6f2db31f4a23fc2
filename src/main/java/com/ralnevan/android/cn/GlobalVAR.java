/*
 * Static fields written by Ralnevan.initialize, RalnevanResource and getPlatformEnvironment, and
 * read by the rest of the SDK.
 */
package com.ralnevan.android.cn;

import android.app.Activity;

/** State that the SDK's parts share. */
public class GlobalVAR {
	/** The affiliate code, from the application meta-data "mbga-ac". */
	public static String affcode;
	public static String userAgent;
	public static Activity gameActivity;
	public static SDKHelper sdkHelper;
	/** The platform server's base URL, from ralnevan_init.xml. */
	public static String serverUrl;
	public static String appId;
}
