/*
 * Lists the four data-binding mappers this module delegates to through collectDependencies and
 * answers its own layout lookups, which return null or 0 for any id that layoutIds does not hold.
 */
package com.zenvozo.general;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Maps a layout id to a local index; it is created empty with capacity 0.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);
    
    public DataBinderMapperImpl() {
    }
    
    @Override
    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zenvozo.auth.DataBinderMapperImpl());
        result.add(new com.zenvozo.base.network.DataBinderMapperImpl());
        result.add(new com.zenvozo.core.DataBinderMapperImpl());
        return result;
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for an id with no entry, so such a layout skips the tag
        // check and falls through to null.
        int localizedLayoutId = layoutIds.get(layoutId);
        // Only a positive local index demands a view tag; an untagged view then throws instead of
        // returning null.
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
        // A null or empty array returns null before any lookup; otherwise only the first view's
        // tag is checked.
        if(views == null || views.length == 0) {
            return null;
        }
        ViewDataBinding result = null;
        int localizedLayoutId = layoutIds.get(layoutId);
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
