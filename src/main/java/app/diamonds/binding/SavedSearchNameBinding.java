/*
 * Wraps a LinearLayout root and its single saved-search-name TextView; bind checks that one child
 * id and throws a NullPointerException carrying the resource name when it is absent.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.diamonds.impl.R;

@SuppressWarnings("javadoc")
public final class SavedSearchNameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvSavedSearchName;

  public SavedSearchNameBinding(@NonNull final LinearLayout root,
      @NonNull final TextView tvSavedSearchName) {
    this.root = root;
    this.tvSavedSearchName = tvSavedSearchName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * With a single lookup there is no labeled block, so the error is raised in place. The cast at
   * the return throws ClassCastException if rootView is not a LinearLayout.
   */
  @NonNull
  public static SavedSearchNameBinding bind(@NonNull View rootView) {
    int id = R.id.tv_saved_search_name;
    TextView tvSavedSearchName = ViewBindings.findChildViewById(rootView, id);
    if (tvSavedSearchName == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new SavedSearchNameBinding((LinearLayout) rootView, tvSavedSearchName);
  }
}
