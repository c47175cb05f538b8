/*
 * Links this module into data binding. getMappers lists the base adapters library's mapper and
 * those of six other app modules so binding lookups can reach them. Both getDataBinder overloads
 * consult INTERNAL_LAYOUT_ID_LOOKUP, which is created empty, and return null.
 */
package com.zenvozo.price.api;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  @Override
  public List<DataBinderMapper> getMappers() {
    // The capacity of 7 matches the seven mappers added below.
    List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenvozo.auth.DataBinderMapperImpl());
    result.add(new com.zenvozo.base.network.DataBinderMapperImpl());
    result.add(new com.zenvozo.base.presentation.DataBinderMapperImpl());
    result.add(new com.zenvozo.core.DataBinderMapperImpl());
    result.add(new com.zenvozo.diamonds.api.DataBinderMapperImpl());
    result.add(new com.zenvozo.general.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // SparseIntArray.get returns 0 for a missing key, and nothing here fills the table, so this is
    // 0 and the tag check is skipped.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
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
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);
}
