/*
 * Joins this module to Android data binding by listing ten dependency mappers, one of them
 * share.api's mapper. That mapper itself lists five more, most of which also appear here. No
 * layout is mapped here: both getDataBinder overloads return null after a tag check. The check
 * reads tagRequiredIds, which starts empty, so no layout requires a tag unless an entry is added.
 */
package com.zenvozo.share.impl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 10 matches the ten adds below.
        List<DataBinderMapper> result = new ArrayList(10);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zenvozo.analytics.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.auth.DataBinderMapperImpl());
        result.add(new com.zenvozo.base.network.DataBinderMapperImpl());
        result.add(new com.zenvozo.base.presentation.DataBinderMapperImpl());
        result.add(new com.zenvozo.contacts.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.core.DataBinderMapperImpl());
        result.add(new com.zenvozo.diamonds.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.jewelry.api.DataBinderMapperImpl());
        // This mapper's own dependency list overlaps this one, repeating the base adapters,
        // analytics, auth, network and core mappers.
        result.add(new com.zenvozo.share.api.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layoutId missing from the map reads as 0, which fails the tagId > 0 test and returns
        // null.
        int tagId = this.tagRequiredIds.get(layoutId);
        if (tagId > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component,
                                         View[] views, int layoutId) {
        // No array or an empty one means nothing to check; otherwise just the first view's tag
        // decides.
        if (views != null && views.length != 0){
            int tagId = this.tagRequiredIds.get(layoutId);
            if (tagId > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
