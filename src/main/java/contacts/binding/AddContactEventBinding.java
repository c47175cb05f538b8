/*
 * Holds typed references to the views of the add-contact-event layout, with a ConstraintLayout
 * root. The inflate overloads create that layout and pass its root to bind. bind finds five
 * required children by id in order and either builds the binding or throws, naming the first id
 * that was not found.
 */
package contacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvozo.contacts.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddContactEventBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Field names follow the view ids, while the constructor parameters use descriptive names; the
   * constructor maps each parameter to the field in the same order.
   */
  public final FrameLayout flProgress;

  public final TabLayout tlContactEvents;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  public final ViewPager viewPager;

  public AddContactEventBinding(ConstraintLayout rootView,
      FrameLayout progressContainer, TabLayout contactEventsTabs,
      Toolbar toolbar, TextView toolbarTitle,
      ViewPager contactEventsPager) {
    this.rootView = rootView;
    this.flProgress = progressContainer;
    this.tlContactEvents = contactEventsTabs;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.viewPager = contactEventsPager;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching the result.
   */
  public static AddContactEventBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AddContactEventBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the inflated view; addView attaches it
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_add_contact_event, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the ConstraintLayout root; another type fails the cast once all five lookups
   * have succeeded.
   */
  public static AddContactEventBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each search, so after a break it holds the missing view's id. If toolbar is
    // absent, for example, the progress and tab lookups have passed and the message names toolbar.
    missingId: {
      id = R.id.fl_progress;
      FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.tl_contact_events;
      TabLayout contactEventsTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactEventsTabs == null) {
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

      id = R.id.vp_contact_events;
      ViewPager contactEventsPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (contactEventsPager == null) {
        break missingId;
      }

      // Reached only when all five views were found, so no field of the result is null.
      return new AddContactEventBinding((ConstraintLayout) rootView, progressContainer,
          contactEventsTabs, toolbar, toolbarTitle, contactEventsPager);
    }
    // getResourceName gives the package:type/name form of the id, so the NullPointerException
    // message shows the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
