/*
 * Binds the quick search card layout: a search button, a query field, a list of past searches and
 * a search mode toggle. The one-argument inflate delegates with no parent and no attaching. Both
 * inflate paths end in bind, which finds each child by ID and throws when one is missing. The root
 * must be a CardView.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.dashboard.R;
import com.zenvozo.dashboard.widget.search.QuickSearchToggleView;

public final class QuickSearchBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final EditText etSearchQuery;

  @NonNull
  public final RecyclerView rvLastSearches;

  @NonNull
  public final QuickSearchToggleView searchModeToggle;

  public QuickSearchBinding(@NonNull CardView rootView, @NonNull ImageButton searchButton,
      @NonNull EditText searchQueryField, @NonNull RecyclerView lastSearchesList,
      @NonNull QuickSearchToggleView searchModeToggle) {
    this.rootView = rootView;
    this.btnSearch = searchButton;
    this.etSearchQuery = searchQueryField;
    this.rvLastSearches = lastSearchesList;
    this.searchModeToggle = searchModeToggle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the inflater cannot build layout parameters for the root, so layout_
    // attributes on the root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand after inflating, so the inflater returns the layout root
    // itself, which bind needs.
    View root = inflater.inflate(R.layout.view_quick_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickSearchBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; the first null breaks out with id still set to the missing
    // view's ID, which the exception message below uses.
    missingId: {
      id = R.id.btn_search;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.et_search_query;
      EditText searchQueryField = ViewBindings.findChildViewById(rootView, id);
      if (searchQueryField == null) {
        break missingId;
      }

      id = R.id.rv_last_searches;
      RecyclerView lastSearchesList = ViewBindings.findChildViewById(rootView, id);
      if (lastSearchesList == null) {
        break missingId;
      }

      id = R.id.toggle_search_mode;
      QuickSearchToggleView searchModeToggle = ViewBindings.findChildViewById(rootView, id);
      if (searchModeToggle == null) {
        break missingId;
      }

      return new QuickSearchBinding((CardView) rootView, searchButton, searchQueryField,
          lastSearchesList, searchModeToggle);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
