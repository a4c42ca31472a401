/*
 * Drives MainActivity's reward-video and Chartboost interstitial calls for each ad type, then
 * checks the numeric states, the ready flags and the finished callbacks the game receives. init
 * and initAdfurikun wrap initMovieAd with the direct or the Adfurikun init mode, and count tallies
 * exact matches of one game call in the log. In these tests a state reads -1 before init, 1 while
 * not ready and 0 once ready, and idle() lets loading finish. Request codes passed to show come
 * back in the callbacks.
 */
package jp.co.welrovan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import jp.co.welrovan.ad.BaseHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

/**
 * Reward videos and Chartboost's interstitials as the game calls them: init, state, show, and what
 * the game hears. Each launch makes a new MainActivity, so its helpers start uninitialised; the
 * stand-ins' videos are ready once the main looper runs.
 */
public class MovieAdTest extends GameTest {
	private static void init(int type) {
		// Passes null for the unit and 0 for the last argument; the AdMob calls pass a unit id and
		// 30 instead.
		MainActivity.initMovieAd(BaseHelper.AD_MOVIE_INIT_DIRECT, type, null, 0);
	}

	private static void initAdfurikun() {
		MainActivity.initMovieAd(BaseHelper.AD_MOVIE_INIT_ADFURIKUN, 0, null, 0);
	}

	private int count(String call) {
		// Counts exact matches, so two identical callbacks can be told apart from one.
		return Collections.frequency(gameCalls(), call);
	}

	/** AdColony and maio play the zone of the request code; maio falls back to the low zone. */
	@Test
	public void zoneVideosPlayForTheirRequestCode() {
		init(BaseHelper.AD_MOVIE_TYPE_Adcolony);
		init(BaseHelper.AD_MOVIE_TYPE_Maio);
		// Right after init a zone reads 1 (not ready); after the looper runs it reads 0 and is
		// ready.
		assertEquals(1, MainActivity.getAdColonyState(1));
		idle();
		assertEquals(0, MainActivity.getAdColonyState(1));
		assertTrue(MainActivity.isReadyAdColony(1));
		assertEquals(0, MainActivity.getMaioState(1));
		assertTrue(MainActivity.isReadyMaio(1));

		MainActivity.showAdColony(1);
		assertGameCall("onAdColonyAdFinished(true, 1)");

		MainActivity.showMaio(1);
		// For maio, the first show leaves state 2 and the second leaves 1.
		assertEquals(2, MainActivity.getMaioState(1));
		MainActivity.showMaio(1);
		assertEquals(1, MainActivity.getMaioState(1));
		// Each show still reports finished true, giving two identical callbacks.
		assertEquals(2, count("onMaioAdFinished(true, 1)"));
	}

	/** Vungle, AdMob, AppLovin and Adfurikun: one video each; the next loads after it. */
	@Test
	public void singleVideosPlayForTheRequestCode() {
		init(BaseHelper.AD_MOVIE_TYPE_Vungle);
		// 30 is the wait in seconds before a failed load is retried, as
		// admobRetriesFailedLoadAfterItsTimer shows.
		MainActivity.initMovieAd(BaseHelper.AD_MOVIE_INIT_DIRECT, BaseHelper.AD_MOVIE_TYPE_Admob, "admob_unit_0001", 30);
		init(BaseHelper.AD_MOVIE_TYPE_AppLovin);
		initAdfurikun();
		// AdMob reads 1 right after init, before the looper has run its load.
		assertEquals(1, MainActivity.getAdmobRewardVideoState());
		idle();
		assertEquals(0, MainActivity.getVungleState());
		assertTrue(MainActivity.isReadyVungle());
		assertEquals(0, MainActivity.getAdmobRewardVideoState());
		assertTrue(MainActivity.isReadyAdmobRewardVideo());
		assertEquals(0, MainActivity.getAppLovinRewardVideoState());
		assertTrue(MainActivity.isReadyAppLovinRewardVideo());
		assertEquals(0, MainActivity.getAdfurikunState());
		assertTrue(MainActivity.isReadyAdfurikun());

		// Each show passes its own request code, which comes back in its finished callback.
		MainActivity.showVungle(2);
		MainActivity.showAdmobRewardVideo(3);
		MainActivity.showAppLovinRewardVideo(4);
		MainActivity.showAdfurikun(5);
		// AdMob and AppLovin read 1 right after showing and 0 again once the looper has loaded the
		// next video.
		assertEquals(1, MainActivity.getAdmobRewardVideoState());
		assertEquals(1, MainActivity.getAppLovinRewardVideoState());
		assertGameCall("onVungleAdFinished(true, 2)");
		assertGameCall("onAdmobRewardVideoFinished(true, 3)");
		assertGameCall("onAppLovinRewardVideoFinished(true, 4)");
		assertGameCall("onAdfurikunAdFinished(true, 5)");
		assertEquals(0, MainActivity.getAdmobRewardVideoState());
		assertEquals(0, MainActivity.getAppLovinRewardVideoState());
	}

