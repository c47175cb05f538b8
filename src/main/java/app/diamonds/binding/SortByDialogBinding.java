/*
 * Inflates the sort-by dialog layout and binds its ConstraintLayout root and five children into
 * final public fields: two Buttons, a SortByListView, a ProgressBar and a TextView. inflate always
 * passes through bind, so a layout missing any of those ids fails at creation with a
 * NullPointerException naming the first one missing.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;
import com.zenvozo.diamonds.impl.widget.SortByListView;

public final class SortByDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final SortByListView lvSortBy;

  @NonNull
  public final ProgressBar pbLoader;

  @NonNull
  public final TextView tvSortBy;

  public SortByDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSave, @NonNull SortByListView lvSortBy, @NonNull ProgressBar pbLoader,
      @NonNull TextView tvSortBy) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSave = btnSave;
    this.lvSortBy = lvSortBy;
    this.pbLoader = pbLoader;
    this.tvSortBy = tvSortBy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, so callers always choose a parent explicitly. A
   * null parent works only with attachToParent false, because the true branch calls addView on it.
   */
  @NonNull
  public static SortByDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_sort_by, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run btn_cancel, btn_save, lv_sort_by, pb_loader, tv_sort_by. If both buttons exist but
   * lv_sort_by does not, id still holds lv_sort_by when the block is left, and pb_loader and
   * tv_sort_by are never looked up.
   */
  @NonNull
  public static SortByDialogBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, keeping its id for the error below.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.lv_sort_by;
      SortByListView lvSortBy = ViewBindings.findChildViewById(rootView, id);
      if (lvSortBy == null) {
        break missingId;
      }

      id = R.id.pb_loader;
      ProgressBar pbLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbLoader == null) {
        break missingId;
      }

      id = R.id.tv_sort_by;
      TextView tvSortBy = ViewBindings.findChildViewById(rootView, id);
      if (tvSortBy == null) {
        break missingId;
      }

      // The root is cast only here, after all five children were found, so a root of another type
      // throws ClassCastException rather than the missing-view message.
      return new SortByDialogBinding((ConstraintLayout) rootView, btnCancel, btnSave, lvSortBy,
          pbLoader, tvSortBy);
    }
    // The numeric id becomes its package:id/entry resource name, so the error reads as a layout id
    // and not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
