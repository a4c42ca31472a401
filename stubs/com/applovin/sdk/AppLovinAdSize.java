package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's AppLovinAdSize: the size of an ad view, by its label.
 */
public class AppLovinAdSize {
	public static final AppLovinAdSize MREC = new AppLovinAdSize("MREC");

	private final String label;

	private AppLovinAdSize(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}
}
