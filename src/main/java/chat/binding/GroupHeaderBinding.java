/*
 * Binds a group header with a logo and three titles under a ConstraintLayout root. bind casts the
 * root first, then finds the four children and throws with the first absent id's resource name.
 * The root ends up in both rootView and rootAlias, so in a binding made by bind the two refer to
 * the same object.
 */
package chat.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.chat.impl.R;

public final class GroupHeaderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same instance as rootView when built by bind; only a direct constructor call can make them
   * differ.
   */
  @NonNull
  public final ConstraintLayout rootAlias;

  @NonNull
  public final ImageView ivBuySellLogo;

  @NonNull
  public final TextView tvBuySellTitle;

  @NonNull
  public final TextView tvJoinTitle;

  @NonNull
  public final TextView tvNewTitle;

  /**
   * The root parameter is stored as rootAlias; bind passes the cast root both here and as
   * rootView.
   */
  public GroupHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout root,
      @NonNull ImageView ivBuySellLogo, @NonNull TextView tvBuySellTitle,
      @NonNull TextView tvJoinTitle, @NonNull TextView tvNewTitle) {
    this.rootView = rootView;
    this.rootAlias = root;
    this.ivBuySellLogo = ivBuySellLogo;
    this.tvBuySellTitle = tvBuySellTitle;
    this.tvJoinTitle = tvJoinTitle;
    this.tvNewTitle = tvNewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The cast runs before any lookup, so a root of another type throws ClassCastException even when
   * children are also missing. findChildViewById only searches below the root, so the root cannot
   * be found by id and is taken by cast instead.
   */
  @NonNull
  public static GroupHeaderBinding bind(@NonNull View rootView) {
    // The root is also exposed as its own field; the remaining children are looked up in order.
    ConstraintLayout root = (ConstraintLayout) rootView;
    int id;
    missingId: {
      id = R.id.iv_buy_sell_logo;
      ImageView ivBuySellLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivBuySellLogo == null) {
        break missingId;
      }

      id = R.id.tv_buy_sell_title;
      TextView tvBuySellTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBuySellTitle == null) {
        break missingId;
      }

      id = R.id.tv_join_title;
      TextView tvJoinTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvJoinTitle == null) {
        break missingId;
      }

      id = R.id.tv_new_title;
      TextView tvNewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewTitle == null) {
        break missingId;
      }

      // This second cast repeats the first on the same object and cannot fail once the first has
      // passed.
      return new GroupHeaderBinding((ConstraintLayout) rootView, root, ivBuySellLogo, tvBuySellTitle,
          tvJoinTitle, tvNewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
