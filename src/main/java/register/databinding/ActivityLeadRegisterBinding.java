/*
 * Inflates the activity_lead_register layout, or binds an existing copy, and exposes its
 * FrameLayout root plus three FrameLayout children. The one-argument inflate delegates with no
 * parent. The three-argument form inflates, optionally attaches, and passes the new root to bind.
 * bind looks up fl_progress, register_content and toolbar in that order and throws with the first
 * missing id's resource name.
 */
package register.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.register.R;

public final class ActivityLeadRegisterBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout flProgress;

  @NonNull
  public final FrameLayout registerContent;

  @NonNull
  public final FrameLayout toolbar;

  public ActivityLeadRegisterBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flProgress, @NonNull FrameLayout registerContent,
      @NonNull FrameLayout toolbar) {
    this.rootView = rootView;
    this.flProgress = flProgress;
    this.registerContent = registerContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLeadRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false means no addView is attempted, and the view comes
    // back unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLeadRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_lead_register, parent, false);
    // parent is marked @Nullable, but addView is called on it here, so attachToParent true
    // requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLeadRegisterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.fl_progress;
      FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
      if (flProgress == null) {
        break missingId;
      }

      id = R.id.register_content;
      FrameLayout registerContent = ViewBindings.findChildViewById(rootView, id);
      if (registerContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      FrameLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Each child lookup also casts, so a found view that is not a FrameLayout throws
      // ClassCastException rather than reaching the missing-view error. The root cast behaves the
      // same way.
      return new ActivityLeadRegisterBinding((FrameLayout) rootView, flProgress, registerContent,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
