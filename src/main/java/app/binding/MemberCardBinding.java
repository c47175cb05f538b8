/*
 * Holds a member card's logo, delete icon, company and full-name views under a ConstraintLayout
 * root. bind fills it from an already inflated view, stopping at the first missing child and
 * throwing with its resource name.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.lists.impl.R;

public final class MemberCardBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvCompany;

  @NonNull
  public final TextView tvFullname;

  public MemberCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivLogo, @NonNull TextView tvCompany, @NonNull TextView tvFullname) {
    this.rootView = rootView;
    this.ivDelete = ivDelete;
    this.ivLogo = ivLogo;
    this.tvCompany = tvCompany;
    this.tvFullname = tvFullname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R.id values are assigned per name, so iv_delete is the same integer ItemActionsBinding
      // looks up; the search is confined to rootView, so the two layouts do not collide.
      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tv_company;
      TextView tvCompany = ViewBindings.findChildViewById(rootView, id);
      if (tvCompany == null) {
        break missingId;
      }

      id = R.id.tv_fullname;
      TextView tvFullname = ViewBindings.findChildViewById(rootView, id);
      if (tvFullname == null) {
        break missingId;
      }

      // Arguments follow field order; both ImageView parameters come first, so swapping ivDelete
      // and ivLogo would still compile.
      return new MemberCardBinding((ConstraintLayout) rootView, ivDelete, ivLogo, tvCompany,
          tvFullname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
