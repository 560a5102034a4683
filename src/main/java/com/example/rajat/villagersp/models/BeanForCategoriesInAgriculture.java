/*
 * Holds an image string and a name for one agriculture category entry, with getters and setters
 * over both fields.
 */
package com.example.rajat.villagersp.models;

public class BeanForCategoriesInAgriculture {

    private String catagory_agriculture_image;
    private String catagory_agriculture_name;

    public String getCatagory_agriculture_image() {
        return catagory_agriculture_image;
    }

    public void setCatagory_agriculture_image(String catagory_agriculture_image) {
        this.catagory_agriculture_image = catagory_agriculture_image;
    }

    public String getCatagory_agriculture_name() {
        return catagory_agriculture_name;
    }

    public void setCatagory_agriculture_name(String catagory_agriculture_name) {
        this.catagory_agriculture_name = catagory_agriculture_name;
    }

    /**
     * Stores both arguments as given without checks, so null or empty values pass through to
     * whoever reads the getters; the setters can replace either field afterwards.
     */
    public BeanForCategoriesInAgriculture(String catagory_agriculture_image, String catagory_agriculture_name) {
        this.catagory_agriculture_image = catagory_agriculture_image;
        this.catagory_agriculture_name = catagory_agriculture_name;
    }
}
