/*
 * Holds the image string and name for one kids lifestyle entry; the constructor sets both and the
 * setters can overwrite either.
 */
package com.example.rajat.villagersp.models;

public class BeanForKidsCatagoryInLifestyle {


    private String catagory_kids_image;
    private String catagory_kids_name;

    public String getCatagory_kids_image() {
        return catagory_kids_image;
    }

    public void setCatagory_kids_image(String catagory_kids_image) {
        this.catagory_kids_image = catagory_kids_image;
    }

    public String getCatagory_kids_name() {
        return catagory_kids_name;
    }

    public void setCatagory_kids_name(String catagory_kids_name) {
        this.catagory_kids_name = catagory_kids_name;
    }

    /**
     * Stores both values as passed, including null; no no-argument constructor exists, so both
     * must be supplied on creation.
     */
    public BeanForKidsCatagoryInLifestyle(String catagory_kids_image, String catagory_kids_name) {

        this.catagory_kids_image = catagory_kids_image;
        this.catagory_kids_name = catagory_kids_name;
    }
}
