/*
 * Holds typed references to the views of the dialog_choose_share_type layout. inflate builds the
 * view tree and passes its root to bind, which looks up two text views and a divider below the
 * root and fails with the missing ID if any is absent. Callers use getRoot for the content and
 * reach the children through the public final fields.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.share.impl.R;

public final class DialogChooseShareTypeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvShareContacts;

  @NonNull
  public final TextView tvShareOther;

  @NonNull
  public final View divider;

  public DialogChooseShareTypeBinding(@NonNull ConstraintLayout root,
      @NonNull TextView tvShareContacts, @NonNull TextView tvShareOther, @NonNull View divider) {
    this.root = root;
    this.tvShareContacts = tvShareContacts;
    this.tvShareOther = tvShareOther;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogChooseShareTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless overload; without a parent, layout params declared on the XML root are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseShareTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind always runs on the returned root; when attachToParent is
    // true, parent must be non-null because it is then used to add the view.
    View root = inflater.inflate(R.layout.dialog_choose_share_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseShareTypeBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each step assigns id before searching, so a break leaves id holding exactly the ID that was
    // not found.
    missingId: {
      id = R.id.tv_share_contacts;
      TextView tvShareContacts = ViewBindings.findChildViewById(rootView, id);
      if (tvShareContacts == null) {
        break missingId;
      }

      id = R.id.tv_share_other;
      TextView tvShareOther = ViewBindings.findChildViewById(rootView, id);
      if (tvShareOther == null) {
        break missingId;
      }

      id = R.id.v_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout; a layout whose root is another view class throws
      // ClassCastException here instead of the missing-view error.
      return new DialogChooseShareTypeBinding((ConstraintLayout) rootView, tvShareContacts,
          tvShareOther, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
