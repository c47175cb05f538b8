/*
 * Binds R.layout.activity_saved_searches_v2, a LinearLayout root holding two FrameLayouts with IDs
 * fragment_container and toolbar. inflate hands the inflated root to bind. bind requires both
 * children and throws NullPointerException naming the first missing ID, so a returned instance has
 * both fields set.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.zenvozo.diamonds.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivitySavedSearchesV2Binding implements ViewBinding {
  public final LinearLayout rootView;

  public final FrameLayout fragmentContainer;

  public final FrameLayout toolbar;

  public ActivitySavedSearchesV2Binding(LinearLayout rootView,
      FrameLayout fragmentContainer, FrameLayout toolbar) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivitySavedSearchesV2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySavedSearchesV2Binding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back for bind; attaching, if asked,
    // is a separate addView on a parent that must then be non-null.
    View root = inflater.inflate(R.layout.activity_saved_searches_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivitySavedSearchesV2Binding bind(View rootView) {
    int id;
    missingId: {
      // fragment_container is checked before toolbar, so when both are absent the message names
      // fragment_container.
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

      return new ActivitySavedSearchesV2Binding((LinearLayout) rootView, fragmentContainer,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
