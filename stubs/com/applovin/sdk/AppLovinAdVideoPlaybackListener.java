package com.applovin.sdk;

/**
 * Stand-in for the AppLovin SDK's AppLovinAdVideoPlaybackListener: the show call's place for a
 * playback listener, which the app leaves empty (null).
 */
public interface AppLovinAdVideoPlaybackListener {
}
