/*
 * Binds the activity_license layout: a LinearLayout root holding a FragmentContainerView and an
 * included toolbar. inflate creates the tree and hands its root to bind, which finds both children
 * by id and throws, naming the first one absent. The toolbar is not kept as a raw view. The view
 * found for it is passed to ToolbarBinding2.bind, and the toolbar's own children are reached
 * through that nested binding.
 */
package app.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.settings.R;

import app.ui.binding.ToolbarBinding2;

public final class LicenseActivityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * A nested binding, not a View, built in bind from the child whose id is toolbar.
   */
  @NonNull
  public final ToolbarBinding2 toolbar;

  public LicenseActivityBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView fragmentContainer, @NonNull ToolbarBinding2 toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only provides layout params. Passing attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_license, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View _toolbar = ViewBindings.findChildViewById(rootView, id);
      if (_toolbar == null) {
        break missingId;
      }
      // Reached only after the toolbar view is found. No exception from this nested bind is caught
      // here, so such a failure does not go through the missing-id message below.
      ToolbarBinding2 toolbar = ToolbarBinding2.bind(_toolbar);

      // The cast requires the layout's top element to be a LinearLayout; it runs after both
      // lookups succeed.
      return new LicenseActivityBinding((LinearLayout) rootView, fragmentContainer, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
