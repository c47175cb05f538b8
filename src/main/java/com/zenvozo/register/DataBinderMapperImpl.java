/*
 * Registers, for the data binding library, the binding mappers of seven other modules and answers
 * binding lookups for this module, which maps no layouts of its own. collectDependencies returns
 * the other modules' mappers so that bindings for their layouts are looked up there. Both
 * getDataBinder overloads look the layout id up in layoutIdLookup and return null.
 */
package com.zenvozo.register;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Created empty and filled by nothing in this class; SparseIntArray.get returns 0 for a
     * missing key, which the getDataBinder methods treat as no layout mapped here.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);


    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 7 matches the seven mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zenvozo.analytics.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.auth.DataBinderMapperImpl());
        result.add(new com.zenvozo.base.network.DataBinderMapperImpl());
        result.add(new com.zenvozo.base.presentation.DataBinderMapperImpl());
        result.add(new com.zenvozo.core.DataBinderMapperImpl());
        result.add(new com.zenvozo.settings.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int localizedLayoutId) {
        // With no entry, layoutId is 0, so the tag check is skipped and null reports that this
        // mapper has no binding for the layout.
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
        // A null or empty array returns null before views[0] is read, which would otherwise throw.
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

}
