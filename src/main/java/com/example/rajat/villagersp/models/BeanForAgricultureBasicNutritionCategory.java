/*
 * An immutable holder: the constructor sets both strings once, and only getters read them
 * afterwards.
 */
package com.example.rajat.villagersp.models;

/**
 * One category entry of the agriculture Basic Nutrition tab: an image and a display name, stored
 * exactly as given.
 */
public class BeanForAgricultureBasicNutritionCategory {

    private String category_image;
    private String category_name;

    public String getCategory_image() {
        return category_image;
    }

    public String getCategory_name() {
        return category_name;
    }

    /**
     * No checks are made, so null or empty strings are stored and returned unchanged.
     */
    public BeanForAgricultureBasicNutritionCategory(String category_image, String category_name) {

        this.category_image = category_image;
        this.category_name = category_name;
    }
}
