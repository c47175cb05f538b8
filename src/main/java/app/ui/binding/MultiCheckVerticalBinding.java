/*
 * Wraps a layout whose root is itself a RecyclerView. There are no child lookups, so bind only
 * checks for null and casts the root, exposing it as both rootView and recyclerView.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zenvozo.base.presentation.R;

public final class MultiCheckVerticalBinding implements ViewBinding {
  @NonNull
  public final RecyclerView rootView;

  @NonNull
  public final RecyclerView recyclerView;

  public MultiCheckVerticalBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiCheckVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_multi_check_vertical_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiCheckVerticalBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would be stored. The check
    // rejects it with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is any other view type.
    RecyclerView recyclerView = (RecyclerView) rootView;

    return new MultiCheckVerticalBinding(recyclerView, recyclerView);
  }
}
