package com.applovin.sdk;

import java.util.Map;

/**
 * Stand-in for the AppLovin SDK's AppLovinAdRewardListener: hears the reward for an ad verified,
 * with the server's response.
 */
public interface AppLovinAdRewardListener {
	public void userRewardVerified(AppLovinAd ad, Map<String, String> response);
}
