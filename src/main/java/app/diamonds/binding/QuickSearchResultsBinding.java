/*
 * Holds direct references to the views of a quick-search results screen, with a ConstraintLayout
 * as its root. The screen has a divider, a progress container, two RecyclerViews and a TextView.
 * inflate inflates fragment_quick_search_results, adds it to the parent only when asked to, and
 * passes the root to bind. bind looks up five child ids in order and throws naming the first one
 * it cannot find.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvozo.diamonds.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class QuickSearchResultsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout flProgress;

    @NonNull
    public final RecyclerView rvDiamond;

    @NonNull
    public final RecyclerView rvSimilarDiamonds;

    @NonNull
    public final TextView tvSimilarDiamonds;

    public QuickSearchResultsBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull View divider,
        @NonNull FrameLayout flProgress,
        @NonNull RecyclerView rvDiamond,
        @NonNull RecyclerView rvSimilarDiamonds,
        @NonNull TextView tvSimilarDiamonds
    ) {
        this.rootView = rootView;
        this.divider = divider;
        this.flProgress = flProgress;
        this.rvDiamond = rvDiamond;
        this.rvSimilarDiamonds = rvSimilarDiamonds;
        this.tvSimilarDiamonds = tvSimilarDiamonds;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static QuickSearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the returned root is free-standing.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QuickSearchResultsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attachment stays off; whether to attach is
        // decided just below.
        View root = inflater.inflate(R.layout.fragment_quick_search_results, parent, false);
        // attachToParent set to true with a null parent would throw a NullPointerException at
        // addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QuickSearchResultsBinding bind(@NonNull View rootView) {
        int id;
        // Any null lookup exits this block, and the id variable still holds that lookup's id for
        // the message.
        missingId: {
            id = R.id.divider;
            // Declared as a plain View, so any view class carrying this id satisfies the lookup.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.fl_progress;
            FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
            if (flProgress == null) {
                break missingId;
            }

            id = R.id.rv_diamond;
            RecyclerView rvDiamond = ViewBindings.findChildViewById(rootView, id);
            if (rvDiamond == null) {
                break missingId;
            }

            id = R.id.rv_similar_diamonds;
            RecyclerView rvSimilarDiamonds = ViewBindings.findChildViewById(rootView, id);
            if (rvSimilarDiamonds == null) {
                break missingId;
            }

            id = R.id.tv_similar_diamonds;
            TextView tvSimilarDiamonds = ViewBindings.findChildViewById(rootView, id);
            if (tvSimilarDiamonds == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new QuickSearchResultsBinding((ConstraintLayout) rootView, divider, flProgress,
                rvDiamond, rvSimilarDiamonds, tvSimilarDiamonds);
        }
        // Reports only the first missing id in lookup order, as its full resource name.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
