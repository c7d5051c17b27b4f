/*
 * Maps layout ids to generated data bindings for the one layout known here,
 * activity_backdrop_list. getDataBinder checks the root view's tag before it creates
 * ActivityBackdropListBindingImpl, and getLayoutId maps that same tag back to the layout id.
 */
package androidx.databinding;

import android.view.View;

import com.briritro.matrixdev.R;
import com.briritro.matrixdev.databinding.ActivityBackdropListBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_backdrop_list) {
            Object tag = view.getTag();
            // A null tag throws, and any tag other than the expected one throws
            // IllegalArgumentException. Layout ids other than activity_backdrop_list return null.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            if ("layout/activity_backdrop_list_0".equals(tag)) {
                return new ActivityBackdropListBindingImpl(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_backdrop_list is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/activity_backdrop_list_0".equals(tag)) {
            return R.layout.activity_backdrop_list;
        }
        // 0 means the tag names no layout known here.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // BR id 0 is the only id given a name; every other id returns null.
        return localId == 0 ? "_all" : null;
    }
}
