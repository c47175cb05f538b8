/*
 * Binds a one-button message dialog: a ConstraintLayout root with an OK text, a centering
 * guideline and a message text. The inflate overloads create the view from its layout, attach it
 * only when asked, and pass it to bind. bind requires btn_ok, horizontal_center and tv_message and
 * throws naming the first one that is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.R;

public final class SomethingWasDoneDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView okButton;

  /**
   * The guideline draws nothing but is still a required child; dropping horizontal_center from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline horizontalCenter;

  @NonNull
  public final TextView messageText;

  public SomethingWasDoneDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView okButton, @NonNull Guideline horizontalCenter,
      @NonNull TextView messageText) {
    this.rootView = rootView;
    this.okButton = okButton;
    this.horizontalCenter = horizontalCenter;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SomethingWasDoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's XML layout attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SomethingWasDoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it below.
    View root = inflater.inflate(R.layout.dialog_something_was_done, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SomethingWasDoneDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run from btn_ok to tv_message, so if btn_ok and tv_message are both missing the
    // message names btn_ok.
    missingId: {
      id = R.id.btn_ok;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.horizontal_center;
      Guideline horizontalCenter = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCenter == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // A root of any other class than ConstraintLayout throws ClassCastException here.
      return new SomethingWasDoneDialogBinding((ConstraintLayout) rootView, okButton,
          horizontalCenter, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
