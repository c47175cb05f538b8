/*
 * Binds the load-saved-searches dialog layout, whose children are a ComposeView, a RecyclerView, a
 * cancel text view and a title. The two inflate overloads create the layout from
 * R.layout.dialog_fragment_load_saved_searches and then delegate to bind. bind looks up the four
 * ids in order and throws a NullPointerException naming the first missing one.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.diamonds.impl.R;

@SuppressWarnings("javadoc")
public final class LoadSavedSearchesDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ComposeView cvSearch;

  @NonNull
  public final RecyclerView rvSavedSearches;

  @NonNull
  public final UnderlinedTextView tvCancel;

  @NonNull
  public final TextView tvTitle;

  public LoadSavedSearchesDialogBinding(@NonNull final ConstraintLayout root,
      @NonNull final ComposeView cvSearch, @NonNull final RecyclerView rvSavedSearches,
      @NonNull final UnderlinedTextView tvCancel, @NonNull final TextView tvTitle) {
    this.root = root;
    this.cvSearch = cvSearch;
    this.rvSavedSearches = rvSavedSearches;
    this.tvCancel = tvCancel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a parent.
   */
  @NonNull
  public static LoadSavedSearchesDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater with attachToRoot false, so it only supplies layout params for
   * the new root. Attaching is done afterwards by addView when attachToParent is true, and parent
   * must then be non-null because it is dereferenced.
   */
  @NonNull
  public static LoadSavedSearchesDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.dialog_fragment_load_saved_searches, parent, false);
    if (attachToParent) {
        parent.addView(root);
    }
    // Binding happens after any attach, so a missing id throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static LoadSavedSearchesDialogBinding bind(@NonNull final View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name below.
    int id;
    // A failed check breaks to the shared error path, so only the first absent id among the four
    // is reported.
    missingId: {
      id = R.id.cv_search;
      ComposeView cvSearch = ViewBindings.findChildViewById(rootView, id);
      if (cvSearch == null) {
          break missingId;
      }

      id = R.id.rv_saved_searches;
      RecyclerView rvSavedSearches = ViewBindings.findChildViewById(rootView, id);
      if (rvSavedSearches == null) {
          break missingId;
      }

      id = R.id.tv_cancel;
      UnderlinedTextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
          break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
          break missingId;
      }

      // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException.
      return new LoadSavedSearchesDialogBinding((ConstraintLayout) rootView, cvSearch, rvSavedSearches,
          tvCancel, tvTitle);
    }
    // id holds the id that was not found; getResourceName turns it into its full resource name for
    // the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
