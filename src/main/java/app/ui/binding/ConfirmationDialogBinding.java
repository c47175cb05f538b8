/*
 * Binds the confirmation dialog layout: a ConstraintLayout root with a guideline, a close icon, a
 * confirm text, two body texts, a title and an underlined decline text. The inflate overloads
 * create the view from the dialog layout and pass it to bind. bind looks up all seven children in
 * turn and builds the binding only when every one is found; otherwise it throws a
 * NullPointerException naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.R;
import com.zenvozo.base.presentation.widget.UnderlinedTextView;

public final class ConfirmationDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Guideline is a ConstraintLayout helper that positions other views and draws nothing. It is
   * still required here, so removing horizontal_center from the layout makes bind throw.
   */
  @NonNull
  public final Guideline horizontalCenter;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView confirmSomethingText;

  @NonNull
  public final TextView confirmSomethingSecondaryText;

  @NonNull
  public final TextView confirmTitle;

  /**
   * Typed as the custom UnderlinedTextView, so the view with tv_do_not_confirm must be that class
   * or a subclass. Otherwise the typed assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final UnderlinedTextView doNotConfirmText;

  public ConfirmationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline horizontalCenter, @NonNull ImageView closeIcon,
      @NonNull TextView confirmButton, @NonNull TextView confirmSomethingText,
      @NonNull TextView confirmSomethingSecondaryText, @NonNull TextView confirmTitle,
      @NonNull UnderlinedTextView doNotConfirmText) {
    this.rootView = rootView;
    this.horizontalCenter = horizontalCenter;
    this.closeIcon = closeIcon;
    this.confirmButton = confirmButton;
    this.confirmSomethingText = confirmSomethingText;
    this.confirmSomethingSecondaryText = confirmSomethingSecondaryText;
    this.confirmTitle = confirmTitle;
    this.doNotConfirmText = doNotConfirmText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's XML layout attributes are not
    // applied and the caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout parameters. Attaching happens below through addView,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, so a break from any step leaves the failing
    // ID for the message after the block.
    missingId: {
      id = R.id.horizontal_center;
      Guideline horizontalCenter = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCenter == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_confirm_something;
      TextView confirmSomethingText = ViewBindings.findChildViewById(rootView, id);
      if (confirmSomethingText == null) {
        break missingId;
      }

      // tv_confirm_something_1 is required just as tv_confirm_something is; removing either one
      // from the layout makes bind throw.
      id = R.id.tv_confirm_something_1;
      TextView confirmSomethingSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (confirmSomethingSecondaryText == null) {
        break missingId;
      }

      id = R.id.tv_confirm_title;
      TextView confirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmTitle == null) {
        break missingId;
      }

      id = R.id.tv_do_not_confirm;
      UnderlinedTextView doNotConfirmText = ViewBindings.findChildViewById(rootView, id);
      if (doNotConfirmText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException after all seven
      // lookups have already succeeded.
      return new ConfirmationDialogBinding((ConstraintLayout) rootView, horizontalCenter, closeIcon,
          confirmButton, confirmSomethingText, confirmSomethingSecondaryText, confirmTitle,
          doNotConfirmText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
