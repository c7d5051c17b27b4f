/*
 * Calls PopulateCategoriesListView on a bare HomeFragment that is never attached to an activity.
 * It expects the five sample categories ordered by name, not by id: id 2 Cooking comes first and
 * id 3 Technology comes last.
 */
package com.telsatec.videoapplication;

import static org.junit.Assert.assertEquals;

import com.telsatec.videoapplication.categorypkg.Categories;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class HomeFragmentTest extends AppTestBase {

    @Test
    public void populateCategoriesListViewReturnsTheCategoriesByName() {
        List<String> names = new ArrayList<>();
        for (Categories c : new HomeFragment().PopulateCategoriesListView()) {
            names.add(c.getCategoryId() + " " + c.getCategory());
        }
        assertEquals(List.of("2 Cooking", "5 Education", "4 Music", "1 Nature", "3 Technology"), names);
    }
}
