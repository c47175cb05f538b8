/*
 * Binds a row whose ConstraintLayout root contains only a full-name TextView, looked up by bind
 * from an existing view.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.lists.impl.R;

public final class NameItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvFullname;

  /**
   * Keeps the passed views as given; bind is what guarantees that both are present.
   */
  public NameItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvFullname) {
    this.rootView = rootView;
    this.tvFullname = tvFullname;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NameItemBinding bind(@NonNull View rootView) {
    int id;
    // Only tv_fullname is looked up, so any failure reports that id; the root must also be a
    // ConstraintLayout or the cast below throws.
    missingId: {
      id = R.id.tv_fullname;
      TextView tvFullname = ViewBindings.findChildViewById(rootView, id);
      if (tvFullname == null) {
        break missingId;
      }

      return new NameItemBinding((ConstraintLayout) rootView, tvFullname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
