package jp.co.welrovan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;

import jp.co.welrovan.ad.BaseHelper;

/** The launch, through MainApplication and MainActivity's whole lifecycle. */
public class LaunchTest extends GameTest {
	@Test
	public void launchSetsUpEverythingAndHandsOnTheLifecycle() {
		assertTrue(logged("Adjust", "SANDBOX"));
		assertTrue(logged("AID", "mediaCode=aid.media.main"));
		assertTrue(logged("AID", "mediaCode=aid.media.text"));
		assertTrue(logged("IgawCommon", "setUserId: " + FileUtil.createUUID()));
		assertTrue(logged("Chartboost", "startWithAppId"));
		// the game's view, then now loading, the html root, the movie, AdMob, AppLovin, AMoAd and the five ADG layouts
		ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
		assertEquals(12, content.getChildCount());

		MainActivity.initMovieAd(BaseHelper.AD_MOVIE_INIT_DIRECT, BaseHelper.AD_MOVIE_TYPE_Vungle, "", 0);
		controller.pause().stop().destroy();
		assertTrue(logged("Vungle", "onPause"));
		assertTrue(logged("Chartboost", "onDestroy"));
	}
}
