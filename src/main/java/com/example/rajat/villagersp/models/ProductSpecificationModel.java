/*
 * Holds one title and value pair, both strings, set together by the constructor. The pair can be
 * changed later through the setters. No validation is done, so null or empty text is stored as
 * given.
 */
package com.example.rajat.villagersp.models;

public class ProductSpecificationModel {

    private String productTitle, productValue;

    public String getProductTitle() {
        return productTitle;
    }

    public void setProductTitle(String productTitle) {
        this.productTitle = productTitle;
    }

    public String getProductValue() {
        return productValue;
    }

    public void setProductValue(String productValue) {
        this.productValue = productValue;
    }

    public ProductSpecificationModel(String productTitle, String productValue) {

        this.productTitle = productTitle;
        this.productValue = productValue;

    }

}
