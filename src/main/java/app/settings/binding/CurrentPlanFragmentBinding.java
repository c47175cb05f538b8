/*
 * Holds typed references to the views of the fragment_current_plan layout: a ConstraintLayout root
 * with a FrameLayout, an ImageView and three TextViews. Both inflate overloads build the view tree
 * and pass its root to bind. bind looks each child up by id and either constructs the binding or
 * throws, naming the first id it could not find. The binding stores references only and keeps no
 * other state.
 */
package app.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.settings.R;

public final class CurrentPlanFragmentBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the inflated root to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCustomerService;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView tvCustomerService;

  @NonNull
  public final TextView tvSubscriptionExpiration;

  @NonNull
  public final TextView tvSubscriptionType;

  public CurrentPlanFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCustomerService, @NonNull ImageView imageView9,
      @NonNull TextView tvCustomerService, @NonNull TextView tvSubscriptionExpiration,
      @NonNull TextView tvSubscriptionType) {
    this.rootView = rootView;
    this.flCustomerService = flCustomerService;
    this.imageView9 = imageView9;
    this.tvCustomerService = tvCustomerService;
    this.tvSubscriptionExpiration = tvSubscriptionExpiration;
    this.tvSubscriptionType = tvSubscriptionType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CurrentPlanFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CurrentPlanFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params; the attach happens
    // separately below. A true attachToParent with a null parent fails at addView with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_current_plan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CurrentPlanFragmentBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported below.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just tried, and the
    // only normal way to leave the block is the return. For example, if both tv_customer_service
    // and tv_subscription_type are absent, the break at tv_customer_service comes first, so only
    // that name reaches the message.
    missingId: {
      id = R.id.fl_customer_service;
      FrameLayout flCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (flCustomerService == null) {
        break missingId;
      }

      id = R.id.imageView9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.tv_customer_service;
      TextView tvCustomerService = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerService == null) {
        break missingId;
      }

      id = R.id.tv_subscription_expiration;
      TextView tvSubscriptionExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionExpiration == null) {
        break missingId;
      }

      id = R.id.tv_subscription_type;
      TextView tvSubscriptionType = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscriptionType == null) {
        break missingId;
      }

      // This cast runs only after all five children are found, and it throws ClassCastException if
      // rootView is not a ConstraintLayout.
      return new CurrentPlanFragmentBinding((ConstraintLayout) rootView, flCustomerService,
          imageView9, tvCustomerService, tvSubscriptionExpiration, tvSubscriptionType);
    }
    // getResourceName yields the full package:id/name form, for example
    // <package>:id/fl_customer_service, which makes up the whole tail of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
