/*
 * Binding lookup for a module with no layouts of its own. Its key table is empty, so both binding
 * methods return null (or throw if given a tagless view for a known key). a() returns a list of
 * fourteen further mapper instances.
 */
package comr.zenvozo.gartanix.impl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.d_2;
import androidx.databinding.e_2;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends d_2 {
  public static final SparseIntArray keyToLayoutIds;
 static{keyToLayoutIds=new SparseIntArray(0);}
  @Override
  public ViewDataBinding b(e_2 mapper, View view, int layoutId) {

    int localizedLayoutId = keyToLayoutIds.get(layoutId);
    // With the empty table, localizedLayoutId is 0, so the tag check is skipped and the method
    // falls through to null.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding c(e_2 mapper, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, avoiding an index error.
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = keyToLayoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<d_2> a() {
    // The initial capacity matches the fourteen mappers added below.
    ArrayList<d_2> result = new ArrayList<d_2>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.zenvozo.analytics.api.DataBinderMapperImpl());
    result.add(new com.zenvozo.auth.DataBinderMapperImpl());
    result.add(new com.zenvozo.base.network.DataBinderMapperImpl());
    result.add(new com.zenvozo.base.presentation.DataBinderMapperImpl());
    result.add(new com.zenvozo.chat.api.DataBinderMapperImpl());
    result.add(new com.zenvozo.chat.impl.DataBinderMapperImpl());
    result.add(new com.zenvozo.core.DataBinderMapperImpl());
    result.add(new com.zenvozo.diamonds.api.DataBinderMapperImpl());
    result.add(new com.zenvozo.jewelry.api.DataBinderMapperImpl());
    result.add(new com.zenvozo.people.api.DataBinderMapperImpl());
    result.add(new com.zenvozo.price.api.DataBinderMapperImpl());
    result.add(new com.zenvozo.settings.DataBinderMapperImpl());
    result.add(new com.zenvozo.gartanix.api.DataBinderMapperImpl());
    return result;
  }
}
