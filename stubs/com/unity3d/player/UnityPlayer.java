// Stand-in for Unity's com.unity3d.player.UnityPlayer (the Unity engine is not rebuilt here).
// It holds the game's activity and logs each message it would hand to the game's C# scripts.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static final String TAG = "UnityPlayer.UnitySendMessage";
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String value) {
		Log.i(TAG, gameObject + "." + method + "(" + value + ")");
	}
}
