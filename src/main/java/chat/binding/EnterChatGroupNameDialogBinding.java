/*
 * Binds the group-name dialog layout: inflate builds the layout and hands its root to bind, which
 * finds the name field, done area, cancel text and title, or throws naming the first absent id.
 * The resulting object keeps those four views plus the ConstraintLayout root, all fixed after
 * construction.
 */
package chat.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.chat.impl.R;

public final class EnterChatGroupNameDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final EditText etGroupName;

  @NonNull
  public final FrameLayout flDone;

  @NonNull
  public final UnderlinedTextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  public EnterChatGroupNameDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etGroupName, @NonNull FrameLayout flDone,
      @NonNull UnderlinedTextView tvCancel, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etGroupName = etGroupName;
    this.flDone = flDone;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToParent false so the parent only supplies layout params, then adds the
   * root itself when asked; a true attachToParent therefore needs a non-null parent. bind runs
   * after the optional addView, so a missing id throws with the root already attached.
   */
  @NonNull
  public static EnterChatGroupNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_enter_chat_group_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterChatGroupNameDialogBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing id is reported by name.
    int id;
    // The order et_group_name, fl_done, tv_cancel, tv_title decides which id is reported when
    // several are absent: with both fl_done and tv_title gone, only fl_done is named.
    missingId: {
      id = R.id.et_group_name;
      EditText etGroupName = ViewBindings.findChildViewById(rootView, id);
      if (etGroupName == null) {
        break missingId;
      }

      id = R.id.fl_done;
      FrameLayout flDone = ViewBindings.findChildViewById(rootView, id);
      if (flDone == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      UnderlinedTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout; it is checked only
      // after all four lookups succeed.
      return new EnterChatGroupNameDialogBinding((ConstraintLayout) rootView, etGroupName, flDone,
          tvCancel, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
