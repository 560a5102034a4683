/*
 * Holds one product row as eight strings: pid, name, selling and cost prices, discount, RRank,
 * retailerId and an image string. The constructor fills seven of them; product_image stays null
 * until setProduct_image is called, so anything reading the image must set it first or handle
 * null.
 */
package com.example.rajat.villagersp.models;

public class BeanForProductList {

    private String product_image;
    private String pid;
    private String product_name;
    /**
     * Prices and the discount are kept as text, so arithmetic or sorting on them needs the caller
     * to parse them, and a non-numeric value is not rejected here.
     */
    private String product_selling_price;
    private String product_cost_price;
    private String product_discount;
    private String RRank;
    private String retailerId;

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_selling_price() {
        return product_selling_price;
    }

    public void setProduct_selling_price(String product_selling_price) {
        this.product_selling_price = product_selling_price;
    }

    public String getProduct_cost_price() {
        return product_cost_price;
    }

    public void setProduct_cost_price(String product_cost_price) {
        this.product_cost_price = product_cost_price;
    }

    public String getProduct_discount() {
        return product_discount;
    }

    public void setProduct_discount(String product_discount) {
        this.product_discount = product_discount;
    }

    public String getProduct_image() {
        return product_image;
    }

    public void setProduct_image(String product_image) {
        this.product_image = product_image;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getRRank() {
        return RRank;
    }

    public void setRRank(String RRank) {
        this.RRank = RRank;
    }

    public String getRetailerId() {
        return retailerId;
    }

    public void setRetailerId(String retailerId) {
        this.retailerId = retailerId;
    }

    /**
     * Parameter order is pid, name, selling price, cost price, discount, RRank, retailerId; seven
     * adjacent String parameters mean a swapped pair, say the two prices, compiles without any
     * error.
     */
    public BeanForProductList(String pid, String product_name, String product_selling_price, String product_cost_price, String product_discount, String RRank,String retailerId) {

        this.pid = pid;
        this.product_name = product_name;
        this.product_selling_price = product_selling_price;
        this.product_cost_price = product_cost_price;
        this.product_discount = product_discount;
        this.RRank = RRank;
        this.retailerId = retailerId;
    }
}
