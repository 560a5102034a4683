/*
 * Describes one entry of the groceryin grouping by its image string, name and subcategory_id, all
 * held as mutable strings behind getters and setters.
 */
package com.example.rajat.villagersp.models;

public class BeanForGroceryGroceryInCategory {

    private String catagory_groceryin_image;
    private String catagory_groceryin_name;
    private String subcategory_id;

    public String getCatagory_groceryin_image() {
        return catagory_groceryin_image;
    }

    public void setCatagory_groceryin_image(String catagory_groceryin_image) {
        this.catagory_groceryin_image = catagory_groceryin_image;
    }

    public String getCatagory_groceryin_name() {
        return catagory_groceryin_name;
    }

    public void setCatagory_groceryin_name(String catagory_groceryin_name) {
        this.catagory_groceryin_name = catagory_groceryin_name;
    }

    public String getSubcategory_id() {
        return subcategory_id;
    }

    public void setSubcategory_id(String subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    /**
     * Assigns image, name and subcategory_id in that order; all are String, so two swapped
     * arguments compile and silently land in the wrong fields. Null is accepted and kept.
     */
    public BeanForGroceryGroceryInCategory(String catagory_groceryin_image, String catagory_groceryin_name, String subcategory_id) {

        this.catagory_groceryin_image = catagory_groceryin_image;
        this.catagory_groceryin_name = catagory_groceryin_name;
        this.subcategory_id = subcategory_id;
    }
}
