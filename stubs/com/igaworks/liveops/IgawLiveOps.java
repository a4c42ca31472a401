package com.igaworks.liveops;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Igaworks LiveOps SDK's IgawLiveOps (push messages): logs its start, the
 * notification icons it is given, and each resume.
 */
public class IgawLiveOps {
	public static void initialize(Context context) {
		Log.i("IgawLiveOps", "initialize: " + context.getPackageName());
	}

	public static void setNotificationIconStyle(Context context, String smallIconName, String largeIconName, int color) {
		Log.i("IgawLiveOps", "setNotificationIconStyle: small=" + smallIconName + " large=" + largeIconName
				+ " color=" + String.format("%08x", color));
	}

	public static void resume(Context context) {
		Log.i("IgawLiveOps", "resume: " + context.getClass().getSimpleName());
	}
}
