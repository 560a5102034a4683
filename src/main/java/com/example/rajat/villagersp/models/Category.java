/*
 * Groups a category name with two string arrays, item names and item images.
 */
package com.example.rajat.villagersp.models;

public class Category {

    private String categoryName;
    private String[] categoryItemNames;
    private String[] categoryItemImages;

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }


    public String[] getCategoryItemNames() {
        return categoryItemNames;
    }

    /**
     * Keeps the caller's array reference rather than a copy, so later changes to that array show
     * through getCategoryItemNames.
     */
    public void setCategoryItemNames(String[] categoryItemNames) {
        this.categoryItemNames = categoryItemNames;
    }

    public String[] getCategoryItemImages() {
        return categoryItemImages;
    }

    public void setCategoryItemImages(String[] categoryItemImages) {
        this.categoryItemImages = categoryItemImages;
    }


    /**
     * Nothing checks that the two arrays have equal length or are non-null; code that walks them
     * together must do that itself.
     */
    public Category(String categoryName, String [] categoryIemNames, String[] categoryItemImages) {

        setCategoryName(categoryName);
        setCategoryItemNames(categoryIemNames);
        setCategoryItemImages(categoryItemImages);

    }
}
