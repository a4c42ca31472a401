package com.vungle.publisher;

/**
 * Stand-in for the Vungle SDK's EventListener: hears an ad's playability change, its start, how
 * much of its video was watched, its end, and a play asked for when no ad was playable.
 */
public interface EventListener {
	public void onAdPlayableChanged(boolean isAdPlayable);

	public void onAdStart();

	public void onVideoView(boolean isCompletedView, int watchedMillis, int videoDurationMillis);

	public void onAdEnd(boolean wasSuccessfulView, boolean wasCallToActionClicked);

	public void onAdUnavailable(String reason);
}
