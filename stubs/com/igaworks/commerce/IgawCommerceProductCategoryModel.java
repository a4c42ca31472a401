package com.igaworks.commerce;

/**
 * Stand-in for the Igaworks commerce SDK's IgawCommerceProductCategoryModel: a product's category.
 */
public class IgawCommerceProductCategoryModel {
	private String category;

	public static IgawCommerceProductCategoryModel create(String category) {
		IgawCommerceProductCategoryModel model = new IgawCommerceProductCategoryModel();
		model.category = category;
		return model;
	}

	@Override
	public String toString() {
		return category;
	}
}
