/*
 * Holds typed references to the views of the contact details layout, whose root is a MotionLayout.
 * The inflate overloads create the layout and pass its root to bind, which looks up each required
 * child by id in a fixed order. bind either builds the binding from all of them or throws, naming
 * the first id it could not find. The constructor only stores what it is given.
 */
package contacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.zenvozo.contacts.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityContactDetailsBinding implements ViewBinding {
  /**
   * The layout root that getRoot returns; when the binding comes from bind, contactDetailsLayout
   * holds the same view.
   */
  public final MotionLayout rootView;

  public final Button deleteButton;

  public final FrameLayout progressContainer;

  public final ImageView deleteContactIcon;

  public final ImageView editContactIcon;

  public final ImageView editImageIcon;

  public final ImageView toolbarLeftButton;

  public final MotionLayout contactDetailsLayout;

  public final FragmentContainerView networkStateContainer;

  public final TabLayout contactDetailsTabs;

  public final Toolbar toolbar;

  public final TextView contactNameText;

  public final TextView contactEmailText;

  public final ViewPager contactPager;

  public ActivityContactDetailsBinding(MotionLayout rootView,
      Button deleteButton, FrameLayout progressContainer,
      ImageView deleteContactIcon, ImageView editContactIcon,
      ImageView editImageIcon, ImageView toolbarLeftButton,
      MotionLayout contactDetailsLayout,
      FragmentContainerView networkStateContainer, TabLayout contactDetailsTabs,
      Toolbar toolbar, TextView contactNameText,
      TextView contactEmailText, ViewPager contactPager) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.progressContainer = progressContainer;
    this.deleteContactIcon = deleteContactIcon;
    this.editContactIcon = editContactIcon;
    this.editImageIcon = editImageIcon;
    this.toolbarLeftButton = toolbarLeftButton;
    this.contactDetailsLayout = contactDetailsLayout;
    this.networkStateContainer = networkStateContainer;
    this.contactDetailsTabs = contactDetailsTabs;
    this.toolbar = toolbar;
    this.contactNameText = contactNameText;
    this.contactEmailText = contactEmailText;
    this.contactPager = contactPager;
  }

  public MotionLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not generated for any container and
   * the view is not attached anywhere.
   */
  public static ActivityContactDetailsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityContactDetailsBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because inflate would then return the parent
    // instead of the inflated view that bind needs. The parent is still passed so the root's
    // layout params are created for it. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the layout's MotionLayout root; another type makes the cast below throw a
   * ClassCastException once all the lookups have succeeded.
   */
  public static ActivityContactDetailsBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so after a break, id names the missing view. For
    // example, if fl_progress is absent, the button lookup has already succeeded, id is
    // fl_progress, and the exception message names that resource.
    missingId: {
      id = R.id.btn_contact;
      Button deleteButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout progressContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.iv_delete_contact;
      ImageView deleteContactIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (deleteContactIcon == null) {
        break missingId;
      }

      id = R.id.iv_edit_contact;
      ImageView editContactIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editContactIcon == null) {
        break missingId;
      }

      id = R.id.iv_edit_image;
      ImageView editImageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (editImageIcon == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_left_button;
      ImageView toolbarLeftButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftButton == null) {
        break missingId;
      }

      // Not looked up by id: the root itself is cast, so this field and rootView are the same
      // object.
      MotionLayout contactDetailsLayout = (MotionLayout) rootView;

      id = R.id.network_state;
      FragmentContainerView networkStateContainer =
          (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (networkStateContainer == null) {
        break missingId;
      }

      id = R.id.tl_contact_details;
      TabLayout contactDetailsTabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (contactDetailsTabs == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_contact;
      TextView contactNameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactNameText == null) {
        break missingId;
      }

      id = R.id.tv_contact_email;
      TextView contactEmailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contactEmailText == null) {
        break missingId;
      }

      id = R.id.vp_contact;
      ViewPager contactPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (contactPager == null) {
        break missingId;
      }

      // Reached only when all twelve lookups found a view, so every view field of the returned
      // binding is non-null.
      return new ActivityContactDetailsBinding((MotionLayout) rootView, deleteButton,
          progressContainer, deleteContactIcon, editContactIcon, editImageIcon, toolbarLeftButton,
          contactDetailsLayout, networkStateContainer, contactDetailsTabs, toolbar, contactNameText,
          contactEmailText, contactPager);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
