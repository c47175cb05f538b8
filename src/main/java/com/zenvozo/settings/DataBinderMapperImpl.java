/*
 * Data binding mapper for the settings module: it maps no layouts itself, and collectDependencies
 * names nine mappers, among them the notifications, price and support modules, for bindings
 * declared elsewhere. getLayoutId reports 0 for every tag and convertBrIdToString reports null for
 * every id. Both getDataBinder overloads return null because layoutIdLookup has no entries.
 */
package com.zenvozo.settings;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Empty here; get on a missing key returns 0, which keeps the tag check in getDataBinder from
     * running.
     */
    public static final SparseIntArray layoutIdLookup = new SparseIntArray(0);


    @Override
    public int getLayoutId(String tag) {
        // 0 means no layout with this tag belongs to this mapper.
        return 0;
    }

    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 9 matches the nine mappers added below.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zenvozo.analytics.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.auth.DataBinderMapperImpl());
        result.add(new com.zenvozo.base.network.DataBinderMapperImpl());
        result.add(new com.zenvozo.base.presentation.DataBinderMapperImpl());
        result.add(new com.zenvozo.core.DataBinderMapperImpl());
        result.add(new com.zenvozo.notifications.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.price.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.support.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int localizedLayoutId) {
        // A positive id would mean a layout mapped here, whose root view must carry a tag; while
        // the table stays empty this branch is skipped and null is returned.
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
        // Null or zero-length arrays return null before views[0] is read.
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
