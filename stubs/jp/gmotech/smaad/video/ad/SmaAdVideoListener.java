package jp.gmotech.smaad.video.ad;

/**
 * Stand-in for the SmaAD video SDK's SmaAdVideoListener: hears a zone's start and readiness, a
 * video's start, completion (with the reward), stop and errors, and its end card closing.
 */
public interface SmaAdVideoListener {
	public void onSmaAdVideoInitEnd();

	public void onSmaAdVideoInitError(int initStatus);

	public void onSmaAdVideoReady();

	public void onSmaAdVideoStart();

	public void onSmaAdVideoComplete(String pay);

	public void onSmaAdVideoStop();

	public void onSmaAdVideoError(int errorCode);

	public void onSmaAdEndcardClosed();
}
