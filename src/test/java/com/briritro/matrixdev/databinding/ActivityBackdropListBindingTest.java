/*
 * Checks the data binding class of the backdrop list layout under Robolectric in two ways: when it
 * inflates the layout itself, and when it wraps a view that was already inflated. Both tests end
 * in the same check. Every view field of the binding must be set, and each must be the very view
 * that the root finds under the matching id.
 */
package com.briritro.matrixdev.databinding;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.briritro.matrixdev.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityBackdropListBindingTest {

    // the app's theme, as its activities have it: the Material views need an AppCompat one
    private final LayoutInflater inflater = LayoutInflater.from(
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

    /**
     * The fields and ids arrays pair up by index, and the loop runs over ids. Both must therefore
     * list the same views in the same order. A view added to one array only breaks that pairing.
     */
    private static void assertViews(ActivityBackdropListBinding b) {
        View[] fields = {b.appbar, b.toolbar, b.menuButton, b.toolbarTitle, b.coordinatorLayout, b.backLayout,
                b.navigationView, b.contentLayout, b.filterIcon, b.content};
        int[] ids = {R.id.appbar, R.id.toolbar, R.id.menu_button, R.id.toolbar_title, R.id.coordinatorLayout,
                R.id.back_layout, R.id.navigation_view, R.id.contentLayout, R.id.filterIcon, R.id.content};
        for (int i = 0; i < ids.length; i++) {
            assertNotNull(fields[i]);
            assertSame(b.getRoot().findViewById(ids[i]), fields[i]);
        }
    }

    @Test
    public void inflateGivesTheBindingWithItsViews() {
        ActivityBackdropListBinding binding = ActivityBackdropListBinding.inflate(inflater);
        // inflate is called on the abstract binding type and must hand back the Impl subclass.
        assertTrue(binding instanceof ActivityBackdropListBindingImpl);
        assertViews(binding);
    }

    @Test
    public void bindGivesTheBindingOfAnInflatedLayout() {
        // The view is inflated with a null parent, so bind is given a detached root and must keep
        // that same view as getRoot.
        View root = inflater.inflate(R.layout.activity_backdrop_list, null);
        ActivityBackdropListBinding binding = ActivityBackdropListBinding.bind(root);
        assertSame(root, binding.getRoot());
        assertViews(binding);
    }
}
