/*
 * Binds the dialog_item_shared layout: inflate creates the tree from XML and hands its root to
 * bind, which finds a guideline and three text views and wraps them with the root in one object of
 * final fields. A missing child stops binding with a NullPointerException naming that ID.
 */
package ui.binding;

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

import com.zenvozo.share.impl.R;

public final class DialogItemSharedBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  /**
   * The Guideline is looked up like the text views, so removing it from the layout breaks binding
   * even though it draws nothing.
   */
  @NonNull
  public final Guideline horizontalCenter;

  @NonNull
  public final TextView tvItemShared;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvShareTarget;

  public DialogItemSharedBinding(@NonNull ConstraintLayout root,
      @NonNull Guideline horizontalCenter, @NonNull TextView tvItemShared, @NonNull TextView tvOk,
      @NonNull TextView tvShareTarget) {
    this.root = root;
    this.horizontalCenter = horizontalCenter;
    this.tvItemShared = tvItemShared;
    this.tvOk = tvOk;
    this.tvShareTarget = tvShareTarget;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogItemSharedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogItemSharedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; the view is added by hand afterwards, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_item_shared, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogItemSharedBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Lookups run in the order horizontal_center, tv_item_shared, tv_ok, tv_share_target, so when
    // several views are absent only the first in this order is reported.
    missingId: {
      id = R.id.horizontal_center;
      Guideline horizontalCenter = ViewBindings.findChildViewById(rootView, id);
      if (horizontalCenter == null) {
        break missingId;
      }

      id = R.id.tv_item_shared;
      TextView tvItemShared = ViewBindings.findChildViewById(rootView, id);
      if (tvItemShared == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_share_target;
      TextView tvShareTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvShareTarget == null) {
        break missingId;
      }

      return new DialogItemSharedBinding((ConstraintLayout) rootView, horizontalCenter,
          tvItemShared, tvOk, tvShareTarget);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
