/*
 * Data-binding mapper for the jewelry implementation module, which depends on fifteen other
 * mappers, the jewelry API mapper among them. collectDependencies returns them in a new list on
 * every call. Both getDataBinder variants return null after at most a tag check, getLayoutId
 * returns 0 and convertBrIdToString returns null.
 */
package com.zenvozo.jewelry.impl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Holds no entries when created; a lookup of an absent id yields 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);
    
    public DataBinderMapperImpl() {
    }
    
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Sized 15 for the fifteen mappers appended next.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(15);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zenvozo.analytics.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.auth.DataBinderMapperImpl());
        result.add(new com.zenvozo.base.network.DataBinderMapperImpl());
        result.add(new com.zenvozo.base.presentation.DataBinderMapperImpl());
        result.add(new com.zenvozo.core.DataBinderMapperImpl());
        result.add(new com.zenvozo.diamonds.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.jewelry.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.lists.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.people.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.price.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.price.impl.DataBinderMapperImpl());
        result.add(new com.zenvozo.share.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.share.impl.DataBinderMapperImpl());
        result.add(new com.zenvozo.gartanix.api.DataBinderMapperImpl());
        return result;
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // A positive value is the only case that reads the view's tag, and it throws a
        // RuntimeException when the tag is null; an id without an entry reads as 0 and goes
        // straight to null.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Returns null for a null or zero-length array, so views[0] below is never read out of
        // range.
        if(views == null || views.length == 0) {
            return null;
        }
        ViewDataBinding result = null;
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only the first view in the array is inspected.
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return result;
    }
    
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }
    
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
    
}
