/*
 * Binds view_notifications_settings, whose children are inflated straight into a caller-supplied
 * parent rather than under a root of their own. inflate adds the layout's views to parent and then
 * binds parent itself, so the binding's root is that parent. bind finds a RecyclerView and a
 * TextView by id and throws, naming the first one missing.
 */
package app.settings.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.settings.R;

public final class NotificationsSettingsViewBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the children were added to, not an
   * element of this layout.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final RecyclerView rvDistributions;

  @NonNull
  public final TextView tvTitle;

  public NotificationsSettingsViewBinding(@NonNull View rootView,
      @NonNull RecyclerView rvDistributions, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.rvDistributions = rvDistributions;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationsSettingsViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must not be null: without it there is nowhere to add the views and nothing to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent and returns parent, so the result is
    // ignored and binding parent finds the newly added children.
    inflater.inflate(R.layout.view_notifications_settings, parent);
    return bind(parent);
  }

  @NonNull
  public static NotificationsSettingsViewBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported below.
    int id;
    missingId: {
      id = R.id.rv_distributions;
      RecyclerView rvDistributions = ViewBindings.findChildViewById(rootView, id);
      if (rvDistributions == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // No cast is applied, so any View that contains both ids can serve as the root.
      return new NotificationsSettingsViewBinding(rootView, rvDistributions, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
