/*
 * Holds the views of one participant entry under a ConstraintLayout root: a rounded logo image,
 * the ivRightAction image, and labels for an admin badge, a company name and a participant name.
 * bind searches for the five children in order and throws naming the first absent id. Otherwise it
 * builds the binding through the constructor, which only stores references.
 */
package chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.RoundedImageView;
import com.zenvozo.chat.impl.R;

public final class ParticipantItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Typed as RoundedImageView; the generic lookup in bind casts to this class, so the layout must
   * use it or a subclass at iv_participant_logo.
   */
  @NonNull
  public final RoundedImageView ivParticipantLogo;

  @NonNull
  public final ImageView ivRightAction;

  @NonNull
  public final TextView tvAdminBadge;

  @NonNull
  public final TextView tvCompanyName;

  @NonNull
  public final TextView tvParticipantName;

  public ParticipantItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView ivParticipantLogo, @NonNull ImageView ivRightAction,
      @NonNull TextView tvAdminBadge, @NonNull TextView tvCompanyName,
      @NonNull TextView tvParticipantName) {
    this.rootView = rootView;
    this.ivParticipantLogo = ivParticipantLogo;
    this.ivRightAction = ivRightAction;
    this.tvAdminBadge = tvAdminBadge;
    this.tvCompanyName = tvCompanyName;
    this.tvParticipantName = tvParticipantName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParticipantItemBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing id is reported by name.
    int id;
    // Example: if iv_participant_logo and iv_right_action are present but tv_admin_badge is
    // absent, id is R.id.tv_admin_badge when the block breaks.
    missingId: {
      id = R.id.iv_participant_logo;
      RoundedImageView ivParticipantLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivParticipantLogo == null) {
        break missingId;
      }

      id = R.id.iv_right_action;
      ImageView ivRightAction = ViewBindings.findChildViewById(rootView, id);
      if (ivRightAction == null) {
        break missingId;
      }

      id = R.id.tv_admin_badge;
      TextView tvAdminBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvAdminBadge == null) {
        break missingId;
      }

      id = R.id.tv_company_name;
      TextView tvCompanyName = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyName == null) {
        break missingId;
      }

      id = R.id.tv_participant_name;
      TextView tvParticipantName = ViewBindings.findChildViewById(rootView, id);
      if (tvParticipantName == null) {
        break missingId;
      }

      // Reached only when all five lookups found a view; the ConstraintLayout cast on the root is
      // checked last.
      return new ParticipantItemBinding((ConstraintLayout) rootView, ivParticipantLogo,
          ivRightAction, tvAdminBadge, tvCompanyName, tvParticipantName);
    }
    // getResourceName resolves the id against the root's resources and gives package:type/entry
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
