/*
 * A data binding mapper that declares no layouts of its own and only links the other modules'
 * mappers. collectDependencies supplies those mappers, through which bindings for their layouts
 * are resolved, while the lookups here always return null. The tag table is empty, so its lookups
 * return 0 and the tag checks never throw.
 */
package com.zenvozo.lists.api;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps a layout id to a nonzero value when that layout's root view needs a tag; it is created
   * with capacity 0 and never filled.
   */
  public static final SparseIntArray tagRequiredIds;

  static {
    tagRequiredIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 10 matches the ten mappers added below.
    ArrayList<DataBinderMapper> mappers = new ArrayList<DataBinderMapper>(10);
    mappers.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    mappers.add(new com.zenvozo.analytics.api.DataBinderMapperImpl());
    mappers.add(new com.zenvozo.auth.DataBinderMapperImpl());
    mappers.add(new com.zenvozo.base.network.DataBinderMapperImpl());
    mappers.add(new com.zenvozo.chat.api.DataBinderMapperImpl());
    mappers.add(new com.zenvozo.core.DataBinderMapperImpl());
    mappers.add(new com.zenvozo.diamonds.api.DataBinderMapperImpl());
    mappers.add(new com.zenvozo.jewelry.api.DataBinderMapperImpl());
    mappers.add(new com.zenvozo.people.api.DataBinderMapperImpl());
    mappers.add(new com.zenvozo.settings.DataBinderMapperImpl());
    return mappers;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, so with this empty table the tag check is
    // skipped and null is returned.
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
    int localizedLayoutId = tagRequiredIds.get(layoutId);
    // Null or empty arrays and unmapped layouts return null before view[0] is read.
    if(view == null || view.length == 0 || localizedLayoutId <= 0) {
      return null;
    }
    if(view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // No layouts are declared here, so no tag maps to a layout id.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Binding names are resolved by the dependency mappers.
    return null;
  }
}
