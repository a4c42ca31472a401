package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's AppLovinAdDisplayListener: hears an ad hidden.
 */
public interface AppLovinAdDisplayListener {
	public void adHidden(AppLovinAd ad);
}
