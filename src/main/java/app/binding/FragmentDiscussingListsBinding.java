/*
 * Binds the discussing-lists fragment layout: an add-list floating button, a lists recycler view
 * inside a refresh layout, and two separate empty-state sets for "my lists" and "shared lists".
 * Each empty-state set has a Group, an icon and two headers. inflate produces the view tree, and
 * bind resolves all eleven required ids in a fixed order, failing on the first one it cannot find.
 * The instance keeps the ConstraintLayout root, which getRoot returns, and each view in a final
 * field. The two empty-state sets are bound independently; nothing here links them to the recycler
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.base.presentation.widget.ZenvoZoSwipeRefreshLayout;
import com.zenvozo.lists.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentDiscussingListsBinding implements ViewBinding {
    public final FloatingActionButton addListButton;
    /**
     * A ConstraintLayout Group changes the visibility of the views it references, so showing or
     * hiding this one acts on the whole "my lists" empty state at once.
     */
    public final Group myListsEmptyGroup;
    public final ImageView myListsEmptyIcon;
    public final TextView myListsEmptyHeader;
    public final TextView myListsEmptyHeader2;
    public final EmptyAutoLoadRecyclerView listsRecyclerView;
    public final ZenvoZoSwipeRefreshLayout listsRefreshLayout;
    /**
     * This is the Group for the "shared lists" empty state. It is looked up separately from
     * myListsEmptyGroup, and each must exist for the bind to succeed.
     */
    public final Group sharedListsEmptyGroup;
    public final ImageView sharedListsEmptyIcon;
    public final TextView sharedListsEmptyHeader;
    public final TextView sharedListsEmptyHeader2;
    public final ConstraintLayout rootView;

    /**
     * The twelve parameters include two Groups, two ImageViews and four TextViews, all of which
     * can be swapped without a compile error. Any direct caller must match this order exactly,
     * which is the order bind uses.
     */
    public FragmentDiscussingListsBinding(ConstraintLayout rootView, FloatingActionButton addListButton, Group myListsEmptyGroup, Group sharedListsEmptyGroup, ImageView myListsEmptyIcon, ImageView sharedListsEmptyIcon, EmptyAutoLoadRecyclerView listsRecyclerView, ZenvoZoSwipeRefreshLayout listsRefreshLayout, TextView myListsEmptyHeader, TextView myListsEmptyHeader2, TextView sharedListsEmptyHeader, TextView sharedListsEmptyHeader2) {
        this.rootView = rootView;
        this.addListButton = addListButton;
        this.myListsEmptyGroup = myListsEmptyGroup;
        this.myListsEmptyIcon = myListsEmptyIcon;
        this.myListsEmptyHeader = myListsEmptyHeader;
        this.myListsEmptyHeader2 = myListsEmptyHeader2;
        this.listsRecyclerView = listsRecyclerView;
        this.listsRefreshLayout = listsRefreshLayout;
        this.sharedListsEmptyGroup = sharedListsEmptyGroup;
        this.sharedListsEmptyIcon = sharedListsEmptyIcon;
        this.sharedListsEmptyHeader = sharedListsEmptyHeader;
        this.sharedListsEmptyHeader2 = sharedListsEmptyHeader2;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentDiscussingListsBinding inflate(LayoutInflater inflater) {
        // Builds the layout with no parent, so the root is detached and keeps no container layout
        // parameters.
        return inflate(inflater, null, false);
    }

    public static FragmentDiscussingListsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching, so the return value is the layout root and not
        // the parent passed in.
        View root = inflater.inflate(R.layout.fragment_discussing_lists, parent, false);
        if (attachToParent) {
            // This branch is the only place the root is attached, and it needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentDiscussingListsBinding bind(View rootView) {
        // Tracks the id currently being looked up, so the message after the block names the first
        // child that was not found.
        int id;
        // Eleven lookups run inside this block, and any null jumps straight past the constructor
        // to the failure path.
        missingId: {
            id = R.id.btn_add_list;
            FloatingActionButton addListButton = ViewBindings.findChildViewById(rootView, id);
            if (addListButton == null) {
                break missingId;
            }

            // The two Groups are found before the icons and headers they cover, so a missing Group
            // is reported ahead of any missing member view.
            id = R.id.group_my_lists_empty_view;
            Group myListsEmptyGroup = ViewBindings.findChildViewById(rootView, id);
            if (myListsEmptyGroup == null) {
                break missingId;
            }

            id = R.id.group_shared_lists_empty_view;
            Group sharedListsEmptyGroup = ViewBindings.findChildViewById(rootView, id);
            if (sharedListsEmptyGroup == null) {
                break missingId;
            }

            id = R.id.iv_my_lists_empty_list_icon;
            ImageView myListsEmptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (myListsEmptyIcon == null) {
                break missingId;
            }

            id = R.id.iv_shared_lists_empty_list_icon;
            ImageView sharedListsEmptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (sharedListsEmptyIcon == null) {
                break missingId;
            }

            id = R.id.rv_lists;
            // The recycler view must be of the EmptyAutoLoadRecyclerView type in the layout for
            // this typed lookup to be correct.
            EmptyAutoLoadRecyclerView listsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (listsRecyclerView == null) {
                break missingId;
            }

            id = R.id.sr_refresh_lists;
            ZenvoZoSwipeRefreshLayout listsRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (listsRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_my_lists_empty_list_header;
            TextView myListsEmptyHeader = ViewBindings.findChildViewById(rootView, id);
            if (myListsEmptyHeader == null) {
                break missingId;
            }

            // The header2 views for "my lists" are checked before the two "shared lists" headers.
            // For example, if both header2 ids are missing, the message names
            // tv_my_lists_empty_list_header2.
            id = R.id.tv_my_lists_empty_list_header2;
            TextView myListsEmptyHeader2 = ViewBindings.findChildViewById(rootView, id);
            if (myListsEmptyHeader2 == null) {
                break missingId;
            }

            id = R.id.tv_shared_lists_empty_list_header;
            TextView sharedListsEmptyHeader = ViewBindings.findChildViewById(rootView, id);
            if (sharedListsEmptyHeader == null) {
                break missingId;
            }

            id = R.id.tv_shared_lists_empty_list_header2;
            TextView sharedListsEmptyHeader2 = ViewBindings.findChildViewById(rootView, id);
            if (sharedListsEmptyHeader2 == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a different root type throws
            // ClassCastException only after all eleven lookups have passed.
            return new FragmentDiscussingListsBinding((ConstraintLayout) rootView, addListButton,
                    myListsEmptyGroup, sharedListsEmptyGroup, myListsEmptyIcon, sharedListsEmptyIcon,
                    listsRecyclerView, listsRefreshLayout, myListsEmptyHeader, myListsEmptyHeader2,
                    sharedListsEmptyHeader, sharedListsEmptyHeader2);
        }
        // Converts the failing id into its resource name for the NullPointerException message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
