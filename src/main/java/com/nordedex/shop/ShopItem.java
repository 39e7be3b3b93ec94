/*
 * A plain holder of one product's fields, all kept as strings. Each field is null until its setter
 * is called.
 */
package com.nordedex.shop;

/**
 * One product of the merchandise store as its product list names it.
 */
public class ShopItem {

    private String productId;
    private String productName;
    /**
     * The price is text, so it is shown exactly as the list gives it, with no parsing.
     */
    private String productPrice;
    private String productImageUrl;
    private String productUrl;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductImageUrl() {
        return productImageUrl;
    }

    public void setProductImageUrl(String productImageUrl) {
        this.productImageUrl = productImageUrl;
    }

    public String getProductUrl() {
        return productUrl;
    }

    public void setProductUrl(String productUrl) {
        this.productUrl = productUrl;
    }
}
