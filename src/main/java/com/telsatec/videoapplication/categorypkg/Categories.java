/*
 * Immutable pair of a category's numeric id and its name, read through getters; there are no
 * setters.
 */
package com.telsatec.videoapplication.categorypkg;

public class Categories {

    private int categoryId;
    private String category;

    public Categories(int categoryId, String category) {
        this.categoryId = categoryId;
        this.category = category;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategory() {
        return category;
    }
}
