/*
 * Maps in-app product ids to an Adjust event token and a price through three separate static
 * tables: base products, side stories and bonus stories. Each lookup builds its table on its first
 * call, then scans it in order and returns the first entry whose product id equals the argument,
 * or null when none does. The tables are independent, so an id is found only by the lookup that
 * owns its table. Lookups and the constructor are package-private, so only code in this package
 * creates or reads entries.
 */
package jp.co.welrovan.game;

import java.util.ArrayList;
import java.util.List;

public class AdjustPurchaseEvent {

	/**
	 * Store product id matched by the lookups; every table entry sets it non-null, so the equals
	 * call in a scan cannot throw.
	 */
	private String productId;
	private String adjustToken;
	/**
	 * Price kept as a double; the table values are whole numbers such as 120 or 9800.
	 */
	private double price;

	/**
	 * These three lists stay null until their own lookup first runs; after that each is built once
	 * and reused.
	 */
	private static List<AdjustPurchaseEvent> list = null;
	private static List<AdjustPurchaseEvent> sideStorylist = null;
	private static List<AdjustPurchaseEvent> bonusStorylist = null;

	/**
	 * Eight base products priced from 120 up to 9800. Example: the id ending in _003 is the third
	 * entry, so the scan checks _001 and _002 before returning it with price 1080.
	 */
	static AdjustPurchaseEvent getPurchaseEvent(String productId) {
		if (list == null) {
			list = new ArrayList<AdjustPurchaseEvent>();
			list.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_001", "o30ied", 120));
			list.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_002", "g50m5b", 600));
			list.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_003", "b19bo0", 1080));
			list.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_004", "7jrbia", 2000));
			list.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_005", "mp5hni", 3000));
			list.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_006", "x6v7b5", 4800));
			list.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_007", "h7a9vq", 6800));
			list.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_008", "v5derk", 9800));
		}
		for (AdjustPurchaseEvent event : list) {
			// A null productId never matches, since equals(null) is false, so null input returns
			// null rather than throwing.
			if (event.getProductId().equals(productId)) {
				return event;
			}
		}
		// An unknown id returns null, so callers must check before using the event.
		return null;
	}

	/**
	 * Twelve side-story products: single parts priced 360 and the three ids ending in _all priced
	 * 720.
	 */
	static AdjustPurchaseEvent getSideStoryPurchaseEvent(String productId) {
		if (sideStorylist == null) {
			sideStorylist = new ArrayList<AdjustPurchaseEvent>();
			sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_sidestory_3001_1_1", "nt27c3", 360));
			sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_sidestory_3001_2_1", "vl17cx", 360));
			sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_sidestory_3001_3_1", "4ol0pn", 360));
			sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_sidestory_3002_1_all", "x2ss3b", 720));
			sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_sidestory_3002_1_1", "nvo9ot", 360));
			sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_sidestory_3002_1_2", "tza7k1", 360));
			sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_sidestory_3002_2_all", "ruvgim", 720));
			sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_sidestory_3002_2_1", "x7tlji", 360));
			sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_sidestory_3002_2_2", "mslzrp", 360));
			sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_sidestory_3002_3_all", "rsxcvt", 720));
			sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_sidestory_3002_3_1", "7b44hj", 360));
			sideStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_sidestory_3002_3_2", "8qq756", 360));
		}
		// Scan order follows insertion order, so with duplicate ids the first listed would win;
		// the ids listed here are all distinct.
		for (AdjustPurchaseEvent event : sideStorylist) {
			if (event.getProductId().equals(productId)) {
				return event;
			}
		}
		return null;
	}

	/**
	 * Thirty bonus-story products, fifteen main entries at 360 and fifteen album entries at 480;
	 * ids differ only in their suffix, so each full id must match exactly.
	 */
	static AdjustPurchaseEvent getBonusStoryPurchaseEvent(String productId) {
		if (bonusStorylist == null) {
			bonusStorylist = new ArrayList<AdjustPurchaseEvent>();
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_main_1_1_10", "sohiuc", 360));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_main_1_3_10", "k3yfiy", 360));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_main_1_5_13", "zczpgd", 360));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_main_1_7_13", "p5466w", 360));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_main_1_9_13", "z09ekj", 360));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_main_2_1_10", "su9wx4", 360));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_main_2_3_6",  "6roldo", 360));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_main_2_5_15", "cmkjb1", 360));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_main_2_7_12", "v23um1", 360));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_main_2_9_13", "y01t5v", 360));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_main_3_1_10", "wgu982", 360));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_main_3_3_14", "r1nt6a", 360));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_main_3_5_10", "uzuy34", 360));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_main_3_7_16", "of5aqi", 360));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_main_3_9_18", "73ssmk", 360));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_album_1_1_10", "w39b8i", 480));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_album_1_3_10", "lxgt72", 480));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_album_1_5_13", "1g20vs", 480));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_album_1_7_13", "8v9smr", 480));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_album_1_9_13", "oiooxt", 480));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_album_2_1_10", "kf80sx", 480));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_album_2_3_6",  "bxpvb2", 480));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_album_2_5_15", "kfq77g", 480));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_album_2_7_12", "vgee9h", 480));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_album_2_9_13", "mkoch5", 480));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_album_3_1_10", "bh24gx", 480));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_album_3_3_14", "4lpdsi", 480));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_album_3_5_10", "et6njn", 480));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_album_3_7_16", "npc2si", 480));
			bonusStorylist.add(new AdjustPurchaseEvent("jp.co.welrovan.adv.slg.temptationpastry_bonusstory_album_3_9_18", "weuitb", 480));
		}
		// Same linear scan as the other tables; with thirty entries a miss checks all of them
		// before returning null.
		for (AdjustPurchaseEvent event : bonusStorylist) {
			if (event.getProductId().equals(productId)) {
				return event;
			}
		}
		return null;
	}

	/**
	 * Stores the three values as given; the tables pass whole-number prices that widen to double.
	 */
	AdjustPurchaseEvent(String productId, String adjustToken, double price) {
        this.productId = productId;
        this.adjustToken = adjustToken;
        this.price = price;
	}

	public String getProductId() {
		return productId;
	}

	public String getAdjustToken() {
		return adjustToken;
	}

	public double getPrice() {
		return price;
	}
}
