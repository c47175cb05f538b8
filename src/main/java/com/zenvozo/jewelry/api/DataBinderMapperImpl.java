/*
 * Data-binding mapper for the jewelry API module: collectDependencies hands the framework six
 * further mappers, and the lookup methods report no bindings of their own, returning null or 0.
 */
package com.zenvozo.jewelry.api;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Starts empty; an id missing from it reads as 0 through SparseIntArray.get.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(0);
    
    public DataBinderMapperImpl() {
    }
    
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }
    
    @Override
    public String convertBrIdToString(int localId) {
        return null;
    }
    
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 6 matches the six mappers added below, and the list is built fresh on each
        // call.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zenvozo.auth.DataBinderMapperImpl());
        result.add(new com.zenvozo.base.network.DataBinderMapperImpl());
        result.add(new com.zenvozo.core.DataBinderMapperImpl());
        result.add(new com.zenvozo.people.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.gartanix.api.DataBinderMapperImpl());
        return result;
    }
    
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // The tag requirement applies only to ids with a positive entry; for an absent id the
        // method returns null without reading the view.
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
        // Guards the views[0] access below; only the first view of the array has its tag checked.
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
    
}
