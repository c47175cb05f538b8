/*
 * Binds the views of the add-items-to-list layout to final typed fields. inflate creates the view
 * tree from the layout resource, optionally adds it to a parent, and passes the root to bind. bind
 * can also be called directly on a root inflated elsewhere. It checks ten children in order and
 * throws on the first one that is absent, so a binding returned by bind has every field taken from
 * the tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.AutoLoadRecyclerView;
import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.lists.impl.R;

public final class ActivityAddItemsToListBinding implements ViewBinding {
  /**
   * The layout root; getRoot hands back this same instance, which bind cast from the passed View.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText searchQuery;

  @NonNull
  public final FrameLayout progress;

  /**
   * ConstraintLayout Group: changing its visibility changes all the views it references together.
   */
  @NonNull
  public final Group newListGroup;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final ImageView listIcon;

  /**
   * AutoLoadRecyclerView from the base widget package; bind requires the view under rv_lists to be
   * of this class.
   */
  @NonNull
  public final AutoLoadRecyclerView listRecycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final UnderlinedTextView newListButton;

  @NonNull
  public final TextView newListNameText;

  public ActivityAddItemsToListBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText searchQuery, @NonNull FrameLayout progress, @NonNull Group newListGroup,
      @NonNull ImageView backIcon, @NonNull ImageView listIcon,
      @NonNull AutoLoadRecyclerView listRecycler, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull UnderlinedTextView newListButton,
      @NonNull TextView newListNameText) {
    this.rootView = rootView;
    this.searchQuery = searchQuery;
    this.progress = progress;
    this.newListGroup = newListGroup;
    this.backIcon = backIcon;
    this.listIcon = listIcon;
    this.listRecycler = listRecycler;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.newListButton = newListButton;
    this.newListNameText = newListNameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the caller must add getRoot to the
   * hierarchy.
   */
  @NonNull
  public static ActivityAddItemsToListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddItemsToListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root with the parent's layout params, while false
    // keeps it unattached so that the layout root is returned.
    View root = inflater.inflate(R.layout.activity_add_items_to_list, parent, false);
    if (attachToParent) {
      // Needs a non-null parent; calling with attachToParent true and parent null throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddItemsToListBinding bind(@NonNull View rootView) {
    // Tracks the current lookup's ID; after a break, it identifies the missing view.
    int id;
    // Breaking out of this block is the only way to reach the error path below; a complete set of
    // views returns from inside it.
    missingId: {
      id = R.id.et_search_query;
      EditText searchQuery = ViewBindings.findChildViewById(rootView, id);
      if (searchQuery == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.group_new_list;
      Group newListGroup = ViewBindings.findChildViewById(rootView, id);
      if (newListGroup == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.iv_list;
      ImageView listIcon = ViewBindings.findChildViewById(rootView, id);
      if (listIcon == null) {
        break missingId;
      }

      id = R.id.rv_lists;
      AutoLoadRecyclerView listRecycler = ViewBindings.findChildViewById(rootView, id);
      if (listRecycler == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_list;
      UnderlinedTextView newListButton = ViewBindings.findChildViewById(rootView, id);
      if (newListButton == null) {
        break missingId;
      }

      id = R.id.tv_new_list_name;
      TextView newListNameText = ViewBindings.findChildViewById(rootView, id);
      if (newListNameText == null) {
        break missingId;
      }

      // Casting rootView requires the inflated layout's top view to be a ConstraintLayout.
      return new ActivityAddItemsToListBinding((ConstraintLayout) rootView, searchQuery, progress,
          newListGroup, backIcon, listIcon, listRecycler, toolbar, toolbarTitle, newListButton,
          newListNameText);
    }
    // Looks up the resource name of id, for example package:id/tv_new_list_name, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
