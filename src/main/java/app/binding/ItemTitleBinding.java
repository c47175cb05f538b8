/*
 * Binds a title row whose ConstraintLayout root holds one TextView, resolved by bind from a view
 * the caller has already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.lists.impl.R;

public final class ItemTitleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvItemTitle;

  public ItemTitleBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.tvItemTitle = tvItemTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTitleBinding bind(@NonNull View rootView) {
    int id;
    // With a single child, the block breaks only when tv_item_title is absent, so the exception
    // always names that id.
    missingId: {
      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout; otherwise a ClassCastException
      // is thrown.
      return new ItemTitleBinding((ConstraintLayout) rootView, tvItemTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
