/*
 * Acts as this module's data-binding mapper. It resolves bindings for its own layouts through a
 * lookup of layout ids and lists the mappers of the other modules it depends on. A layout id that
 * is not in the lookup yields null, so the binding framework can try those other mappers.
 */
package com.zenvozo.diamonds.impl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Looks up the layout id. A mapped layout whose root view has no tag fails with an exception;
     * every other path returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // SparseIntArray.get returns 0 for a missing key, so any layout not in the lookup fails
        // the test below and falls through to null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if(localizedLayoutId > 0) {
            Object tag = view.getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Handles bindings made from several root views. A null or empty array returns null before the
     * lookup, so views[0] is read only when at least one view exists.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if(views != null && views.length != 0) {
            int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
            if(localizedLayoutId > 0) {
                // Only the first view's tag is checked.
                Object tag = views[0].getTag();
                if(tag == null) {
                    throw new RuntimeException("view must have a tag");
                } else {
                    return null;
                }
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Returns a new list of the other modules' mappers on each call.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The initial capacity of 18 equals the number of mappers added below, so adding one more
        // only grows the list and does not change the result.
        ArrayList<DataBinderMapper> result = new ArrayList(18);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.zenvozo.advertising.DataBinderMapperImpl());
        result.add(new com.zenvozo.analytics.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.auth.DataBinderMapperImpl());
        result.add(new com.zenvozo.base.network.DataBinderMapperImpl());
        result.add(new com.zenvozo.base.presentation.DataBinderMapperImpl());
        result.add(new com.zenvozo.buynow.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.chat.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.core.DataBinderMapperImpl());
        result.add(new com.zenvozo.diamonds.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.general.DataBinderMapperImpl());
        result.add(new com.zenvozo.lists.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.people.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.price.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.price.impl.DataBinderMapperImpl());
        result.add(new com.zenvozo.share.api.DataBinderMapperImpl());
        result.add(new com.zenvozo.share.impl.DataBinderMapperImpl());
        result.add(new com.zenvozo.gartanix.api.DataBinderMapperImpl());
        return result;
    }

    /**
     * Starts empty. With no entries, get returns 0 for every layout id, so both getDataBinder
     * methods return null.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
}
