/*
 * Gives typed access to the views of the URL form layout, R.layout.activity_select_url, which has
 * edit fields for a URL, its title and its type, each with an error text. The included error panel
 * is exposed through a nested AlertPanelBinding instead of a plain view. inflate builds the view
 * tree and passes its root to bind, which finds each required child in turn and throws at the
 * first one that is absent. Only when all are found does bind call the constructor, so a binding
 * it returns has every field non-null.
 */
package app.jewelry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.zenvozo.base.presentation.widget.ImeListenerEditText;
import com.zenvozo.jewelry.impl.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;
import app.ui.binding.AlertPanelBinding;

public final class SelectUrlBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EditText urlTypeEditText;

  public final ConstraintLayout urlFormLayout;

  public final FrameLayout cancelLayout;

  public final FrameLayout doneLayout;

  public final FrameLayout progressLayout;

  public final ImageView backImage;

  /**
   * A child binding over the included error panel; its own views are reached through this object,
   * not through fields of this class.
   */
  public final AlertPanelBinding errorLayout;

  public final FragmentContainerView networkStateContainer;

  public final ScrollView scrollView;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  public final ImeListenerEditText urlEditText;

  public final TextView urlErrorText;

  public final ImeListenerEditText urlTitleEditText;

  public final TextView urlTitleErrorText;

  public final TextView urlTitleText;

  public final TextView urlTitleTitleText;

  public final TextView urlTypeErrorText;

  public final TextView urlTypeTitleText;

  /**
   * Stores the arguments without checks. bind passes them by position, and seven parameters are
   * TextViews, so swapping two of them compiles but binds the wrong views.
   */
  public SelectUrlBinding(
      ConstraintLayout rootView,
      ConstraintLayout urlFormLayout,
      ImeListenerEditText urlEditText,
      ImeListenerEditText urlTitleEditText,
      EditText urlTypeEditText,
      FrameLayout cancelLayout,
      FrameLayout doneLayout,
      FrameLayout progressLayout,
      ImageView backImage,
      AlertPanelBinding errorLayout,
      FragmentContainerView networkStateContainer,
      ScrollView scrollView,
      Toolbar toolbar,
      TextView toolbarTitle,
      TextView urlErrorText,
      TextView urlTitleErrorText,
      TextView urlTitleText,
      TextView urlTitleTitleText,
      TextView urlTypeErrorText,
      TextView urlTypeTitleText) {
    this.rootView = rootView;
    this.urlFormLayout = urlFormLayout;
    this.urlEditText = urlEditText;
    this.urlTitleEditText = urlTitleEditText;
    this.urlTypeEditText = urlTypeEditText;
    this.cancelLayout = cancelLayout;
    this.doneLayout = doneLayout;
    this.progressLayout = progressLayout;
    this.backImage = backImage;
    this.errorLayout = errorLayout;
    this.networkStateContainer = networkStateContainer;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.urlErrorText = urlErrorText;
    this.urlTitleErrorText = urlTitleErrorText;
    this.urlTitleText = urlTitleText;
    this.urlTitleTitleText = urlTitleTitleText;
    this.urlTypeErrorText = urlTypeErrorText;
    this.urlTypeTitleText = urlTypeTitleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SelectUrlBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static SelectUrlBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // False is passed to the inflater even when attaching, so the parent only supplies layout
    // params; addView attaches afterwards. With attachToParent true, parent must be non-null or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_select_url, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be this layout's ConstraintLayout root, or the final cast throws a
   * ClassCastException. The first id not found, in the order below, is the one named in the error.
   */
  public static SelectUrlBinding bind(View rootView) {
    // A missing view breaks out of the block, leaving its id in "id".
    int id;
    missingId: {
      id = R.id.cl_url_form;
      ConstraintLayout urlFormLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (urlFormLayout == null) {
        break missingId;
      }

      id = R.id.et_url;
      ImeListenerEditText urlEditText = (ImeListenerEditText) ViewBindings.findChildViewById(rootView, id);
      if (urlEditText == null) {
        break missingId;
      }

      id = R.id.et_url_title;
      ImeListenerEditText urlTitleEditText = (ImeListenerEditText) ViewBindings.findChildViewById(rootView, id);
      if (urlTitleEditText == null) {
        break missingId;
      }

      id = R.id.et_url_type;
      EditText urlTypeEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (urlTypeEditText == null) {
        break missingId;
      }

      id = R.id.fl_cancel;
      FrameLayout cancelLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (cancelLayout == null) {
        break missingId;
      }

      id = R.id.fl_done;
      FrameLayout doneLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (doneLayout == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout progressLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.layout_error;
      // Fetched as a plain View because it is the root of the included panel, which is then handed
      // to AlertPanelBinding.bind to wrap.
      View errorLayout = ViewBindings.findChildViewById(rootView, id);
      if (errorLayout == null) {
        break missingId;
      }
      // Built before the remaining lookups; if a later view is missing, this nested binding is
      // dropped when the exception below is thrown.
      AlertPanelBinding binding_errorLayout = AlertPanelBinding.bind(errorLayout);

      id = R.id.network_state;
      FragmentContainerView networkStateContainer = (FragmentContainerView) ViewBindings.findChildViewById(rootView, id);
      if (networkStateContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.tv_url_error;
      TextView urlErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (urlErrorText == null) {
        break missingId;
      }

      // The layout id used here is tv_url_tile_error; renaming that id in the layout without
      // updating this line makes bind throw.
      id = R.id.tv_url_tile_error;
      TextView urlTitleErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (urlTitleErrorText == null) {
        break missingId;
      }

      id = R.id.tv_url_title;
      TextView urlTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (urlTitleText == null) {
        break missingId;
      }

      id = R.id.tv_url_title_title;
      TextView urlTitleTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (urlTitleTitleText == null) {
        break missingId;
      }

      id = R.id.tv_url_type_error;
      TextView urlTypeErrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (urlTypeErrorText == null) {
        break missingId;
      }

      id = R.id.tv_url_type_title;
      TextView urlTypeTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (urlTypeTitleText == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so each argument is non-null.
      return new SelectUrlBinding((ConstraintLayout) rootView, urlFormLayout, urlEditText,
          urlTitleEditText, urlTypeEditText, cancelLayout, doneLayout, progressLayout, backImage,
          binding_errorLayout, networkStateContainer, scrollView, toolbar, toolbarTitle,
          urlErrorText, urlTitleErrorText, urlTitleText, urlTitleTitleText, urlTypeErrorText,
          urlTypeTitleText);
    }
    // getResourceName turns the numeric id into package:type/name form, so the message names the
    // missing view, e.g. id/toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
