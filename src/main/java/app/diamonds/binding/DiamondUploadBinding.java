/*
 * Binds R.layout.activity_diamond_upload: a LinearLayout root and five children found by ID,
 * namely an ImageView btn_history, FrameLayouts fragment_container and toolbar, an ImageView
 * toolbar_left_button and a TextView toolbar_title. inflate passes the inflated root to bind. bind
 * looks up the children in that order and throws NullPointerException naming the first one not
 * found, so an instance is built only when all five are present.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenvozo.diamonds.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DiamondUploadBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView btnHistory;

  public final FrameLayout fragmentContainer;

  public final FrameLayout toolbar;

  public final ImageView toolbarLeftButton;

  public final TextView toolbarTitle;

  public DiamondUploadBinding(LinearLayout rootView, ImageView btnHistory,
      FrameLayout fragmentContainer, FrameLayout toolbar,
      ImageView toolbarLeftButton, TextView toolbarTitle) {
    this.rootView = rootView;
    this.btnHistory = btnHistory;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
    this.toolbarLeftButton = toolbarLeftButton;
    this.toolbarTitle = toolbarTitle;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DiamondUploadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DiamondUploadBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout root itself; a given parent still
    // provides its layout params.
    View root = inflater.inflate(R.layout.activity_diamond_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * btn_history is looked up first, so a layout missing it fails with that name even if later IDs
   * are also absent.
   */
  public static DiamondUploadBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_history;
      ImageView btnHistory = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnHistory == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_left_button;
      // btnHistory and toolbarLeftButton are both ImageView and differ only by ID, so swapping
      // their IDs in the layout would bind them crosswise without any error.
      ImageView toolbarLeftButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarLeftButton == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException when bind is given a view of
      // another type.
      return new DiamondUploadBinding((LinearLayout) rootView, btnHistory, fragmentContainer,
          toolbar, toolbarLeftButton, toolbarTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
