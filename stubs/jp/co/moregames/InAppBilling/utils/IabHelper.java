package jp.co.moregames.InAppBilling.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the in-app billing helper's IabHelper, over one in-memory store shared by every
 * helper. The store starts with no products and no purchases and answers every purchase unpaid,
 * with a failed result. Only a test's own calls add products (addProduct), add owned purchases
 * (addPurchase) or make the next purchase paid (payNextPurchase); reset empties it again. The key
 * it is handed is neither checked nor needed. Answers the real helper gives later (setup, queries,
 * the purchase's activity result, consumption) are posted to the main looper.
 */
public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;

	private static final String TAG = "IabHelper";

	private static Inventory sStore = new Inventory();
	private static boolean sNextPurchasePaid = false;
	private static int sOrderCount = 0;

	private Handler mHandler = new Handler(Looper.getMainLooper());
	private int mRequestCode = -1;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public interface OnConsumeMultiFinishedListener {
		void onConsumeMultiFinished(List<Purchase> purchases, List<IabResult> results);
	}

	/** Puts a product on sale. */
	public static void addProduct(String sku, String title, String description, String price) {
		sStore.mSkuMap.put(sku, new SkuDetails(sku, title, description, price));
	}

	/** Makes the user own the product, bought with the given developer payload. */
	public static void addPurchase(String sku, String developerPayload) {
		sStore.mPurchaseMap.put(sku, new Purchase(sku, developerPayload, "order_" + (++sOrderCount)));
	}

	/** Makes the next purchase of a product on sale paid. */
	public static void payNextPurchase() {
		sNextPurchasePaid = true;
	}

	/** Empties the store: no products, no purchases, purchases unpaid. */
	public static void reset() {
		sStore = new Inventory();
		sNextPurchasePaid = false;
	}

	public IabHelper(Context ctx, String base64PublicKey) {
		Log.d(TAG, "IabHelper: key \"" + base64PublicKey + "\"");
	}

	public void enableDebugLogging(boolean enable) {
		Log.d(TAG, "enableDebugLogging: " + enable);
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		Log.d(TAG, "startSetup");
		mHandler.post(new Runnable() {
			public void run() {
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		});
	}

	/**
	 * The purchases owned and, when querySkuDetails, the details of the owned products and of
	 * moreSkus that are on sale.
	 */
	public Inventory queryInventory(boolean querySkuDetails, List<String> moreSkus) throws IabException {
		return answer(querySkuDetails, moreSkus);
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		mHandler.post(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful."),
						answer(true, null));
			}
		});
	}

	private Inventory answer(boolean querySkuDetails, List<String> moreSkus) {
		Log.d(TAG, "queryInventory: " + querySkuDetails + ", " + moreSkus);
		Inventory inv = new Inventory();
		inv.mPurchaseMap.putAll(sStore.mPurchaseMap);
		if (querySkuDetails) {
			List<String> skus = new ArrayList<String>(sStore.mPurchaseMap.keySet());
			if (moreSkus != null) {
				skus.addAll(moreSkus);
			}
			for (String sku : skus) {
				if (sStore.hasDetails(sku)) {
					inv.mSkuMap.put(sku, sStore.getSkuDetails(sku));
				}
			}
		}
		return inv;
	}

	/**
	 * Paid only when payNextPurchase was called and the product is on sale; the user then owns it.
	 * Otherwise the user did not pay and the listener gets a failed result.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode,
			final OnIabPurchaseFinishedListener listener, String extraData) {
		Log.d(TAG, "launchPurchaseFlow: " + sku + ", " + requestCode + ", payload " + extraData);
		mRequestCode = requestCode;
		final IabResult result;
		final Purchase purchase;
		if (sNextPurchasePaid && sStore.hasDetails(sku)) {
			addPurchase(sku, extraData);
			purchase = sStore.getPurchase(sku);
			result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
		} else {
			purchase = null;
			result = new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled.");
		}
		sNextPurchasePaid = false;
		mHandler.post(new Runnable() {
			public void run() {
				listener.onIabPurchaseFinished(result, purchase);
			}
		});
	}

	/** The purchase's answer was already posted, so this only says whether the code is its own. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d(TAG, "handleActivityResult: " + requestCode + ", " + resultCode);
		return requestCode == mRequestCode;
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		final IabResult result = consume(purchase);
		mHandler.post(new Runnable() {
			public void run() {
				listener.onConsumeFinished(purchase, result);
			}
		});
	}

	public void consumeAsync(final List<Purchase> purchases, final OnConsumeMultiFinishedListener listener) {
		final List<IabResult> results = new ArrayList<IabResult>();
		for (Purchase purchase : purchases) {
			results.add(consume(purchase));
		}
		mHandler.post(new Runnable() {
			public void run() {
				listener.onConsumeMultiFinished(purchases, results);
			}
		});
	}

	/** Takes the purchase out of the store. */
	private IabResult consume(Purchase purchase) {
		Log.d(TAG, "consume: " + purchase.getSku() + ", order " + purchase.getOrderId());
		sStore.mPurchaseMap.remove(purchase.getSku());
		return new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku());
	}

	public void dispose() {
		Log.d(TAG, "dispose");
	}
}
