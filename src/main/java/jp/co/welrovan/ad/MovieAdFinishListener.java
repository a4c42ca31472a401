package jp.co.welrovan.ad;

/**
 * What a movie ad helper reports to MainActivity, which hands it on to the game.
 */
public interface MovieAdFinishListener {
	/**
	 * The ad shown for req_code has ended; isShown is whether it played through (for reward
	 * videos, whether the reward was earned).
	 */
	public void onAdFinished(boolean isShown, int req_code);

	/** The ad's end card (the screen after the video) has closed. */
	public void onCloseEndCard();
}