	/** SmaAD and Chartboost's reward movie also report their end card closing. */
	@Test
	public void endCardVideosPlayForTheRequestCode() {
		init(BaseHelper.AD_MOVIE_TYPE_Smaad);
		init(BaseHelper.AD_MOVIE_TYPE_Chartboost);
		// Chartboost's movie reads 1 before the looper runs and 0 after it.
		assertEquals(1, MainActivity.getCBMovieState(6));
		idle();
		assertEquals(0, MainActivity.getSmaadState(6));
		assertTrue(MainActivity.isReadySmaad(6));
		assertEquals(0, MainActivity.getCBMovieState(6));
		assertTrue(MainActivity.isReadyCBMovie(6));

		MainActivity.showSmaad(6);
		MainActivity.showCBMovie(7);
		assertGameCall("onSmaadAdFinished(true, 6)");
		// SmaAD reports the end card closing separately from the finish, and so does Chartboost.
		assertGameCall("onSmaadCloseEndCard()");
		assertGameCall("onCBAdFinished(true, 7)");
		assertGameCall("onCBCloseEndCard()");
		// After the show, the Chartboost movie state reads 1 again.
		assertEquals(1, MainActivity.getCBMovieState(6));
	}

	@Test
	public void chartboostInterstitialsAreCachedShownAndClosed() {
		// Without any call, the Chartboost interstitial reads 1 and story-end is not ready;
		// caching and running the looper make both ready.
		assertEquals(1, MainActivity.getCBInterstitialState());
		assertFalse(MainActivity.isReadyCBStoryEndInterstitial());
		MainActivity.cacheCBInterstitial();
		MainActivity.cacheCBStoryEndInterstitial();
		idle();
		assertEquals(0, MainActivity.getCBInterstitialState());
		assertTrue(MainActivity.isReadyCBInterstitial());
		assertEquals(0, MainActivity.getCBStoryEndInterstitialMovieState());
		assertTrue(MainActivity.isReadyCBStoryEndInterstitial());
		// The Chartboost movie state stays 1 because no movie was initialised in this test.
		assertEquals(1, MainActivity.getCBMovieState(0));

		MainActivity.showCBInterstitial();
		MainActivity.showCBStoryEndInterstitial();
		// Dismissal is confirmed in the log by location name, and both states return to 1 after
		// showing.
		assertTrue(logged("Chartboost::", "didDismissInterstitial(): startup"));
		assertTrue(logged("Chartboost::", "didDismissInterstitial(): story_end"));
		assertEquals(1, MainActivity.getCBInterstitialState());
		assertEquals(1, MainActivity.getCBStoryEndInterstitialMovieState());
		idle();
		// Interstitials report nothing to the game: no onCB call appears, even after the looper
		// runs.
		assertFalse(gameCalls().toString().contains("onCB"));
	}

