/*
 * Holds direct references to the views of a listings screen, with a ConstraintLayout as its root.
 * The screen includes a filter button, an update button inside its own ConstraintLayout, a
 * progress bar, an auto-loading list, a swipe-refresh layout and a filter-count label. inflate
 * inflates fragment_my_listings, optionally attaches it to a parent, and passes the root to bind.
 * bind looks up seven child ids in order and throws naming the first missing one.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvozo.base.presentation.widget.AutoLoadRecyclerView;
import com.zenvozo.base.presentation.widget.ZenvoZoSwipeRefreshLayout;
import com.zenvozo.diamonds.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MyListingsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FloatingActionButton btnFilter;

    @NonNull
    public final MaterialButton btnUpdateMyListings;

    @NonNull
    public final ConstraintLayout clUpdateMyListings;

    @NonNull
    public final ProgressBar pbView;

    @NonNull
    public final AutoLoadRecyclerView rvMyListings;

    @NonNull
    public final ZenvoZoSwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView tvFilterNumber;

    public MyListingsBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull FloatingActionButton btnFilter,
        @NonNull MaterialButton btnUpdateMyListings,
        @NonNull ConstraintLayout clUpdateMyListings,
        @NonNull ProgressBar pbView,
        @NonNull AutoLoadRecyclerView rvMyListings,
        @NonNull ZenvoZoSwipeRefreshLayout swipeRefresh,
        @NonNull TextView tvFilterNumber
    ) {
        this.rootView = rootView;
        this.btnFilter = btnFilter;
        this.btnUpdateMyListings = btnUpdateMyListings;
        this.clUpdateMyListings = clUpdateMyListings;
        this.pbView = pbView;
        this.rvMyListings = rvMyListings;
        this.swipeRefresh = swipeRefresh;
        this.tvFilterNumber = tvFilterNumber;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MyListingsBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a root that has no parent, so it is not attached anywhere and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MyListingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is always turned off here while the parent is still passed for layout params;
        // attaching is handled separately below.
        View root = inflater.inflate(R.layout.fragment_my_listings, parent, false);
        // Requires a non-null parent when attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MyListingsBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup so that, after a break, the throw reports the exact
        // one that returned null.
        int id;
        // Leaving this block through break means at least one of the seven children was missing.
        // Only the first missing one in lookup order reaches the exception.
        missingId: {
            id = R.id.btn_filter;
            FloatingActionButton btnFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnFilter == null) {
                break missingId;
            }

            id = R.id.btn_update_my_listings;
            MaterialButton btnUpdateMyListings = ViewBindings.findChildViewById(rootView, id);
            if (btnUpdateMyListings == null) {
                break missingId;
            }

            // A second ConstraintLayout, distinct from the root, found by its own id.
            id = R.id.cl_update_my_listings;
            ConstraintLayout clUpdateMyListings = ViewBindings.findChildViewById(rootView, id);
            if (clUpdateMyListings == null) {
                break missingId;
            }

            id = R.id.pb_view;
            ProgressBar pbView = ViewBindings.findChildViewById(rootView, id);
            if (pbView == null) {
                break missingId;
            }

            id = R.id.rv_my_listings;
            AutoLoadRecyclerView rvMyListings = ViewBindings.findChildViewById(rootView, id);
            if (rvMyListings == null) {
                break missingId;
            }

            id = R.id.swipe_refresh;
            ZenvoZoSwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            id = R.id.tv_filter_number;
            TextView tvFilterNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvFilterNumber == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new MyListingsBinding((ConstraintLayout) rootView, btnFilter, btnUpdateMyListings,
                clUpdateMyListings, pbView, rvMyListings, swipeRefresh, tvFilterNumber);
        }
        // Builds the message from the resource name of the id that failed.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
