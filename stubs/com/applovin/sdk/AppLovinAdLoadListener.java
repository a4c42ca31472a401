package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's AppLovinAdLoadListener: hears an ad received.
 */
public interface AppLovinAdLoadListener {
	public void adReceived(AppLovinAd ad);
}
