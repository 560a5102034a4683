/*
 * Describes one cart line: cart id, product id, image URL, title, selling price, size, discount,
 * cart quantity and total quantity, all as strings. It can be built in one call with all nine
 * values or created empty and filled through setters.
 */
package com.example.rajat.villagersp.models;

public class CartProductsModel {
    private String product_image_url;
    /**
     * Every field except product_image_url has package access, so classes in this package can read
     * or write it directly, bypassing the setters.
     */
    String product_title;
    String selling_price;
    String product_id;
    String product_size;
    String product_discount;
    String product_cart_quantity;
    String cartId;

    public String getProduct_title() {
        return product_title;
    }

    public void setProduct_title(String product_title) {
        this.product_title = product_title;
    }

    public String getSelling_price() {
        return selling_price;
    }

    public void setSelling_price(String selling_price) {
        this.selling_price = selling_price;
    }


    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_size() {
        return product_size;
    }

    public void setProduct_size(String product_size) {
        this.product_size = product_size;
    }

    public String getProduct_discount() {
        return product_discount;
    }

    public void setProduct_discount(String product_discount) {
        this.product_discount = product_discount;
    }

    public String getProduct_cart_quantity() {
        return product_cart_quantity;
    }

    public void setProduct_cart_quantity(String product_cart_quantity) {
        this.product_cart_quantity = product_cart_quantity;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }

    /**
     * Declared apart from the other fields but set the same way; like product_cart_quantity it is
     * text, so callers must parse it before adding or comparing counts.
     */
    String total_quantity;


    public String getTotal_quantity() {
        return total_quantity;
    }

    public void setTotal_quantity(String total_quantity) {
        this.total_quantity = total_quantity;
    }


    public String getProduct_image_url() {
        return product_image_url;
    }

    public void setProduct_image_url(String product_image_url) {
        this.product_image_url = product_image_url;
    }

    /**
     * All nine arguments are strings, so swapping two of them compiles silently and puts values in
     * the wrong fields.
     */
    public CartProductsModel(String cartId, String product_image_url, String product_title,
                             String selling_price, String product_id, String product_size,
                             String product_discount, String product_cart_quantity,String total_quantity)
    {
        // Each value goes through its setter rather than a direct assignment, so a check added to
        // a setter also applies here.
        setCartId(cartId);
        setProduct_image_url(product_image_url);
        setProduct_title(product_title);
        setSelling_price(selling_price);
        setProduct_id(product_id);
        setProduct_size(product_size);
        setProduct_discount(product_discount);
        setProduct_cart_quantity(product_cart_quantity);
        setTotal_quantity(total_quantity);
    }

    /**
     * Leaves every field null; any getter called before the matching setter returns null.
     */
    public CartProductsModel()
    {

    }

}
