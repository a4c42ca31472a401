package com.igaworks;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Igaworks SDK's IgawCommon: keeps the user id it is given and logs the sessions
 * it is told of.
 */
public class IgawCommon {
	private static String userId = null;

	public static void autoSessionTracking(Application application) {
		Log.i("IgawCommon", "autoSessionTracking: " + application.getPackageName());
	}

	public static void setUserId(Context context, String id) {
		userId = id;
		Log.i("IgawCommon", "setUserId: " + id);
	}

	public static void startSession(Activity activity) {
		Log.i("IgawCommon", "startSession: " + activity.getClass().getSimpleName() + " userId=" + userId);
	}

	public static void endSession() {
		Log.i("IgawCommon", "endSession: userId=" + userId);
	}
}
