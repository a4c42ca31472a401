/*
 * Drives MainActivity's banner, rectangle and interstitial calls for AdMob, AdGeneration and
 * AppLovin on the activity that GameTest launches, then checks the resulting views by walking the
 * decor view tree. The two private helpers build on GameTest.views: admob picks one AdView by its
 * unit id, and appLovin requires exactly one AppLovinAdView on screen. Ready states that depend on
 * loading are read only after idle() has run the main looper.
 */
package jp.co.welrovan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.applovin.adview.AppLovinAdView;
import com.google.android.gms.ads.AdView;
import com.socdm.d.adgeneration.ADG;

import java.util.List;

import jp.co.welrovan.adv.slg.temptationpastry.R;

import org.junit.Test;

public class BannerAdTest extends GameTest {
	@Test
	public void admobBannerRectAndInterstitial() {
		// The header is looked up only after it is shown, by matching its unit id among every
		// AdView in the tree.
		MainActivity.showAdmobHeader("unit-header");
		AdView header = admob("unit-header");
		assertEquals(View.VISIBLE, header.getVisibility());
		MainActivity.hideAdmobHeader();
		assertEquals(View.INVISIBLE, header.getVisibility());

		MainActivity.initAdmobNativeAd("unit-rect");
		MainActivity.showAdmobNativeAd();
		assertEquals(View.VISIBLE, admob("unit-rect").getVisibility());
		MainActivity.hideAdmobNativeAd();
		assertEquals(View.GONE, admob("unit-rect").getVisibility());

		MainActivity.initAdmobInterstatial("unit-inter");
		assertFalse(MainActivity.isReadyAdmobInterstatial());
		// Running the main looper completes the load; before it the interstitial is not ready.
		idle();
		assertTrue(MainActivity.isReadyAdmobInterstatial());
		MainActivity.showAdmobInterstatial();
		assertTrue(logged("Ads", "InterstitialAd.show: unit=unit-inter"));
		// Showing uses up the loaded ad, so ready stays false until the looper runs again.
		assertFalse(MainActivity.isReadyAdmobInterstatial());
		idle();
		// the next one loaded after the shown one closed
		assertTrue(MainActivity.isReadyAdmobInterstatial());
	}

	@Test
	public void adgenerationBannerAndInterstitialClose() {
		ViewGroup header = (ViewGroup) activity.findViewById(R.id.adg_header);
		MainActivity.initAdgRect("10001", 4);
		MainActivity.showAdgenerationHeader();
		assertEquals(View.VISIBLE, header.getVisibility());
		assertTrue(header.getChildAt(0) instanceof ADG);
		// The receive callback for location 10001 shows in the log only after the looper has run.
		idle();
		assertTrue(logged("AdGenerationHelper::", "onReceiveAd: location_id = 10001"));
		MainActivity.hideAdgenerationHeader();
		assertEquals(View.GONE, header.getVisibility());

		ViewGroup inter = (ViewGroup) activity.findViewById(R.id.adg_inter_two);
		MainActivity.initAdgenerationInterstatial();
		MainActivity.showAdgenerationInterstatial();
		assertEquals(View.VISIBLE, inter.getVisibility());
		// Tapping the close view inside the interstitial layout hides it as GONE, with no hide
		// call from the game.
		activity.findViewById(R.id.adg_inter_two_close).performClick();
		assertEquals(View.GONE, inter.getVisibility());
	}

	@Test
	public void adgenerationIgnoresUninitialisedTagAndKeepsOneAdATag() {
		// the footer was never initialised in this activity: nothing to show
		MainActivity.showAdgenerationFooter();
		assertEquals(View.GONE, activity.findViewById(R.id.adg_footer).getVisibility());

		MainActivity.initAdgenerationInterstatial();
		MainActivity.initAdgenerationInterstatial();
		// Two inits in a row still leave exactly one ADG in the layout, so a repeated init does
		// not stack ads.
		assertEquals(1, views(ADG.class, activity.findViewById(R.id.adg_inter_two)).size());
	}

	@Test
	public void appLovinRectShownAndRebuilt() {
		// a second init replaces the ad rather than adding one
		MainActivity.initAppLovinRect();
		MainActivity.initAppLovinRect();
		MainActivity.showAppLovinRect(true);
		AppLovinAdView first = appLovin();
		assertEquals(View.VISIBLE, first.getVisibility());
		MainActivity.showAppLovinRect(false);
		assertEquals(View.GONE, first.getVisibility());

		MainActivity.createAppLovinView();
		MainActivity.showAppLovinRect(true);
		AppLovinAdView rebuilt = appLovin();
		// createAppLovinView leaves exactly one view on screen, and that view is a different
		// object from the first.
		assertTrue(rebuilt != first);
		assertEquals(View.VISIBLE, rebuilt.getVisibility());
	}

	/** The one AppLovin ad view on screen. */
	private AppLovinAdView appLovin() {
		// Because the helper asserts a count of one across the whole decor view, each use also
		// checks that no older AppLovin view was left behind.
		List<AppLovinAdView> found = views(AppLovinAdView.class, activity.getWindow().getDecorView());
		assertEquals(1, found.size());
		return found.get(0);
	}

	private AdView admob(String unit) {
		for (AdView v : views(AdView.class, activity.getWindow().getDecorView())) {
			if (unit.equals(v.getAdUnitId())) {
				return v;
			}
		}
		// Fails the test here instead of returning null when no AdView carries the unit id.
		throw new AssertionError("no AdView for " + unit);
	}
}
