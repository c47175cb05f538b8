/*
 * Registers this module's data-binding lookup with Android's data-binding library.
 * collectDependencies lists the mappers of the other modules and libraries it links in, and the
 * lookup methods answer for this module alone. The lookups for layouts and binding ids find
 * nothing here, so the library falls back on the listed mappers. The static layoutIds array starts
 * empty and is the only state the two getDataBinder methods share.
 */
package com.zenvozo.people;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public static final SparseIntArray layoutIds = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 11 matches the eleven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(11);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenvozo.advertising.DataBinderMapperImpl());
    result.add(new com.zenvozo.analytics.api.DataBinderMapperImpl());
    result.add(new com.zenvozo.auth.DataBinderMapperImpl());
    result.add(new com.zenvozo.base.network.DataBinderMapperImpl());
    result.add(new com.zenvozo.base.presentation.DataBinderMapperImpl());
    result.add(new com.zenvozo.chat.api.DataBinderMapperImpl());
    result.add(new com.zenvozo.core.DataBinderMapperImpl());
    result.add(new com.zenvozo.diamonds.api.DataBinderMapperImpl());
    result.add(new com.zenvozo.jewelry.api.DataBinderMapperImpl());
    result.add(new com.zenvozo.people.api.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // This module declares no layouts of its own, so no tag resolves to a layout id here.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding ids are resolved here; null lets another mapper in the dependency list name the id.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so while layoutIds has no entries the tag
    // check is skipped and null is returned.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Returning early means views[0] below is never read from a null or empty array, and only the
    // first view's tag is ever checked.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
