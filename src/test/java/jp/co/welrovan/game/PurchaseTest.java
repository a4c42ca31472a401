package jp.co.welrovan.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Locale;

import jp.co.moregames.InAppBilling.utils.IabHelper;

import org.junit.Before;
import org.junit.Test;

/**
 * The three sale tables (items, side stories, bonus stories) as the game lists and buys from them.
 * Each table's methods and answers differ only by a part of their names ("", "SideStory",
 * "BonusStory"), so the game's calls are made by name, as JNI makes them.
 */
public class PurchaseTest extends GameTest {
	private static final String ID = "jp.co.welrovan.adv.slg.temptationpastry_";

	@Before
	public void emptyStore() {
		IabHelper.reset();
	}

	@Test
	public void itemsAreListedAndBought() throws Exception {
		listAndBuy("", ID + "001", ID + "002", "o30ied", 120);
	}

	@Test
	public void sideStoriesAreListedAndBought() throws Exception {
		listAndBuy("SideStory", ID + "sidestory_3002_1_all", ID + "sidestory_3001_1_1", "x2ss3b", 720);
	}

	@Test
	public void bonusStoriesAreListedAndBought() throws Exception {
		listAndBuy("BonusStory", ID + "bonusstory_album_1_1_10", ID + "bonusstory_main_1_1_10", "w39b8i", 480);
	}

	/** Lists id and other, then buys id paid: the game, Adjust, Adbrix and Chartboost hear of it. */
	private void listAndBuy(String part, String id, String other, String token, double price) throws Exception {
		IabHelper.addProduct(id, "Title", "Desc", "¥" + (int) price);
		IabHelper.addProduct(other, "Other", "More", "¥1");
		call("get" + part + "SkuDetailsList", new String[] {id, other});
		assertGameCall("onSuccessGet" + part + "ProductId([" + id + ", " + other + "], [Title, Other], [Desc, More], [¥"
				+ (int) price + ", ¥1])");

		IabHelper.payNextPurchase();
		call("purchase" + part + "ProductId", id);
		assertGameCall("on" + part + "Purchase(" + id + ")");
		assertGameCall("onFinished" + part + "Purchase(true, " + id + ")");
		assertTrue(adjustLogged(String.format(Locale.US, "event(%.5f JPY, '%s')", price, token)));
		assertTrue(logged("IgawAdbrix", "product(" + id + ", " + id + ", price=" + price + ", discount=0.0, quantity=1, JP_JPY"));
		assertTrue(logged("CBAnalytics", "Title, Desc, ¥" + (int) price + ", JPY, " + id));
		assertTrue(logged("IabHelper", "consume: " + id));
	}

	@Test
	public void unpaidPurchaseFinishesNothing() throws Exception {
		String id = ID + "002";
		IabHelper.addProduct(id, "Title", "Desc", "¥600");
		call("getSkuDetailsList", new String[] {id});
		call("purchaseProductId", id);
		assertGameCall("onPurchase(" + id + ")");
		for (String call : gameCalls()) {
			assertFalse(call, call.startsWith("onFinishedPurchase"));
		}
		// Adjust's revenue event is sent in the same block as the Adbrix purchase.
		assertFalse(logged("IgawAdbrix", "purchase"));
		assertFalse(logged("CBAnalytics", id));
	}

	/** Items report nothing when a listed product is not on sale; the story tables report nulls. */
	@Test
	public void productMissingFromStoreFailsListing() throws Exception {
		String item = ID + "001";
		String story = ID + "sidestory_3001_1_1";
		IabHelper.addProduct(item, "Title", "Desc", "¥120");
		IabHelper.addProduct(story, "Title", "Desc", "¥360");
		call("getSkuDetailsList", new String[] {item, ID + "002"});
		call("getSideStorySkuDetailsList", new String[] {story, ID + "sidestory_3001_2_1"});
		assertGameCall("onSuccessGetSideStoryProductId(null, null, null, null)");
		for (String call : gameCalls()) {
			assertFalse(call, call.startsWith("onSuccessGetProductId"));
		}
	}

	/**
	 * A purchase left unconsumed is finished at the next listing: true when its payload is the one
	 * kept when it was launched, false (and the kept payload cleared) when not; both are consumed.
	 */
	@Test
	public void leftoverPurchasesAreFinishedAtListing() throws Exception {
		String[][] tables = {
				{"", ID + "001", ID + "002"},
				{"SideStory", ID + "sidestory_3001_1_1", ID + "sidestory_3001_2_1"},
				{"BonusStory", ID + "bonusstory_main_1_1_10", ID + "bonusstory_album_1_1_10"}};
		SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity);
		for (String[] table : tables) {
			String part = table[0], kept = table[1], stale = table[2];
			IabHelper.addProduct(kept, "Title", "Desc", "¥360");
			IabHelper.addProduct(stale, "Other", "More", "¥480");
			pref.edit().putString(kept + "payload", "launched").putString(stale + "payload", "launched").commit();
			IabHelper.addPurchase(kept, "launched");
			IabHelper.addPurchase(stale, "other");
			call("get" + part + "SkuDetailsList", new String[] {kept, stale});
			assertGameCall("onFinished" + part + "Purchase(true, " + kept + ")");
			assertGameCall("onFinished" + part + "Purchase(false, " + stale + ")");
			assertEquals("", pref.getString(stale + "payload", null));
			assertTrue(logged("CBAnalytics", "Title, Desc, ¥360, JPY, " + kept));
			assertTrue(logged("IabHelper", "consume: " + kept));
			assertTrue(logged("IabHelper", "consume: " + stale));
			assertGameCall("onSuccessGet" + part + "ProductId([" + kept + ", " + stale + "], [Title, Other], [Desc, More], [¥360, ¥480])");
		}
	}

	/** Calls MainActivity's static method with one argument, as the game does, and runs the looper. */
	private void call(String name, Object arg) throws Exception {
		MainActivity.class.getMethod(name, arg.getClass()).invoke(null, arg);
		idle();
	}

	/** Adjust queues its packages on its own thread: waits up to 5 s for the log line. */
	private boolean adjustLogged(String part) throws InterruptedException {
		for (int i = 0; i < 50 && !logged("Adjust", part); i++) {
			Thread.sleep(100);
		}
		return logged("Adjust", part);
	}
}
