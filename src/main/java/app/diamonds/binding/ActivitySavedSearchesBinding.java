/*
 * Turns the saved-searches layout into typed view references. inflate builds the tree from
 * R.layout.activity_saved_searches and passes its root to bind. bind looks up eight child views by
 * ID through ViewBindings.findChildViewById and passes them to the constructor, with the root cast
 * to ConstraintLayout. An instance returned by bind has every field non-null, because the first
 * missing ID aborts the bind with a NullPointerException. The fields are set once and never looked
 * up again, so they refer to the tree as it was at bind time.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.base.presentation.widget.AutoLoadRecyclerView;
import com.zenvozo.base.presentation.widget.ZenvoZoSwipeRefreshLayout;
import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.diamonds.impl.R;

import viewbinding.ViewBinding;
import app.ui.ViewBindings;

public final class ActivitySavedSearchesBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView back;

  public final AppCompatImageButton editDeleteButton;

  public final LinearLayout container;

  public final ZenvoZoSwipeRefreshLayout refreshLayout;

  public final AutoLoadRecyclerView savedSearchesList;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  public final UnderlinedTextView cancelButton;

  public ActivitySavedSearchesBinding(ConstraintLayout rootView, ImageView back,
      AppCompatImageButton editDeleteButton, LinearLayout container,
      ZenvoZoSwipeRefreshLayout refreshLayout,
      AutoLoadRecyclerView savedSearchesList, Toolbar toolbar,
      TextView toolbarTitle, UnderlinedTextView cancelButton) {
    this.rootView = rootView;
    this.back = back;
    this.editDeleteButton = editDeleteButton;
    this.container = container;
    this.refreshLayout = refreshLayout;
    this.savedSearchesList = savedSearchesList;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.cancelButton = cancelButton;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Standalone form: with a null parent the inflated root gets no layout params from a container,
   * and it is not attached anywhere.
   */
  public static ActivitySavedSearchesBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySavedSearchesBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // parent, which is the view bind expects. A non-null parent still supplies layout params, and
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_saved_searches, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its resource ID in id before searching, so breaking out of the labeled
   * block leaves id holding the ID that was not found. For example, if iv_back is found but
   * iv_edit_delete is not, the message names iv_edit_delete. Lookups stop at the first miss.
   */
  public static ActivitySavedSearchesBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_back;
      ImageView back = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.iv_edit_delete;
      AppCompatImageButton editDeleteButton =
          (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
      if (editDeleteButton == null) {
        break missingId;
      }

      id = R.id.ll_container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.refresh_saved_list;
      ZenvoZoSwipeRefreshLayout refreshLayout =
          (ZenvoZoSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_saved_searches;
      AutoLoadRecyclerView savedSearchesList =
          (AutoLoadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (savedSearchesList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      UnderlinedTextView cancelButton =
          (UnderlinedTextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed; the cast throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new ActivitySavedSearchesBinding((ConstraintLayout) rootView, back, editDeleteButton,
          container, refreshLayout, savedSearchesList, toolbar, toolbarTitle, cancelButton);
    }
    // Java keeps labels in a separate namespace, so this local may share the label's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
