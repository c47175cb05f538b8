/*
 * Connects the activity_calculator layout to typed references. Both inflate overloads create the
 * view tree and pass its root to bind. bind finds the two FrameLayouts by id and returns them
 * together with the root. It throws if either one is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.price.impl.R;

/**
 * A view binding class for the layout file R.layout.activity_calculator.
 */
public final class CalculatorBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout calculatorFragment;

  @NonNull
  public final FrameLayout toolbar;

  public CalculatorBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout calculatorFragment,
      @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.calculatorFragment = calculatorFragment;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root gets layout params from it. Attaching is
    // left to addView, so it happens only when asked. A true attachToParent with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_calculator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.calculator_fragment;
      FrameLayout calculatorFragment = ViewBindings.findChildViewById(rootView, id);
      if (calculatorFragment == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast runs only after both children are found. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new CalculatorBinding((LinearLayout) rootView, calculatorFragment, toolbar);
    }
    // id still holds the lookup that failed, so the message names the first missing view in search
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
