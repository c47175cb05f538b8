/*
 * Binds the filterable single-select dialog: a ConstraintLayout root with a query field, an item
 * list and a title. Unlike the multi-select dialog in this package, it has no done or cancel
 * control. inflate builds it from its own layout and delegates to bind, which requires et_query,
 * rv_items and tv_title in that order.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.R;
import com.zenvozo.base.presentation.widget.ImeListenerEditText;

public final class FilterableSingleSelectDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImeListenerEditText searchEditText;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final TextView titleText;

  public FilterableSingleSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImeListenerEditText searchEditText, @NonNull RecyclerView itemsList,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.itemsList = itemsList;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterableSingleSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout attributes are not applied and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterableSingleSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is called on it below.
    View root = inflater.inflate(R.layout.dialog_filterable_single_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterableSingleSelectDialogBinding bind(@NonNull View rootView) {
    // If rv_items and tv_title are both absent, id still equals rv_items at the break, so the
    // message names that ID rather than tv_title.
    int id;
    missingId: {
      id = R.id.et_query;
      ImeListenerEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here.
      return new FilterableSingleSelectDialogBinding((ConstraintLayout) rootView, searchEditText,
          itemsList, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
