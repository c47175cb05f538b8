/*
 * Binds a row whose LinearLayout root holds a close icon and a member-name label. bind finds both
 * by id and throws with the resource name of the first absent one; otherwise it returns a binding
 * whose fields stay fixed.
 */
package chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.chat.impl.R;

public final class MemberRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvMemberName;

  public MemberRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivClose,
      @NonNull TextView tvMemberName) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvMemberName = tvMemberName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberRowBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing id is reported by name.
    int id;
    // iv_close is tried first, so when both views are absent only iv_close is named.
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      // The LinearLayout cast runs after both lookups, so a root of another type throws
      // ClassCastException rather than the missing-id error.
      return new MemberRowBinding((LinearLayout) rootView, ivClose, tvMemberName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
