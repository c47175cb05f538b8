/*
 * Connects this module to Android data binding by returning nine dependency mappers, among them
 * advertising, general and price mappers not listed by the other modules here. It binds no layouts
 * itself. Both getDataBinder overloads end in null, after a tag check that can only throw when
 * tagRequiredIds has a positive value for the layout.
 */
package com.zenvozo.support;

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
        // Initial capacity 9 equals the number of mappers added below.
        List<DataBinderMapper> result = new ArrayList(9);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zenvozo.advertising.DataBinderMapperImpl());
        result.add(new com.zenvozo.analytics.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.auth.DataBinderMapperImpl());
        result.add(new com.zenvozo.base.network.DataBinderMapperImpl());
        result.add(new com.zenvozo.base.presentation.DataBinderMapperImpl());
        result.add(new com.zenvozo.core.DataBinderMapperImpl());
        result.add(new com.zenvozo.general.DataBinderMapperImpl());
        result.add(new com.zenvozo.price.api.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray returns 0 for a key it lacks, so layouts never put into tagRequiredIds
        // pass without a tag.
        int tagId = this.tagRequiredIds.get(layoutId);
        if (tagId > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            // Null signals that no binding for layoutId comes from this mapper.
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component,
                                         View[] views, int layoutId) {
        // Checks views[0] only, and only when the array is non-null and non-empty.
        if (views != null && views.length != 0){
            int tagId = this.tagRequiredIds.get(layoutId);
            if (tagId > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
