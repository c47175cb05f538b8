/*
 * Typed holder for a LinearLayout screen with a RecyclerView list, a search bar layout and an
 * EditText for search input. The single inflate method inflates the
 * fragment_show_listing_companies layout and calls bind, which checks the three children in turn
 * and throws, naming the first one missing.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvozo.diamonds.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShowListingCompaniesBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchBarLayout;

  @NonNull
  public final EditText searchText;

  public ShowListingCompaniesBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull LinearLayout searchBarLayout,
      @NonNull EditText searchText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.searchBarLayout = searchBarLayout;
    this.searchText = searchText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only the three-argument form exists, so callers without a container pass null and false
   * themselves.
   */
  @NonNull
  public static ShowListingCompaniesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that the returned view is the new root, not the parent.
    // An attachToParent of true therefore needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_show_listing_companies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowListingCompaniesBinding bind(@NonNull View rootView) {
    // On the first missing child view, report its resource name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchBarLayout;
      LinearLayout searchBarLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchBarLayout == null) {
        break missingId;
      }

      // searchText is looked up from rootView, not inside searchBarLayout, so the check passes
      // wherever it sits under the root.
      id = R.id.searchText;
      EditText searchText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      return new ShowListingCompaniesBinding((LinearLayout) rootView, recyclerView,
          searchBarLayout, searchText);
    }
    // id still holds the failed lookup, for example R.id.searchText if the list and search bar
    // were found but the text field was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
