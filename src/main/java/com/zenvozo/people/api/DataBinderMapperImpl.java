/*
 * Does the same job as the people module's mapper, but for the people.api package. It lists the
 * six mappers it depends on and resolves no layouts or binding ids of its own, while both
 * getDataBinder methods consult the empty static layoutIds array and return null.
 */
package com.zenvozo.people.api;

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
    // The list holds the base adapters mapper plus five module mappers, and the capacity of 6
    // matches that count.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenvozo.auth.DataBinderMapperImpl());
    result.add(new com.zenvozo.base.network.DataBinderMapperImpl());
    result.add(new com.zenvozo.base.presentation.DataBinderMapperImpl());
    result.add(new com.zenvozo.core.DataBinderMapperImpl());
    result.add(new com.zenvozo.general.DataBinderMapperImpl());
    return result;
  }

  @Override
  public int getLayoutId(String tag) {
    // This module binds no layouts, so no tag maps to a layout id.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // No binding ids are declared here; the merged mapper asks the dependencies instead.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A missing key yields 0, so a view without a tag only throws once layoutIds holds a positive
    // entry for layoutId.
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
    // Null or empty input returns null before views[0] is indexed.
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
