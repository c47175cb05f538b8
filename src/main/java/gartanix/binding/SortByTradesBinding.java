/*
 * Holds the views of the fragment_sort_by_trades layout: a ConstraintLayout root with an actions
 * container, two buttons, a divider, a RecyclerView and a text view. inflate creates the tree and
 * forwards the root to bind. bind looks up six children by id and passes them to the constructor,
 * or throws a NullPointerException naming the first id it could not find.
 */
package gartanix.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import comr.zenvozo.gartanix.impl.R;

public final class SortByTradesBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView sortOptionsRecycler;

  @NonNull
  public final TextView sortByText;

  public SortByTradesBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionsLayout, @NonNull Button applyButton, @NonNull Button cancelButton,
      @NonNull View divider, @NonNull RecyclerView sortOptionsRecycler,
      @NonNull TextView sortByText) {
    this.rootView = rootView;
    this.actionsLayout = actionsLayout;
    this.applyButton = applyButton;
    this.cancelButton = cancelButton;
    this.divider = divider;
    this.sortOptionsRecycler = sortOptionsRecycler;
    this.sortByText = sortByText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SortByTradesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving the caller to add getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SortByTradesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching is done by addView, which needs parent
    // to be non-null when attachToParent is true and happens before bind checks the children.
    View root = inflater.inflate(R.layout.fragment_sort_by_trades, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SortByTradesBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id kept for the error message.
    int id;
    // Ids are checked in a fixed order and id is updated before each lookup; if btn_apply is
    // absent, for example, the message names btn_apply, and btn_cancel and the rest are never
    // searched.
    missingId: {
      // actionsLayout is filled from actions_button, and the two buttons from btn_apply and
      // btn_cancel, so field names and ids differ.
      id = R.id.actions_button;
      LinearLayout actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      id = R.id.btn_apply;
      Button applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rv_sort_options;
      RecyclerView sortOptionsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (sortOptionsRecycler == null) {
        break missingId;
      }

      id = R.id.tv_sort_by;
      TextView sortByText = ViewBindings.findChildViewById(rootView, id);
      if (sortByText == null) {
        break missingId;
      }

      // Reached only when all six views are found; the root must be a ConstraintLayout for the
      // cast.
      return new SortByTradesBinding((ConstraintLayout) rootView, actionsLayout, applyButton,
          cancelButton, divider, sortOptionsRecycler, sortByText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
