/*
 * Data binding mapper for a module that binds no layouts of its own. Both binder lookups return
 * null after an optional tag check, and getMappers supplies the mappers of the other modules for
 * the data binding framework to consult.
 */
package com.zenvozo.price.impl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for an absent key, so the tag check fires only for layout ids
   * stored here with a positive value.
   */
  public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinderForViews(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array has no first view to check, so it returns null before indexing.
    if (views == null || views.length == 0) {
      return null;
    }
    if (tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> getMappers() {
    // The capacity of 11 matches the eleven mappers added below.
    List<DataBinderMapper> results = new ArrayList<DataBinderMapper>(11);
    results.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    results.add(new com.zenvozo.advertising.DataBinderMapperImpl());
    results.add(new com.zenvozo.analytics.api.DataBinderMapperImpl());
    results.add(new com.zenvozo.auth.DataBinderMapperImpl());
    results.add(new com.zenvozo.base.network.DataBinderMapperImpl());
    results.add(new com.zenvozo.base.presentation.DataBinderMapperImpl());
    results.add(new com.zenvozo.core.DataBinderMapperImpl());
    results.add(new com.zenvozo.diamonds.api.DataBinderMapperImpl());
    results.add(new com.zenvozo.general.DataBinderMapperImpl());
    results.add(new com.zenvozo.price.api.DataBinderMapperImpl());
    results.add(new com.zenvozo.support.DataBinderMapperImpl());
    return results;
  }
}
