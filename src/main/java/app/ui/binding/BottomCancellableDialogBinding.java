/*
 * Binds the bottom dialog layout, whose LinearLayout root also serves as the container field and
 * holds one required cancel text. inflate creates the view from its layout, optionally attaches
 * it, and then delegates to bind. bind throws if the cancel view is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.R;

public final class BottomCancellableDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView cancelText;

  public BottomCancellableDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView cancelText) {
    this.rootView = rootView;
    this.container = container;
    this.cancelText = cancelText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomCancellableDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomCancellableDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false so that parent only supplies layout
    // parameters. Attaching is done explicitly below, so parent must be non-null whenever
    // attachToParent is true, because addView is then called on it.
    View root = inflater.inflate(R.layout.dialog_bottom_cancellable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomCancellableDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container and rootView are the same object. The cast throws ClassCastException if the root
      // is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_cancel;
      TextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      return new BottomCancellableDialogBinding((LinearLayout) rootView, container, cancelText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
