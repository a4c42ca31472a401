/*
 * Keeps a purchase's product fields exactly as create is given them, with no checks, and toString
 * writes every field into one line.
 */
package com.igaworks.commerce;

/**
 * Stand-in for the Igaworks commerce SDK's IgawCommerceProductModel: the product of a recorded
 * purchase.
 */
public class IgawCommerceProductModel {
	private String productId;
	private String productName;
	private double price;
	private double discount;
	private int quantity;
	private IgawCommerce.Currency currency;
	private IgawCommerceProductCategoryModel category;
	private IgawCommerceProductAttrModel attrs;

	public static IgawCommerceProductModel create(String productId, String productName, double price,
			double discount, int quantity, IgawCommerce.Currency currency,
			IgawCommerceProductCategoryModel category, IgawCommerceProductAttrModel attrs) {
		IgawCommerceProductModel product = new IgawCommerceProductModel();
		product.productId = productId;
		product.productName = productName;
		product.price = price;
		product.discount = discount;
		product.quantity = quantity;
		product.currency = currency;
		product.category = category;
		product.attrs = attrs;
		return product;
	}

	@Override
	public String toString() {
		return "product(" + productId + ", " + productName + ", price=" + price + ", discount=" + discount
				+ ", quantity=" + quantity + ", " + currency + ", category=" + category + ", attrs=" + attrs + ")";
	}
}
