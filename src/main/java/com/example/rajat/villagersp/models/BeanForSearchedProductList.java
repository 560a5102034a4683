/*
 * An immutable record: five strings set once by the constructor and returned by getters, with no
 * parsing or checks.
 */
package com.example.rajat.villagersp.models;

/**
 * One product found by a search. The image is not kept here: it is loaded by product_id. Prices
 * and discount are strings as the service sends them.
 */
public class BeanForSearchedProductList {

    private String product_id;
    private String product_name;
    /**
     * Both prices are text, so any arithmetic needs the caller to parse them, for example
     * Double.parseDouble("599.00"), and to handle text that does not parse.
     */
    private String product_selling_price;
    private String product_cost_price;
    private String product_discount;

    public String getProduct_id() {
        return product_id;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_selling_price() {
        return product_selling_price;
    }

    public String getProduct_cost_price() {
        return product_cost_price;
    }

    public String getProduct_discount() {
        return product_discount;
    }

    /**
     * All five arguments are strings, so swapping the selling price and the cost price compiles
     * but stores them the wrong way round.
     */
    public BeanForSearchedProductList(String product_id, String product_name, String product_selling_price, String product_cost_price, String product_discount) {

        this.product_id = product_id;
        this.product_name = product_name;
        this.product_selling_price = product_selling_price;
        this.product_cost_price = product_cost_price;
        this.product_discount = product_discount;
    }
}
