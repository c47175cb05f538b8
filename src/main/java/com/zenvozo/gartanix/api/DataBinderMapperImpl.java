/*
 * Links this module into Android data binding without binding any layouts of its own.
 * collectDependencies hands the runtime seven other mappers to search. Both getDataBinder
 * overloads only run a tag check and then return null. The check reads tagRequiredIds, which
 * starts empty, so while nothing is put into it no layout needs a tag.
 */
package com.zenvozo.gartanix.api;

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
        // Capacity 7 fits exactly the seven mappers added below, kept in the order they are added.
        List<DataBinderMapper> result = new ArrayList(7);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zenvozo.analytics.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.auth.DataBinderMapperImpl());
        result.add(new com.zenvozo.base.network.DataBinderMapperImpl());
        result.add(new com.zenvozo.core.DataBinderMapperImpl());
        result.add(new com.zenvozo.diamonds.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.people.api.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an absent key, so an unlisted layoutId skips the throw
        // and falls through to null.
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
        // A null or empty array skips the check entirely; otherwise only the first view's tag is
        // tested.
        if (views != null && views.length != 0){
            int tagId = this.tagRequiredIds.get(layoutId);
            if (tagId > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
