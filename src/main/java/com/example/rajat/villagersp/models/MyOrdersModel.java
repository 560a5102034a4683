/*
 * Carries the details of one ordered product as eight strings, including the prices, quantity and
 * amounts. It implements Serializable so that instances can go through Java serialization, which
 * works here because every field is a String. Nothing is parsed or validated, so numbers keep
 * whatever text they were given and null is accepted. The constructor fills all eight fields
 * through the setters, so a new object is complete without any further calls.
 */
package com.example.rajat.villagersp.models;

import java.io.Serializable;

public class MyOrdersModel implements Serializable {

    /**
     * All money and quantity values are text. A caller doing arithmetic must parse them, for
     * example "2" for the quantity and "40" for the delivery charge, and must handle empty or
     * non-numeric strings.
     */
    private String product_name, product_image_url, product_ordered_date, product_selling_price, product_discount_product_coupon_availed,
            product_total_amount, product_quantity, product_delivery_charge;

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }


    public String getProduct_image_url() {
        return product_image_url;
    }

    public void setProduct_image_url(String product_image_url) {
        this.product_image_url = product_image_url;
    }

    public String getProduct_ordered_date() {
        return product_ordered_date;
    }

    public void setProduct_ordered_date(String product_ordered_date) {
        this.product_ordered_date = product_ordered_date;
    }


    public String getProduct_selling_price() {
        return product_selling_price;
    }

    public void setProduct_selling_price(String product_selling_price) {
        this.product_selling_price = product_selling_price;
    }

    public String getProduct_discount_product_coupon_availed() {
        return product_discount_product_coupon_availed;
    }

    public void setProduct_discount_product_coupon_availed(String product_discount_product_coupon_availed) {
        this.product_discount_product_coupon_availed = product_discount_product_coupon_availed;
    }

    public String getProduct_total_amount() {
        return product_total_amount;
    }

    public void setProduct_total_amount(String product_total_amount) {
        this.product_total_amount = product_total_amount;
    }

    public String getProduct_quantity() {
        return product_quantity;
    }

    public void setProduct_quantity(String product_quantity) {
        this.product_quantity = product_quantity;
    }

    public String getProduct_delivery_charge() {
        return product_delivery_charge;
    }

    public void setProduct_delivery_charge(String product_delivery_charge) {
        this.product_delivery_charge = product_delivery_charge;
    }

    /**
     * All parameters are Strings, so passing two of them in the wrong order still compiles. The
     * order is name, image URL, date, selling price, product_discount_product_coupon_availed,
     * total, quantity, and then delivery charge last.
     */
    public MyOrdersModel(String product_name, String product_image_url, String product_ordered_date, String product_selling_price,
                         String product_discount_product_coupon_availed, String product_total_amount,
                         String product_quantity,String product_delivery_charge){

        // The setters run in a different order than the parameters, which is harmless because each
        // one assigns only its own field.
        setProduct_name(product_name);
        setProduct_ordered_date(product_ordered_date);
        setProduct_image_url(product_image_url);
        setProduct_selling_price(product_selling_price);
        setProduct_delivery_charge(product_delivery_charge);
        setProduct_discount_product_coupon_availed(product_discount_product_coupon_availed);
        setProduct_quantity(product_quantity);
        setProduct_total_amount(product_total_amount);

    }

}
