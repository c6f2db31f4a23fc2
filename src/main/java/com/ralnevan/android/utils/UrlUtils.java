/*
 * Builds and parses URLs for the platform server. requestServer appends a path and a query to
 * GlobalVAR.serverUrl and makes a blocking GET, and parseUrl turns a URL's query into a Bundle.
 */
package com.ralnevan.android.utils;

import android.net.Uri;
import android.os.Bundle;

import com.ralnevan.android.cn.GlobalVAR;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class UrlUtils {
	private static final String TAG = "UrlUtils";

	/** The URL's query parameters, decoded. */
	public static Bundle parseUrl(String url) {
		Bundle bundle = new Bundle();
		Uri uri = Uri.parse(url);
		for (String name : uri.getQueryParameterNames()) {
			// getQueryParameter decodes and gives the first value of a repeated name: for
			// "x?a=1&a=2&b=%20", a is "1" and b is " ".
			bundle.putString(name, uri.getQueryParameter(name));
		}
		return bundle;
	}

	/**
	 * Sends a GET for the path, with the given names and values as its query, to the platform server
	 * and waits for the answer. A failure is only logged.
	 */
	public static void requestServer(String path, String... namesAndValues) {
		String url = GlobalVAR.serverUrl + path;
		try {
			// Names sit at even positions and values at odd ones; an odd count throws
			// ArrayIndexOutOfBoundsException, which is not caught here.
			for (int i = 0; i < namesAndValues.length; i += 2) {
				// Values are encoded and names are not: path "tick" with ("app_id", "a b") gives
				// serverUrl + "tick?app_id=a+b".
				url += (i == 0 ? "?" : "&") + namesAndValues[i] + "=" + URLEncoder.encode(namesAndValues[i + 1], "UTF-8");
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(5000);
			// Reading the response code is what sends the request, and it waits for up to five
			// seconds to connect plus five to read.
			MLog.d(TAG, url + " => " + connection.getResponseCode());
			connection.disconnect();
		} catch (IOException e) {
			MLog.w(TAG, url + " failed: " + e);
		}
	}
}
