/*
 * Acts as this module's data-binding mapper. It maps no layouts of its own and hands lookups to
 * the ten dependency mappers returned by collectDependencies. As a result, both getDataBinder
 * overloads return null for any layout id.
 */
package com.zenvozo.tutorials;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps layout ids to internal ids; it is created empty and nothing is put into it here, so every
   * lookup misses.
   */
  public static final SparseIntArray layoutIds;

  static {
    layoutIds = new SparseIntArray(0);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 10 matches the ten mappers added; the binding framework consults these when
    // this mapper has no answer.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(10);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenvozo.advertising.DataBinderMapperImpl());
    result.add(new com.zenvozo.analytics.api.DataBinderMapperImpl());
    result.add(new com.zenvozo.auth.DataBinderMapperImpl());
    result.add(new com.zenvozo.base.network.DataBinderMapperImpl());
    result.add(new com.zenvozo.base.presentation.DataBinderMapperImpl());
    result.add(new com.zenvozo.core.DataBinderMapperImpl());
    result.add(new com.zenvozo.general.DataBinderMapperImpl());
    result.add(new com.zenvozo.remote.config.api.DataBinderMapperImpl());
    result.add(new com.zenvozo.support.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = layoutIds.get(layoutId);
    // SparseIntArray.get returns 0 for an absent key, so the tag check runs only for mapped
    // layouts, and none are mapped.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
      View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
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

  @Override
  public int getLayoutId(String tag) {
    // This module has no layouts of its own.
    return 0;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module declares no binding ids of its own.
    return null;
  }
}
