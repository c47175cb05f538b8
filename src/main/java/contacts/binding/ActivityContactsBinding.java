/*
 * Holds typed references to the views of the contacts list layout, whose root is a
 * ConstraintLayout. The inflate overloads create that layout and pass its root to bind. bind looks
 * up fourteen required children by id, one after another, and either builds the binding from them
 * or throws, naming the first id that was absent. The constructor only stores its arguments, so a
 * binding built directly can hold whatever the caller passes.
 */
package contacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.base.presentation.widget.ZenvoZoSwipeRefreshLayout;
import com.zenvozo.contacts.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityContactsBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; bind obtains it by casting the inflated view rather than
   * by an id lookup.
   */
  public final ConstraintLayout rootView;

  public final FloatingActionButton createContactButton;

  public final EditText searchQueryInput;

  public final FrameLayout searchContainer;

  /**
   * A constraint-layout Group: setting its visibility changes the visibility of each view it
   * references in the layout.
   */
  public final Group emptyViewGroup;

  public final ImageView ixdeTixIcon;

  public final ImageView emptyListIcon;

  public final FragmentContainerView networkStateContainer;

  public final EmptyAutoLoadRecyclerView contactsRecyclerView;

  public final ZenvoZoSwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  public final ImageView toolbarLeftButton;

  public final TextView toolbarTitle;

  public final TextView emptyListHeader;

  public final TextView emptyListHeader2;

  public ActivityContactsBinding(ConstraintLayout rootView,
      FloatingActionButton createContactButton, EditText searchQueryInput,
      FrameLayout searchContainer, Group emptyViewGroup,
      ImageView ixdeTixIcon, ImageView emptyListIcon,
      FragmentContainerView networkStateContainer,
      EmptyAutoLoadRecyclerView contactsRecyclerView,
      ZenvoZoSwipeRefreshLayout refreshLayout, Toolbar toolbar,
      ImageView toolbarLeftButton, TextView toolbarTitle,
      TextView emptyListHeader, TextView emptyListHeader2) {
    this.rootView = rootView;
    this.createContactButton = createContactButton;
    this.searchQueryInput = searchQueryInput;
    this.searchContainer = searchContainer;
    this.emptyViewGroup = emptyViewGroup;
    this.ixdeTixIcon = ixdeTixIcon;
    this.emptyListIcon = emptyListIcon;
    this.networkStateContainer = networkStateContainer;
    this.contactsRecyclerView = contactsRecyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarTitle = toolbarTitle;
    this.emptyListHeader = emptyListHeader;
    this.emptyListHeader2 = emptyListHeader2;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout params are not generated
   * for any container.
   */
  public static ActivityContactsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityContactsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated view rather than the parent.
    // Attaching is done afterwards by addView, which requires a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contacts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root of this layout; any other type fails the cast at
   * the end, after every lookup has passed.
   */
  public static ActivityContactsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is assigned before each search, so a break leaves it holding the id of the view that was
    // missing. If rv_contacts is absent, for example, the seven lookups before it have succeeded,
    // and the exception names rv_contacts.
    missingId: {
      id = R.id.btn_create_contact;
      FloatingActionButton createContactButton =
          (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (createContactButton == null) {
        break missingId;
      }

      id = R.id.et_search_query;
      EditText searchQueryInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchQueryInput == null) {
        break missingId;
      }

      id = R.id.fl_search_container;
      FrameLayout searchContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.group_empty_view;
      Group emptyViewGroup = (Group) ViewBindings.findChildViewById(rootView, id);
      if (emptyViewGroup == null) {
        break missingId;
      }

      id = R.id.ic_member_directory;
      ImageView ixdeTixIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ixdeTixIcon == null) {
        break missingId;
      }

      id = R.id.iv_empty_list_icon;
      ImageView emptyListIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (emptyListIcon == null) {
        break missingId;
      }

      id = R.id.network_state;
      FragmentContainerView networkStateContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (networkStateContainer == null) {
        break missingId;
      }

      // The list view is a custom widget class, so a layout that defines rv_contacts with another
      // view type fails this cast with a ClassCastException rather than taking the missing-view
      // path.
      id = R.id.rv_contacts;
      EmptyAutoLoadRecyclerView contactsRecyclerView =
          (EmptyAutoLoadRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (contactsRecyclerView == null) {
        break missingId;
      }

      id = R.id.sr_refresh_contacts;
      ZenvoZoSwipeRefreshLayout refreshLayout =
          (ZenvoZoSwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_left_button;
      ImageView toolbarLeftButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_empty_list_header;
      TextView emptyListHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyListHeader == null) {
        break missingId;
      }

      id = R.id.tv_empty_list_header2;
      TextView emptyListHeader2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyListHeader2 == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view, so all fields of the returned binding are
      // non-null.
      return new ActivityContactsBinding((ConstraintLayout) rootView, createContactButton,
          searchQueryInput, searchContainer, emptyViewGroup, ixdeTixIcon, emptyListIcon,
          networkStateContainer, contactsRecyclerView, refreshLayout, toolbar, toolbarLeftButton,
          toolbarTitle, emptyListHeader, emptyListHeader2);
    }
    // Reached only through a break; getResourceName converts the numeric id into its
    // package:type/name form so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, instead of returning null, keeps callers from ever holding a binding with
    // missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
