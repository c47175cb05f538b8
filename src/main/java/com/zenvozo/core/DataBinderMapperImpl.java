/*
 * Data binding mapper for this module that builds no bindings itself. Both lookup methods return
 * null, but first require a tag on the root view for layouts with a positive tagKeys entry.
 * getMappers passes lookups on to the library's base-adapters mapper.
 */
package com.zenvozo.core;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
    
    /**
     * Maps layout ids to a positive value when a tag is required. It starts empty, and
     * SparseIntArray.get returns 0 for absent keys, so the tag checks stay inactive for any layout
     * without an entry.
     */
    public static final SparseIntArray tagKeys = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> getMappers() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (tagKeys.get(layoutId) > 0) {
            if (view.getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinderForViews(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read.
        if (views == null || views.length == 0) {
            return null;
        }
        if (tagKeys.get(layoutId) > 0) {
            if (views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
