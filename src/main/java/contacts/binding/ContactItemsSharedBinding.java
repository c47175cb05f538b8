/*
 * Inflates the fragment_contact_items_shared layout and keeps typed references to its views: a
 * ConstraintLayout root, an EmptyAutoLoadRecyclerView, a NestedScrollView, an ImageView and two
 * text views. The inflate overloads build the tree and pass its root to bind. bind looks up each
 * child id in order and throws a NullPointerException with the resource name of the first one not
 * found.
 */
package contacts.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.contacts.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactItemsSharedBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * A NestedScrollView, not a ConstraintLayout Group, despite the group prefix; changing its
     * visibility affects only what sits inside it in the layout.
     */
    @NonNull
    public final NestedScrollView groupEmptySharedItemsView;

    @NonNull
    public final ImageView ivEmptyListIcon;

    @NonNull
    public final EmptyAutoLoadRecyclerView rvSharedItems;

    @NonNull
    public final TextView tvEmptyListHeader;

    @NonNull
    public final TextView tvEmptyListHeader2;

    public ContactItemsSharedBinding(@NonNull ConstraintLayout rootView,
            @NonNull NestedScrollView groupEmptySharedItemsView, @NonNull ImageView ivEmptyListIcon,
            @NonNull EmptyAutoLoadRecyclerView rvSharedItems, @NonNull TextView tvEmptyListHeader,
            @NonNull TextView tvEmptyListHeader2) {
        this.root = rootView;
        this.groupEmptySharedItemsView = groupEmptySharedItemsView;
        this.ivEmptyListIcon = ivEmptyListIcon;
        this.rvSharedItems = rvSharedItems;
        this.tvEmptyListHeader = tvEmptyListHeader;
        this.tvEmptyListHeader2 = tvEmptyListHeader2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ContactItemsSharedBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflate(inflater, null, false), leaving the new tree detached and without
        // LayoutParams from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ContactItemsSharedBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false so LayoutInflater returns the new root rather than parent;
        // parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.fragment_contact_items_shared, parent, false);
        if (attachToParent) {
            // A true flag needs a non-null parent, since addView is called on it before bind runs.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ContactItemsSharedBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view leaves the block with its id.
        int id;
        missingId: {
            id = R.id.group_empty_shared_items_view;
            NestedScrollView groupEmptySharedItemsView = ViewBindings.findChildViewById(rootView, id);
            // A null result breaks out with id still group_empty_shared_items_view, and no later
            // id is searched.
            if (groupEmptySharedItemsView == null) {
                break missingId;
            }

            id = R.id.iv_empty_list_icon;
            ImageView ivEmptyListIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyListIcon == null) {
                break missingId;
            }

            id = R.id.rv_shared_items;
            // The generic result is cast to EmptyAutoLoadRecyclerView on assignment, so a view of
            // another class at rv_shared_items throws ClassCastException here.
            EmptyAutoLoadRecyclerView rvSharedItems = ViewBindings.findChildViewById(rootView, id);
            if (rvSharedItems == null) {
                break missingId;
            }

            id = R.id.tv_empty_list_header;
            TextView tvEmptyListHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyListHeader == null) {
                break missingId;
            }

            id = R.id.tv_empty_list_header2;
            TextView tvEmptyListHeader2 = ViewBindings.findChildViewById(rootView, id);
            if (tvEmptyListHeader2 == null) {
                break missingId;
            }

            // Casting fails with ClassCastException if the root is not a ConstraintLayout.
            return new ContactItemsSharedBinding((ConstraintLayout) rootView,
                    groupEmptySharedItemsView, ivEmptyListIcon, rvSharedItems, tvEmptyListHeader,
                    tvEmptyListHeader2);
        }
        // Turns the missing id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
