/*
 * An immutable record: the three strings set by the constructor are only ever read back through
 * getters.
 */
package com.example.rajat.villagersp.models;

/**
 * One sub-category entry: an image, a display name and the sub_category_id its product list is
 * fetched by. All three are strings, kept exactly as passed.
 */
public class BeanForSubCategory {

    private String sub_category_image;
    private String sub_category_name;
    /**
     * The id is kept as text, not a number, so it is passed on exactly as received, including any
     * leading zeros.
     */
    private String sub_category_id;

    public String getSub_category_image() {
        return sub_category_image;
    }

    public String getSub_category_name() {
        return sub_category_name;
    }

    public String getSub_category_id() {
        return sub_category_id;
    }

    /**
     * All three arguments are strings, so keep their order: image, then name, then
     * sub_category_id.
     */
    public BeanForSubCategory(String sub_category_image, String sub_category_name, String sub_category_id) {

        this.sub_category_image = sub_category_image;
        this.sub_category_name = sub_category_name;
        this.sub_category_id = sub_category_id;
    }
}
