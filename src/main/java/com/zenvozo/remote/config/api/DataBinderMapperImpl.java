/*
 * Answers data binding lookups for a module that declares no layouts or binding ids. It lists two
 * mappers as dependencies to consult: the base adapters mapper and the core module's. Both
 * getDataBinder overloads find no entry in the empty layoutIdLookup and return null, while
 * getLayoutId and convertBrIdToString return fixed empty answers.
 */
package com.zenvozo.remote.config.api;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Nothing in this class adds entries, so get yields SparseIntArray's default of 0 for every
     * id.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);


    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zenvozo.core.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int localizedLayoutId) {
        // layoutId is positive only for a mapped layout, and a mapped layout whose root view has
        // no tag is rejected with a RuntimeException; every other case returns null.
        int layoutId = layoutIdLookup.get(localizedLayoutId);
        if (layoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int localizedLayoutId) {
        // Null or empty input returns null before views[0] is touched.
        if (views == null || views.length == 0) {
            return null;
        }
        int layoutId = layoutIdLookup.get(localizedLayoutId);
        if (layoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // No layouts are declared here, so no tag maps to a layout id.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // No binding ids are declared here.
        return null;
    }

}
