/*
 * Holds direct references to the views of an alert panel laid out in a ConstraintLayout: an icon,
 * a message, a heading text and a retry text. bind looks up each view by ID under the given root.
 * It returns a filled binding, or throws naming the first ID it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.R;

public final class AlertPanelBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView alertIcon;

  @NonNull
  public final TextView alertMessage;

  @NonNull
  public final TextView oopsText;

  @NonNull
  public final TextView retryButton;

  public AlertPanelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView alertIcon,
      @NonNull TextView alertMessage, @NonNull TextView oopsText, @NonNull TextView retryButton) {
    this.rootView = rootView;
    this.alertIcon = alertIcon;
    this.alertMessage = alertMessage;
    this.oopsText = oopsText;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AlertPanelBinding bind(@NonNull View rootView) {
    // id is declared outside the labelled block so that, after a break, it still holds the ID
    // whose lookup failed, and the error message below reports that ID.
    int id;
    missingId: {
      id = R.id.iv_alert;
      ImageView alertIcon = ViewBindings.findChildViewById(rootView, id);
      if (alertIcon == null) {
        break missingId;
      }

      id = R.id.tv_alert_message;
      TextView alertMessage = ViewBindings.findChildViewById(rootView, id);
      if (alertMessage == null) {
        break missingId;
      }

      id = R.id.tv_oops;
      TextView oopsText = ViewBindings.findChildViewById(rootView, id);
      if (oopsText == null) {
        break missingId;
      }

      id = R.id.tv_retry;
      TextView retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a ConstraintLayout; any other view type
      // fails here with a ClassCastException instead of the missing-view error.
      return new AlertPanelBinding((ConstraintLayout) rootView, alertIcon, alertMessage, oopsText,
          retryButton);
    }
    // getResourceName turns the numeric ID into its package:type/name form, so the message names
    // the layout ID that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
