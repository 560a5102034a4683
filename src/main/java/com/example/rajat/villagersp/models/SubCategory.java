/*
 * Pairs an int drawable id with a name, both set once.
 */
package com.example.rajat.villagersp.models;

/**
 * One sub-category row with a drawable resource id for its image and a name.
 */
public class SubCategory {

    /**
     * An int resource id such as R.drawable.x, not a path or URL as in the string beans.
     */
    private int p_image;
    private String p_name;

    public int getP_image() {
        return p_image;
    }

    public String getP_name() {
        return p_name;
    }

    public SubCategory(int p_image, String p_name) {

        this.p_image = p_image;
        this.p_name = p_name;
    }
}
