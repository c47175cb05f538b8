/*
 * Binds the remove-message confirmation dialog layout to its ConstraintLayout root, a yes
 * container, a cancel text and a title. inflate builds the tree and passes the root to bind, which
 * requires all three children by id and throws on the first absent one. The references are final
 * and set only by the constructor.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.chat.impl.R;

public final class DialogConfirmRemoveMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout yesContainer;

  /**
   * Typed as the project's UnderlinedTextView. If tv_cancel names a view of another class, bind's
   * assignment throws ClassCastException.
   */
  @NonNull
  public final UnderlinedTextView cancelText;

  @NonNull
  public final TextView titleText;

  public DialogConfirmRemoveMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout yesContainer, @NonNull UnderlinedTextView cancelText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.yesContainer = yesContainer;
    this.cancelText = cancelText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmRemoveMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmRemoveMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the dialog's own root even when a parent is
    // given for its layout params.
    View root = inflater.inflate(R.layout.dialog_confirm_remove_message, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmRemoveMessageBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be named in the exception.
    int id;
    // A break on the first null lookup skips the return. For example, if both fl_yes and tv_title
    // are missing, only fl_yes is reported.
    missingId: {
      id = R.id.fl_yes;
      FrameLayout yesContainer = ViewBindings.findChildViewById(rootView, id);
      if (yesContainer == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      UnderlinedTextView cancelText = ViewBindings.findChildViewById(rootView, id);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed. The cast requires the dialog layout's root
      // to be a ConstraintLayout.
      return new DialogConfirmRemoveMessageBinding((ConstraintLayout) rootView, yesContainer,
          cancelText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
