/*
 * Binds the filterable multi-select dialog: a ConstraintLayout root with a query field, a done
 * container, an item list, an underlined cancel text and a title. The inflate overloads build the
 * view from the dialog layout, optionally attach it to a parent, and hand it to bind. bind
 * resolves the five children in order and throws a NullPointerException naming the first ID it
 * cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.R;
import com.zenvozo.base.presentation.widget.ImeListenerEditText;
import com.zenvozo.base.presentation.widget.UnderlinedTextView;

public final class FilterableMultiSelectDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as ImeListenerEditText, so the et_query view in the layout must be that class or a
   * subclass, or the typed assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImeListenerEditText searchEditText;

  /**
   * The done control is bound as its FrameLayout container, so fl_done must be a FrameLayout in
   * the layout.
   */
  @NonNull
  public final FrameLayout doneContainer;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final UnderlinedTextView cancelText;

  @NonNull
  public final TextView titleText;

  public FilterableMultiSelectDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImeListenerEditText searchEditText, @NonNull FrameLayout doneContainer,
      @NonNull RecyclerView itemsList, @NonNull UnderlinedTextView cancelText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.searchEditText = searchEditText;
    this.doneContainer = doneContainer;
    this.itemsList = itemsList;
    this.cancelText = cancelText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterableMultiSelectDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's XML layout attributes are not turned into layout parameters, so
    // the caller supplies them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterableMultiSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // below.
    View root = inflater.inflate(R.layout.dialog_filterable_multi_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterableMultiSelectDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.et_query;
      ImeListenerEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      id = R.id.fl_done;
      FrameLayout doneContainer = ViewBindings.findChildViewById(rootView, id);
      if (doneContainer == null) {
        break missingId;
      }

      id = R.id.rv_items;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      // tv_cancel is a plain TextView in the bottom cancellable dialog, but here it must be an
      // UnderlinedTextView, because each lookup is typed by its local variable.
      id = R.id.tv_cancel;
      UnderlinedTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after all five lookups have
      // succeeded.
      return new FilterableMultiSelectDialogBinding((ConstraintLayout) rootView, searchEditText,
          doneContainer, itemsList, cancelText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
