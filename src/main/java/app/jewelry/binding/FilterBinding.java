/*
 * Wraps an already-inflated ConstraintLayout and holds typed references to its filter icon, title
 * text and selected-count text. Callers pass the existing root to bind, which looks up the three
 * children by id and returns a binding holding all of them, or throws naming the first id it could
 * not find.
 */
package app.jewelry.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.jewelry.impl.R;

public final class FilterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final TextView searchFilterTitle;

  @NonNull
  public final TextView tvSelectedCount;

  public FilterBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView filterIcon,
      @NonNull TextView searchFilterTitle, @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.filterIcon = filterIcon;
    this.searchFilterTitle = searchFilterTitle;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run icon, then title, then count, so if the title and count were both absent only the
   * title's resource name appears in the message. The final cast throws ClassCastException when
   * rootView is not a ConstraintLayout.
   */
  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.filter_icon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.search_filter_title;
      TextView searchFilterTitle = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterTitle == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      return new FilterBinding((ConstraintLayout) rootView, filterIcon, searchFilterTitle,
          tvSelectedCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
