/*
 * Gives typed access to the views of the fragment_find_diamonds layout, whose root is a
 * RelativeLayout. inflate builds the hierarchy from that layout, optionally adds it to a parent,
 * and passes the inflated root to bind. bind finds twelve required children by ID, casts each one,
 * and throws at the first that is absent. When built by bind, the root is exposed twice, as
 * rootView and contentRoot, which are the same object.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvozo.diamonds.impl.R;
import com.zenvozo.diamonds.impl.widget.BuyNowCheckBox;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding class for the layout fragment_find_diamonds.
 */
public final class FindDiamondsBinding implements ViewBinding {
  /**
   * Set from the same argument as contentRoot when built by bind, so changes through either field
   * affect one view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BuyNowCheckBox cbBuyNow;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clReset;

  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final ConstraintLayout clSearch;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView ivReset;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ComposeView quickNavigation;

  @NonNull
  public final RecyclerView rvFormValues;

  @NonNull
  public final TextView tvReset;

  @NonNull
  public final TextView tvSearch;

  public FindDiamondsBinding(@NonNull RelativeLayout rootView,
      @NonNull BuyNowCheckBox cbBuyNow, @NonNull ConstraintLayout clBottom,
      @NonNull ConstraintLayout clReset, @NonNull RelativeLayout contentRoot,
      @NonNull ConstraintLayout clSearch, @NonNull FrameLayout flProgress,
      @NonNull Guideline guideline, @NonNull ImageView ivReset, @NonNull ImageView ivSearch,
      @NonNull ComposeView quickNavigation, @NonNull RecyclerView rvFormValues,
      @NonNull TextView tvReset, @NonNull TextView tvSearch) {
    this.rootView = rootView;
    this.cbBuyNow = cbBuyNow;
    this.clBottom = clBottom;
    this.clReset = clReset;
    this.contentRoot = contentRoot;
    this.clSearch = clSearch;
    this.flProgress = flProgress;
    this.guideline = guideline;
    this.ivReset = ivReset;
    this.ivSearch = ivSearch;
    this.quickNavigation = quickNavigation;
    this.rvFormValues = rvFormValues;
    this.tvReset = tvReset;
    this.tvSearch = tvSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FindDiamondsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no parent supplies layout params, and the root is attached nowhere; the
    // caller decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FindDiamondsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false even when a parent is given still lets the parent create layout params for the
    // root. It also makes inflate return the layout's own root rather than the parent, and that
    // root is what bind must get, since bind casts it to RelativeLayout.
    View root = inflater.inflate(R.layout.fragment_find_diamonds, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it; the
    // root is added with the params set during inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FindDiamondsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      id = R.id.cb_buy_now;
      BuyNowCheckBox cbBuyNow = (BuyNowCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (cbBuyNow == null) {
        break missingId;
      }

      id = R.id.cl_bottom;
      ConstraintLayout clBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_reset;
      ConstraintLayout clReset = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clReset == null) {
        break missingId;
      }

      // contentRoot needs no lookup and is never null, because it is the root itself. This cast
      // comes after the cl_reset check. So a root of another type throws ClassCastException here
      // only if cb_buy_now, cl_bottom and cl_reset were all found; otherwise the missing-view
      // exception comes first.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.cl_search;
      ConstraintLayout clSearch = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clSearch == null) {
        break missingId;
      }

      id = R.id.fl_progress;
      FrameLayout flProgress = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_reset;
      ImageView ivReset = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivReset == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.quick_navigation;
      // The cast requires a ComposeView in the layout under this ID; any other view class fails
      // here.
      ComposeView quickNavigation = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (quickNavigation == null) {
        break missingId;
      }

      id = R.id.rv_form_values;
      RecyclerView rvFormValues = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFormValues == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      TextView tvReset = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      // The root is cast again here, so rootView and contentRoot receive the same object.
      return new FindDiamondsBinding((RelativeLayout) rootView, cbBuyNow, clBottom, clReset,
          contentRoot, clSearch, flProgress, guideline, ivReset, ivSearch, quickNavigation,
          rvFormValues, tvReset, tvSearch);
    }
    // id still holds the ID whose lookup returned null; for example, if cl_search is the first
    // absent view, the message names cl_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
