package jp.co.moregames.InAppBilling.utils;

/**
 * Stand-in for the in-app billing helper's SkuDetails: a product the store sells, as a test added
 * it with IabHelper.addProduct.
 */
public class SkuDetails {
	private String mSku;
	private String mTitle;
	private String mDescription;
	private String mPrice;

	SkuDetails(String sku, String title, String description, String price) {
		mSku = sku;
		mTitle = title;
		mDescription = description;
		mPrice = price;
	}

	public String getSku() {
		return mSku;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getDescription() {
		return mDescription;
	}

	public String getPrice() {
		return mPrice;
	}
}
