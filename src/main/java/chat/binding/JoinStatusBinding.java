/*
 * Holds the views of a join-status block under a ConstraintLayout root: a company image, the
 * fl_join_joined LinearLayout, a guideline, a checkmark and two labels. bind finds the six
 * children in order and throws with the resource name of the first absent one. Otherwise it passes
 * them all to the constructor, which stores them unchanged.
 */
package chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.chat.impl.R;

public final class JoinStatusBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView companyImage;

  /**
   * findChildViewById returns a generic type, so the assignment in bind inserts a cast, and a view
   * of another class under this id throws ClassCastException there.
   */
  @NonNull
  public final LinearLayout flJoinJoined;

  @NonNull
  public final Guideline gJoinStatus;

  @NonNull
  public final ImageView ivCheckmark;

  @NonNull
  public final TextView tvGroupName;

  @NonNull
  public final TextView tvMembershipStatus;

  public JoinStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView companyImage, @NonNull LinearLayout flJoinJoined,
      @NonNull Guideline gJoinStatus, @NonNull ImageView ivCheckmark,
      @NonNull TextView tvGroupName, @NonNull TextView tvMembershipStatus) {
    this.rootView = rootView;
    this.companyImage = companyImage;
    this.flJoinJoined = flJoinJoined;
    this.gJoinStatus = gJoinStatus;
    this.ivCheckmark = ivCheckmark;
    this.tvGroupName = tvGroupName;
    this.tvMembershipStatus = tvMembershipStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinStatusBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing id is reported by name.
    int id;
    // companyImage is tried first, so if it is absent the message names it even when later ids are
    // also missing. Example: with companyImage and fl_join_joined present and g_join_status
    // absent, two lookups succeed and the exception names g_join_status.
    missingId: {
      id = R.id.companyImage;
      ImageView companyImage = ViewBindings.findChildViewById(rootView, id);
      if (companyImage == null) {
        break missingId;
      }

      id = R.id.fl_join_joined;
      LinearLayout flJoinJoined = ViewBindings.findChildViewById(rootView, id);
      if (flJoinJoined == null) {
        break missingId;
      }

      id = R.id.g_join_status;
      Guideline gJoinStatus = ViewBindings.findChildViewById(rootView, id);
      if (gJoinStatus == null) {
        break missingId;
      }

      id = R.id.iv_checkmark;
      ImageView ivCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckmark == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvGroupName == null) {
        break missingId;
      }

      id = R.id.tv_membership_status;
      TextView tvMembershipStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMembershipStatus == null) {
        break missingId;
      }

      // Reached only after all six views were found; the ConstraintLayout cast on the root is the
      // last check.
      return new JoinStatusBinding((ConstraintLayout) rootView, companyImage, flJoinJoined,
          gJoinStatus, ivCheckmark, tvGroupName, tvMembershipStatus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
