/*
 * Holds an image string, a display name and a subcategory_id for one beverages entry; the
 * constructor fills all three and the setters can change each one later.
 */
package com.example.rajat.villagersp.models;

public class BeanForGroceryBeveragesCategory {

    private String catagory_beverages_image;
    private String catagory_beverages_name;
    private String subcategory_id;

    public String getCatagory_beverages_image() {
        return catagory_beverages_image;
    }

    public void setCatagory_beverages_image(String catagory_beverages_image) {
        this.catagory_beverages_image = catagory_beverages_image;
    }

    public String getCatagory_beverages_name() {
        return catagory_beverages_name;
    }

    public void setCatagory_beverages_name(String catagory_beverages_name) {
        this.catagory_beverages_name = catagory_beverages_name;
    }

    public String getSubcategory_id() {
        return subcategory_id;
    }

    public void setSubcategory_id(String subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    /**
     * Argument order is image, name, then subcategory_id; all three are strings, so a swapped pair
     * still compiles. No field is validated, so null passes through unchanged.
     */
    public BeanForGroceryBeveragesCategory(String catagory_beverages_image, String catagory_beverages_name,String subcategory_id) {

        this.catagory_beverages_image = catagory_beverages_image;
        this.catagory_beverages_name = catagory_beverages_name;
        this.subcategory_id = subcategory_id;
    }
}
