package jp.co.moregames.InAppBilling.utils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the in-app billing helper's Purchase: an owned product with the developer payload it
 * was bought with and its order id. No key is made, so it carries no signature.
 */
public class Purchase {
	private String mSku;
	private String mDeveloperPayload;
	private String mOrderId;

	Purchase(String sku, String developerPayload, String orderId) {
		mSku = sku;
		mDeveloperPayload = developerPayload;
		mOrderId = orderId;
	}

	public String getSku() {
		return mSku;
	}

	public String getDeveloperPayload() {
		return mDeveloperPayload;
	}

	public String getOrderId() {
		return mOrderId;
	}

	/** The purchase as the store's JSON: orderId, productId and developerPayload. */
	public String getOriginalJson() {
		try {
			return new JSONObject().put("orderId", mOrderId).put("productId", mSku)
					.put("developerPayload", mDeveloperPayload).toString();
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	public String getSignature() {
		return "";
	}

	@Override
	public String toString() {
		return "Purchase:" + getOriginalJson();
	}
}
