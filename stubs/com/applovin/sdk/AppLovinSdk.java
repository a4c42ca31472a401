package com.applovin.sdk;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the AppLovin SDK's entry point: one instance a process, initialised once.
 */
public class AppLovinSdk {
	private static AppLovinSdk instance = null;
	private boolean initialized = false;

	public static void initializeSdk(Context context) {
		getInstance(context).initialized = true;
		Log.i("AppLovinSdk", "initializeSdk: " + context.getPackageName());
	}

	public static synchronized AppLovinSdk getInstance(Context context) {
		if (instance == null) {
			instance = new AppLovinSdk();
		}
		return instance;
	}

	public boolean isInitialized() {
		return initialized;
	}
}
