/*
 * Pairs an image string and a name for one bread entry with the subcategory_id it belongs under;
 * all three are plain mutable strings.
 */
package com.example.rajat.villagersp.models;

public class BeanForGroceryBreadCategory {

    private String catagory_bread_image;
    private String catagory_bread_name;
    /**
     * Kept as a String, so any numeric comparison needs parsing by the caller.
     */
    private String subcategory_id;

    public String getCatagory_bread_image() {
        return catagory_bread_image;
    }

    public void setCatagory_bread_image(String catagory_bread_image) {
        this.catagory_bread_image = catagory_bread_image;
    }

    public String getCatagory_bread_name() {
        return catagory_bread_name;
    }

    public void setCatagory_bread_name(String catagory_bread_name) {
        this.catagory_bread_name = catagory_bread_name;
    }

    public String getSubcategory_id() {
        return subcategory_id;
    }

    public void setSubcategory_id(String subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    /**
     * Copies the three strings straight into the fields in image, name, subcategory_id order, with
     * no null or format checks.
     */
    public BeanForGroceryBreadCategory(String catagory_bread_image, String catagory_bread_name,String subcategory_id) {

        this.catagory_bread_image = catagory_bread_image;
        this.catagory_bread_name = catagory_bread_name;
        this.subcategory_id = subcategory_id;
    }
}
