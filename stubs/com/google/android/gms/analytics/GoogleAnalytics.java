package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

/**
 * Stand-in for Google Analytics' GoogleAnalytics: one instance a process, which makes trackers for
 * a tracking id or for a tracker configuration XML (its ga_trackingId string).
 */
public class GoogleAnalytics {
	private static GoogleAnalytics instance = null;
	private final Context context;

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics(context.getApplicationContext());
		}
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		Log.i("GoogleAnalytics", "newTracker: " + trackingId);
		return new Tracker(trackingId);
	}

	/**
	 * Only ga_trackingId is read from the XML; other settings the library applies, such as
	 * ga_autoActivityTracking, are ignored here.
	 */
	public Tracker newTracker(int configResId) {
		String trackingId = null;
		try {
			XmlResourceParser parser = context.getResources().getXml(configResId);
			for (int event = parser.next(); event != XmlResourceParser.END_DOCUMENT; event = parser.next()) {
				if (event == XmlResourceParser.START_TAG && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
					trackingId = parser.nextText();
				}
			}
			parser.close();
		} catch (Exception e) {
			Log.e("GoogleAnalytics", "newTracker: cannot read " + configResId + ": " + e);
		}
		return newTracker(trackingId);
	}
}
