/*
 * Wraps an already inflated row whose RelativeLayout root holds a SwitchCompat and a TextView. It
 * has no inflate method, so the row must be created elsewhere and passed to bind. bind finds the
 * two children by id and throws, naming the first one missing.
 */
package app.settings.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.settings.R;

public final class SwitchItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SwitchCompat switchEnabled;

  @NonNull
  public final TextView tvName;

  /**
   * Stores the references unchecked; only bind confirms that both children exist.
   */
  public SwitchItemBinding(@NonNull RelativeLayout rootView,
      @NonNull SwitchCompat switchEnabled, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.switchEnabled = switchEnabled;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * The root must be a RelativeLayout. The cast at the end runs only after both children are
   * found.
   */
  @NonNull
  public static SwitchItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported below.
    int id;
    // switch_enabled is checked before tv_name, so if both are absent, switch_enabled is the name
    // reported.
    missingId: {
      id = R.id.switch_enabled;
      SwitchCompat switchEnabled = ViewBindings.findChildViewById(rootView, id);
      if (switchEnabled == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new SwitchItemBinding((RelativeLayout) rootView, switchEnabled, tvName);
    }
    // The id name comes back in package:id/name form, for example <package>:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
