package jp.tjkapp.adfurikunsdk.moviereward;

/**
 * Stand-in for the Adfurikun SDK's MovieRewardData: the record of a played movie, handed to the
 * listener (the app reads none of it).
 */
public class MovieRewardData {
}
