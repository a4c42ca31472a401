package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for Google Analytics' Tracker: keeps its own fields (tracking id, screen name) and sends
 * each hit, merged with them, to the log; no network send is made.
 */
public class Tracker {
	private final Map<String, String> fields = new TreeMap<String, String>();
	private boolean advertisingIdCollection = false;

	Tracker(String trackingId) {
		fields.put("&tid", trackingId);
	}

	public void enableAdvertisingIdCollection(boolean enabled) {
		advertisingIdCollection = enabled;
	}

	public void setScreenName(String screenName) {
		fields.put("&cd", screenName);
	}

	public void send(Map<String, String> hit) {
		Map<String, String> sent = new TreeMap<String, String>(fields);
		sent.putAll(hit);
		Log.i("GoogleAnalytics", "send: " + sent + " advertisingIdCollection=" + advertisingIdCollection);
	}
}