	@Test
	public void showBeforeInitFails() {
		// Helpers that were never initialised read -1 and are not ready for any request code.
		assertEquals(-1, MainActivity.getAdColonyState(0));
		assertFalse(MainActivity.isReadyAdColony(0));
		assertEquals(-1, MainActivity.getMaioState(0));
		assertFalse(MainActivity.isReadyMaio(0));
		assertEquals(-1, MainActivity.getVungleState());
		assertFalse(MainActivity.isReadyVungle());
		assertEquals(-1, MainActivity.getSmaadState(0));
		assertFalse(MainActivity.isReadySmaad(0));
		assertEquals(-1, MainActivity.getAppLovinRewardVideoState());
		assertFalse(MainActivity.isReadyAppLovinRewardVideo());
		assertEquals(-1, MainActivity.getAdfurikunState());
		assertFalse(MainActivity.isReadyAdfurikun());

		// Every show before init reports finished false with its own request code.
		MainActivity.showAdColony(1);
		MainActivity.showMaio(2);
		MainActivity.showVungle(3);
		MainActivity.showSmaad(4);
		MainActivity.showAppLovinRewardVideo(5);
		MainActivity.showAdfurikun(6);
		assertGameCall("onAdColonyAdFinished(false, 1)");
		assertGameCall("onMaioAdFinished(false, 2)");
		assertGameCall("onVungleAdFinished(false, 3)");
		assertGameCall("onSmaadAdFinished(false, 4)");
		assertGameCall("onAppLovinRewardVideoFinished(false, 5)");
		assertGameCall("onAdfurikunAdFinished(false, 6)");
	}

	/** Request code 2 has no zones in the lists. */
	@Test
	public void requestCodeWithoutZoneFails() {
		init(BaseHelper.AD_MOVIE_TYPE_Adcolony);
		init(BaseHelper.AD_MOVIE_TYPE_Maio);
		idle();
		// Request code 2 stays at 1 (not ready) even after loading, and shows for it report false.
		assertEquals(1, MainActivity.getAdColonyState(2));
		assertFalse(MainActivity.isReadyAdColony(2));
		assertEquals(1, MainActivity.getMaioState(2));
		assertFalse(MainActivity.isReadyMaio(2));

		MainActivity.showAdColony(2);
		MainActivity.showMaio(2);
		assertGameCall("onAdColonyAdFinished(false, 2)");
		assertGameCall("onMaioAdFinished(false, 2)");
	}

	/** Before their videos are ready, shows fail with their own request code. */
	@Test
	public void showWithNoVideoReadyFails() {
		init(BaseHelper.AD_MOVIE_TYPE_Smaad);
		init(BaseHelper.AD_MOVIE_TYPE_AppLovin);
		initAdfurikun();
		init(BaseHelper.AD_MOVIE_TYPE_Vungle);
		// These shows follow init with no idle, so they run before any video has loaded; SmaAD
		// still reports its end card closed.
		MainActivity.showSmaad(5);
		MainActivity.showAppLovinRewardVideo(6);
		MainActivity.showAdfurikun(7);
		// The Chartboost movie, never initialised in this test, also fails with its request code.
		MainActivity.showCBMovie(8);
		MainActivity.showVungle(9);
		assertGameCall("onSmaadAdFinished(false, 5)");
		assertGameCall("onSmaadCloseEndCard()");
		assertGameCall("onAppLovinRewardVideoFinished(false, 6)");
		assertGameCall("onAdfurikunAdFinished(false, 7)");
		assertGameCall("onCBAdFinished(false, 8)");
		assertGameCall("onVungleAdFinished(false, 9)");
	}

	@Test
	public void admobRetriesFailedLoadAfterItsTimer() {
		// Makes the next load fail, so the state stays 1 and a show reports false.
		RewardedVideoAd.failNextLoad();
		MainActivity.initMovieAd(BaseHelper.AD_MOVIE_INIT_DIRECT, BaseHelper.AD_MOVIE_TYPE_Admob, "admob_unit_0001", 30);
		idle();
		assertEquals(1, MainActivity.getAdmobRewardVideoState());
		MainActivity.showAdmobRewardVideo(4);
		assertGameCall("onAdmobRewardVideoFinished(false, 4)");

		// At 29 of the 30 seconds the state still reads 1; one more second reaches the retry,
		// whose load succeeds and gives 0.
		ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
		assertEquals(1, MainActivity.getAdmobRewardVideoState());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(0, MainActivity.getAdmobRewardVideoState());
	}
}
