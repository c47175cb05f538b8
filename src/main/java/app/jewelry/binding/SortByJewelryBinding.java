/*
 * Binds a ConstraintLayout root with an actions LinearLayout, apply and cancel Buttons, a divider
 * View, a RecyclerView of options and a title TextView. Both inflate overloads inflate
 * R.layout.fragment_sort_by_jewelry and pass the root to bind, which checks the six ids in order
 * and throws naming the first one missing.
 */
package app.jewelry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.jewelry.impl.R;

public final class SortByJewelryBinding implements ViewBinding {
    /**
     * Bound from the actions_button id, not an id matching the field name.
     */
    public final LinearLayout actionsContainer;
    public final Button btnApply;
    public final Button btnCancel;
    public final View divider;
    public final ConstraintLayout rootView;
    public final RecyclerView rvSortOptions;
    public final TextView tvSortBy;

    public SortByJewelryBinding(ConstraintLayout rootView, LinearLayout actionsContainer, Button btnApply, Button btnCancel, View divider, RecyclerView rvSortOptions, TextView tvSortBy) {
        this.rootView = rootView;
        this.actionsContainer = actionsContainer;
        this.btnApply = btnApply;
        this.btnCancel = btnCancel;
        this.divider = divider;
        this.rvSortOptions = rvSortOptions;
        this.tvSortBy = tvSortBy;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent and no attach, so layout params declared on the root element are not
     * applied by the inflater.
     */
    public static SortByJewelryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflating with attachToParent false lets parent supply layout params without adding the
     * view; addView then runs only on request, and a null parent with attachToParent true throws
     * NullPointerException.
     */
    public static SortByJewelryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_sort_by_jewelry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SortByJewelryBinding bind(View rootView) {
        // Lookups follow field order and each sets id first, so the throw names the first absent
        // view, for example btn_cancel if actions_button and btn_apply were found but it was not.
        int id = R.id.actions_button;
        LinearLayout actionsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
        if (actionsContainer != null) {
            id = R.id.btn_apply;
            Button btnApply = (Button) ViewBindings.findChildViewById(rootView, id);
            if (btnApply != null) {
                id = R.id.btn_cancel;
                Button btnCancel = (Button) ViewBindings.findChildViewById(rootView, id);
                if (btnCancel != null) {
                    id = R.id.divider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        id = R.id.rv_sort_options;
                        RecyclerView rvSortOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                        if (rvSortOptions != null) {
                            id = R.id.tv_sort_by;
                            TextView tvSortBy = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvSortBy != null) {
                                return new SortByJewelryBinding((ConstraintLayout) rootView, actionsContainer, btnApply, btnCancel, divider, rvSortOptions, tvSortBy);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
