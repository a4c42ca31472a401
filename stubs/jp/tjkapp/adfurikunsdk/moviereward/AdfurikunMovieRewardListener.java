package jp.tjkapp.adfurikunsdk.moviereward;

/**
 * Stand-in for the Adfurikun SDK's AdfurikunMovieRewardListener: hears a movie played to its end,
 * or its play failed.
 */
public interface AdfurikunMovieRewardListener {
	public void onFinishedPlaying(MovieRewardData data);

	public void onFailedPlaying(MovieRewardData data);
}
