/*
 * Carries the image string, name and subcategory_id of one biscuits entry, set together by the
 * constructor and readable or replaceable through the accessors.
 */
package com.example.rajat.villagersp.models;

public class BeanForGroceryBiscuitsCategory {

    private String catagory_biscuits_image;
    private String catagory_biscuits_name;
    private String subcategory_id;

    public String getCatagory_biscuits_image() {
        return catagory_biscuits_image;
    }

    public void setCatagory_biscuits_image(String catagory_biscuits_image) {
        this.catagory_biscuits_image = catagory_biscuits_image;
    }

    public String getCatagory_biscuits_name() {
        return catagory_biscuits_name;
    }

    public void setCatagory_biscuits_name(String catagory_biscuits_name) {
        this.catagory_biscuits_name = catagory_biscuits_name;
    }

    public String getSubcategory_id() {
        return subcategory_id;
    }

    public void setSubcategory_id(String subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    /**
     * Takes image, name and subcategory_id in that order; since every parameter is a String, the
     * compiler cannot catch arguments passed in the wrong position, and nulls are stored as is.
     */
    public BeanForGroceryBiscuitsCategory(String catagory_biscuits_image, String catagory_biscuits_name,String subcategory_id) {

        this.catagory_biscuits_image = catagory_biscuits_image;
        this.catagory_biscuits_name = catagory_biscuits_name;
        this.subcategory_id = subcategory_id;
    }
}
