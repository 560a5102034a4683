/*
 * Holds the image string and name for one women lifestyle entry; the name field is declared below
 * its accessors, which Java allows since field position does not affect them.
 */
package com.example.rajat.villagersp.models;

public class BeanForWomenCatagoryInLifestyle {

    private String catagory_women_image;

    public String getCatagory_women_name() {
        return catagory_women_name;
    }

    public void setCatagory_women_name(String catagory_women_name) {
        this.catagory_women_name = catagory_women_name;
    }

    private String catagory_women_name;

    public String getCatagory_women_image() {
        return catagory_women_image;
    }

    public void setCatagory_women_image(String catagory_women_image) {
        this.catagory_women_image = catagory_women_image;
    }

    /**
     * Sets image then name exactly as given, null included.
     */
    public BeanForWomenCatagoryInLifestyle(String catagory_women_image, String catagory_women_name) {

        this.catagory_women_image = catagory_women_image;
        this.catagory_women_name = catagory_women_name;
    }
}
