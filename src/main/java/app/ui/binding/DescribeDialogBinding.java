/*
 * Binds the describe dialog layout, a FrameLayout root holding one RecyclerView of descriptions.
 * Only the three-argument inflate is offered, so callers must state the parent and whether to
 * attach. bind throws a NullPointerException naming rv_descriptions when that list is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.R;

public final class DescribeDialogBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final RecyclerView descriptionsList;

  public DescribeDialogBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView descriptionsList) {
    this.rootView = rootView;
    this.descriptionsList = descriptionsList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DescribeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout parameters here. The view is attached below with addView, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_describe_something, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescribeDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_descriptions;
      RecyclerView descriptionsList = ViewBindings.findChildViewById(rootView, id);
      if (descriptionsList == null) {
        break missingId;
      }

      // The root must be a FrameLayout or this cast throws ClassCastException.
      return new DescribeDialogBinding((FrameLayout) rootView, descriptionsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
