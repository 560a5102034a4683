/*
 * An immutable pair of strings that the constructor sets once and the getters return unchanged.
 */
package com.example.rajat.villagersp.models;

/**
 * One men category entry with an image and a display name, stored exactly as given.
 */
public class BeanForMenCatagoryInLifestyle {

    private String c_image;
    private String c_name;

    public String getC_image() {
        return c_image;
    }

    public String getC_name() {
        return c_name;
    }

    /**
     * Null or empty values are kept as given, with no checks.
     */
    public BeanForMenCatagoryInLifestyle(String c_image, String c_name) {

        this.c_image = c_image;
        this.c_name = c_name;
    }
}
