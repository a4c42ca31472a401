package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's AppLovinAd: a received ad, handed to the listeners.
 */
public interface AppLovinAd {
}
