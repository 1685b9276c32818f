/*
 * Immutable purchase record whose three values SendIAPDetailsTask posts as the product_id, price
 * and currency parameters, in that order.
 */
package com.app.pokktsdk.model;

/**
 * An in-app purchase the app reports with PokktManager.trackIAP.
 */
public class InAppPurchaseDetail {
    private final String productId;
    private final float price;
    private final String currency;

    public InAppPurchaseDetail(String productId, float price, String currency) {
        this.productId = productId;
        this.price = price;
        this.currency = currency;
    }

    public String getProductId() {
        return productId;
    }

    public float getPrice() {
        return price;
    }

    public String getCurrency() {
        return currency;
    }
}
