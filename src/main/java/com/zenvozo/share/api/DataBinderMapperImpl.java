/*
 * Registers this module with Android data binding through five dependency mappers while mapping no
 * layouts itself. Each getDataBinder call returns null after a tag check. That check can only
 * throw once tagRequiredIds holds a value above 0 for the layout.
 */
package com.zenvozo.share.api;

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
        // Sized for exactly the five mappers added below.
        List<DataBinderMapper> result = new ArrayList(5);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zenvozo.analytics.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.auth.DataBinderMapperImpl());
        result.add(new com.zenvozo.base.network.DataBinderMapperImpl());
        result.add(new com.zenvozo.core.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Absent layouts read back as 0 from the SparseIntArray, so they never need a tag.
        int tagId = this.tagRequiredIds.get(layoutId);
        if (tagId > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        } else {
            // Null reports that this mapper has no binding for layoutId.
            return null;
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component,
                                         View[] views, int layoutId) {
        // Skipped for a null or empty array; for a non-empty one only views[0] must carry a tag.
        if (views != null && views.length != 0){
            int tagId = this.tagRequiredIds.get(layoutId);
            if (tagId > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
