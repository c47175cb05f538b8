/*
 * Follows the same pattern as the toolbar container binding, but its children are a FrameLayout
 * container and a TopBarView found by literal numeric ids. Inflating calls bind, which returns the
 * holder only when both children exist under a LinearLayout root.
 */
package app.bindings.common;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvozo.widget.TopBarView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopBarContainerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TopBarView topBar;

  public TopBarContainerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull TopBarView topBar) {
    this.rootView = rootView;
    this.container = container;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TopBarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without a container's layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TopBarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131558660, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TopBarContainerBinding bind(@NonNull View rootView) {
    // On the first missing child view, report its resource name.
    int id;
    missingId: {
      // The container is checked first, so when both children are absent only this id appears in
      // the message.
      id = 2131363522;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131364279;
      TopBarView topBar = (TopBarView) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other root type throws ClassCastException instead
      // of the missing-view error.
      return new TopBarContainerBinding((LinearLayout) rootView, container, topBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

}
