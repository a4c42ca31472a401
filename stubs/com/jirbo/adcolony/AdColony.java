package com.jirbo.adcolony;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Stand-in for the AdColony SDK's AdColony: configure names the app and its zones, and each zone's
 * video is ready once the main looper runs. A zone that was not configured never has one.
 */
public class AdColony {
	static final Set<String> readyZones = new HashSet<String>();

	public static void configure(Activity activity, String clientOptions, String appId, String... zoneIds) {
		Log.i("AdColony", "configure: " + clientOptions + ", " + appId + ", " + Arrays.toString(zoneIds));
		readyZones.clear();
		for (String zoneId : zoneIds) {
			load(zoneId);
		}
	}

	/** The zone's next video is ready once the main looper runs. */
	static void load(final String zoneId) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				readyZones.add(zoneId);
				Log.i("AdColony", "ready: " + zoneId);
			}
		});
	}

	public static void resume(Activity activity) {
		Log.i("AdColony", "resume");
	}

	public static void pause() {
		Log.i("AdColony", "pause");
	}
}
