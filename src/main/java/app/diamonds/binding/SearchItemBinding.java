/*
 * Holds the checkbox and three text views of a search list item under a ConstraintLayout root.
 * bind resolves the four ids in the order written and jumps to one shared error path at the first
 * absent child. There, the id left in the variable is turned into its resource name for the
 * NullPointerException message. Otherwise bind builds the binding with the cast root.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;

@SuppressWarnings("javadoc")
public final class SearchItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final CheckBox cbCheckSearch;

  @NonNull
  public final TextView tvSearchDate;

  @NonNull
  public final TextView tvSearchDetails;

  @NonNull
  public final TextView tvSearchName;

  /**
   * Stores the references without checks; the non-null guarantee comes from bind.
   */
  public SearchItemBinding(@NonNull final ConstraintLayout root,
      @NonNull final CheckBox cbCheckSearch, @NonNull final TextView tvSearchDate,
      @NonNull final TextView tvSearchDetails, @NonNull final TextView tvSearchName) {
    this.root = root;
    this.cbCheckSearch = cbCheckSearch;
    this.tvSearchDate = tvSearchDate;
    this.tvSearchDetails = tvSearchDetails;
    this.tvSearchName = tvSearchName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static SearchItemBinding bind(@NonNull final View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name below.
    int id;
    // For example, if tv_search_date is missing, cb_check_search has already been found and
    // tv_search_details is never looked up, so the message names tv_search_date.
    missingId: {
      id = R.id.cb_check_search;
      CheckBox cbCheckSearch = ViewBindings.findChildViewById(rootView, id);
      if (cbCheckSearch == null) {
          break missingId;
      }

      id = R.id.tv_search_date;
      TextView tvSearchDate = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDate == null) {
          break missingId;
      }

      id = R.id.tv_search_details;
      TextView tvSearchDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchDetails == null) {
          break missingId;
      }

      id = R.id.tv_search_name;
      TextView tvSearchName = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchName == null) {
          break missingId;
      }

      // rootView itself must be a ConstraintLayout, or this cast throws ClassCastException even
      // after all four lookups have succeeded.
      return new SearchItemBinding((ConstraintLayout) rootView, cbCheckSearch, tvSearchDate,
          tvSearchDetails, tvSearchName);
    }
    // Reached only by a break, so id is the id that failed; its resource name goes into the
    // exception message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
