package jp.co.welrovan.ad;

import java.util.List;

/**
 * Shared by the movie ad helpers: the constants the game hands to MainActivity.initMovieAd, and
 * the request code of the ad being shown, which its result is reported with.
 */
public abstract class BaseHelper {
	// initMovieAd の init_target
	public static final int AD_MOVIE_INIT_DIRECT = 0;
	public static final int AD_MOVIE_INIT_ADFURIKUN = 1;

	// initMovieAd の movie_type
	public static final int AD_MOVIE_TYPE_Adcolony = 0;
	public static final int AD_MOVIE_TYPE_Maio = 1;
	public static final int AD_MOVIE_TYPE_Vungle = 2;
	public static final int AD_MOVIE_TYPE_Smaad = 3;
	public static final int AD_MOVIE_TYPE_Chartboost = 4;
	public static final int AD_MOVIE_TYPE_Admob = 5;
	public static final int AD_MOVIE_TYPE_AppLovin = 6;

	public static final int MOVIE_PRIORITY_HIGH = 0;
	public static final int MOVIE_PRIORITY_LOW = 1;

	protected int mMovieAdReqCode = 0;

	/**
	 * A zone id list holds a high and a low priority zone for each request code, in that order.
	 * Returns null where the list has no entry for them.
	 */
	public static String getZoneIdByReqCode(List<String> zoneIds, int req_code, int priority) {
		int index = req_code * 2 + priority;
		if(index >= zoneIds.size()){
			return null;
		}
		return zoneIds.get(index);
	}
}
