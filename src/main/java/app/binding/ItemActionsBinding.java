/*
 * Gives typed access to an item row's title, its company-and-price text, a delete icon, a quotes
 * icon and a Group of action buttons, all under a ConstraintLayout root. Only bind creates it,
 * from an existing view. Its five lookups run in order and either all succeed, yielding a binding,
 * or the first missing id is reported in an exception.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.lists.impl.R;

public final class ItemActionsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group draws nothing itself; it applies its visibility to the views it
   * references, so hiding it hides every one of them.
   */
  @NonNull
  public final Group groupActionButtons;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivQuotes;

  @NonNull
  public final TextView tvCompanyAndPrice;

  @NonNull
  public final TextView tvTitle;

  public ItemActionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupActionButtons, @NonNull ImageView ivDelete, @NonNull ImageView ivQuotes,
      @NonNull TextView tvCompanyAndPrice, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.groupActionButtons = groupActionButtons;
    this.ivDelete = ivDelete;
    this.ivQuotes = ivQuotes;
    this.tvCompanyAndPrice = tvCompanyAndPrice;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActionsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks here with id still set to the missing child, for example iv_quotes when
    // the delete icon exists but the quotes icon does not.
    missingId: {
      id = R.id.group_action_buttons;
      Group groupActionButtons = ViewBindings.findChildViewById(rootView, id);
      if (groupActionButtons == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_quotes;
      ImageView ivQuotes = ViewBindings.findChildViewById(rootView, id);
      if (ivQuotes == null) {
        break missingId;
      }

      id = R.id.tv_company_and_price;
      TextView tvCompanyAndPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvCompanyAndPrice == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all five children resolved; the root must be a ConstraintLayout or the
      // cast throws.
      return new ItemActionsBinding((ConstraintLayout) rootView, groupActionButtons, ivDelete,
          ivQuotes, tvCompanyAndPrice, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
