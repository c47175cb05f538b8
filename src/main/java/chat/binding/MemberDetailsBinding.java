/*
 * Gives typed access to a member-details panel made of a guideline and nine text views under a
 * ConstraintLayout root. bind looks up the ten children in a fixed order and throws with the
 * resource name of the first absent one. When all of them exist, it passes them to the
 * constructor, which stores each as a final field, so the binding never changes after creation.
 */
package chat.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.chat.impl.R;

public final class MemberDetailsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Looked up like the text views, so removing this guideline from the layout makes bind throw,
   * even though a ConstraintLayout guideline draws nothing.
   */
  @NonNull
  public final Guideline guideline16;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvCompanyTitle;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLocationTitle;

  @NonNull
  public final TextView tvMemberName;

  @NonNull
  public final TextView tvRapnetid;

  @NonNull
  public final TextView tvRapnetidTitle;

  @NonNull
  public final TextView tvRating;

  @NonNull
  public final TextView tvRatingTitle;

  /**
   * Stores arguments in parameter order, and bind supplies them in the order it found them.
   * Swapping two TextView parameters here would still compile but bind those views to the wrong
   * fields.
   */
  public MemberDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline16, @NonNull TextView tvCompany,
      @NonNull TextView tvCompanyTitle, @NonNull TextView tvLocation,
      @NonNull TextView tvLocationTitle, @NonNull TextView tvMemberName,
      @NonNull TextView tvRapnetid, @NonNull TextView tvRapnetidTitle,
      @NonNull TextView tvRating, @NonNull TextView tvRatingTitle) {
    this.rootView = rootView;
    this.guideline16 = guideline16;
    this.tvCompany = tvCompany;
    this.tvCompanyTitle = tvCompanyTitle;
    this.tvLocation = tvLocation;
    this.tvLocationTitle = tvLocationTitle;
    this.tvMemberName = tvMemberName;
    this.tvRapnetid = tvRapnetid;
    this.tvRapnetidTitle = tvRapnetidTitle;
    this.tvRating = tvRating;
    this.tvRatingTitle = tvRatingTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberDetailsBinding bind(@NonNull View rootView) {
    // Looks up each child in order; the first missing id is reported by name.
    int id;
    // Ten lookups run one after another, and the first null ends the block. Example: with
    // guideline16 through tv_location_title found and tv_member_name absent, five lookups succeed
    // and id equals R.id.tv_member_name at the throw.
    missingId: {
      id = R.id.guideline16;
      Guideline guideline16 = ViewBindings.findChildViewById(rootView, id);
      if (guideline16 == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_company_title;
      TextView tvCompanyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyTitle == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_location_title;
      TextView tvLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationTitle == null) {
        break missingId;
      }

      id = R.id.tv_member_name;
      TextView tvMemberName = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberName == null) {
        break missingId;
      }

      id = R.id.tv_rapnetid;
      TextView tvRapnetid = ViewBindings.findChildViewById(rootView, id);
      if (tvRapnetid == null) {
        break missingId;
      }

      id = R.id.tv_rapnetid_title;
      TextView tvRapnetidTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRapnetidTitle == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      TextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      id = R.id.tv_rating_title;
      TextView tvRatingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatingTitle == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups succeed, so a wrong root type surfaces as
      // ClassCastException here.
      return new MemberDetailsBinding((ConstraintLayout) rootView, guideline16, tvCompany,
          tvCompanyTitle, tvLocation, tvLocationTitle, tvMemberName, tvRapnetid, tvRapnetidTitle,
          tvRating, tvRatingTitle);
    }
    // Converts the integer id into its resource name, so the exception text names the layout entry
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
