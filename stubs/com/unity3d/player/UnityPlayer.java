package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

/**
 * Stand-in for the Unity engine's player view, which is not served: an empty view, and a message
 * to a game object becomes one log line (tag "Unity"), which is what the game script would receive.
 */
public class UnityPlayer extends FrameLayout {

	/**
	 * Unlike Unity's player, this starts no engine and adds no view.
	 */
	public UnityPlayer(Context context) {
		super(context);
	}

	public static void UnitySendMessage(String object, String method, String arg) {
		Log.i("Unity", object + "." + method + "(" + arg + ")");
	}
}
