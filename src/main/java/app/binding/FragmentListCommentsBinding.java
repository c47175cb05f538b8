/*
 * Binds the list-comments fragment layout: a floating add button, a progress container, a comments
 * recycler view and an empty state built from a Group, an icon and two headers. An inflate
 * overload produces the root, and bind resolves seven required ids in order, failing on the first
 * absent one. Unlike the collaborators binding, this layout binds no refresh layout. getRoot
 * returns the ConstraintLayout root held with these views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.lists.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentListCommentsBinding implements ViewBinding {
    /**
     * This field is bound from the btn_add_item id, so its name follows that id rather than the
     * comments it sits beside.
     */
    public final FloatingActionButton addItemButton;
    public final Group listCommentsEmptyGroup;
    public final ImageView listCommentsEmptyIcon;
    public final TextView listCommentsEmptyHeader;
    public final TextView listCommentsEmptyHeader2;
    public final EmptyAutoLoadRecyclerView listCommentsRecyclerView;
    /**
     * This field is bound from fl_progress_comments, not fl_progress, so renaming that id in the
     * layout breaks this bind.
     */
    public final FrameLayout progressLayout;
    public final ConstraintLayout rootView;

    /**
     * The two header TextViews are adjacent parameters of the same type, and swapping them
     * compiles silently. This order matches the call in bind.
     */
    public FragmentListCommentsBinding(ConstraintLayout rootView, FloatingActionButton addItemButton, FrameLayout progressLayout, Group listCommentsEmptyGroup, ImageView listCommentsEmptyIcon, EmptyAutoLoadRecyclerView listCommentsRecyclerView, TextView listCommentsEmptyHeader, TextView listCommentsEmptyHeader2) {
        this.rootView = rootView;
        this.addItemButton = addItemButton;
        this.listCommentsEmptyGroup = listCommentsEmptyGroup;
        this.listCommentsEmptyIcon = listCommentsEmptyIcon;
        this.listCommentsEmptyHeader = listCommentsEmptyHeader;
        this.listCommentsEmptyHeader2 = listCommentsEmptyHeader2;
        this.listCommentsRecyclerView = listCommentsRecyclerView;
        this.progressLayout = progressLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentListCommentsBinding inflate(LayoutInflater inflater) {
        // Returns a root built with no parent and no container layout parameters.
        return inflate(inflater, null, false);
    }

    public static FragmentListCommentsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater returning the layout root, which is the view bind must search.
        View root = inflater.inflate(R.layout.fragment_list_comments, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; attachToParent true with null throws a NullPointerException
            // here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentListCommentsBinding bind(View rootView) {
        // Holds each id before its lookup, so the failure path knows which view was missing.
        int id;
        missingId: {
            id = R.id.btn_add_item;
            FloatingActionButton addItemButton = ViewBindings.findChildViewById(rootView, id);
            if (addItemButton == null) {
                break missingId;
            }

            id = R.id.fl_progress_comments;
            FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            // The empty-state Group is looked up before its icon and headers, so a missing Group
            // is the one reported when several are gone.
            id = R.id.group_list_comments_empty_view;
            Group listCommentsEmptyGroup = ViewBindings.findChildViewById(rootView, id);
            if (listCommentsEmptyGroup == null) {
                break missingId;
            }

            id = R.id.iv_list_comments_empty_icon;
            ImageView listCommentsEmptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (listCommentsEmptyIcon == null) {
                break missingId;
            }

            id = R.id.rv_list_comments;
            EmptyAutoLoadRecyclerView listCommentsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (listCommentsRecyclerView == null) {
                break missingId;
            }

            // The header ids follow a tv_list_empty_comments pattern, which differs from the field
            // names; these lookups depend on the ids as written.
            id = R.id.tv_list_empty_comments_header;
            TextView listCommentsEmptyHeader = ViewBindings.findChildViewById(rootView, id);
            if (listCommentsEmptyHeader == null) {
                break missingId;
            }

            id = R.id.tv_list_empty_comments_header2;
            TextView listCommentsEmptyHeader2 = ViewBindings.findChildViewById(rootView, id);
            if (listCommentsEmptyHeader2 == null) {
                break missingId;
            }

            // Requires the root to be a ConstraintLayout, otherwise a ClassCastException follows
            // once all seven lookups succeed.
            return new FragmentListCommentsBinding((ConstraintLayout) rootView, addItemButton,
                    progressLayout, listCommentsEmptyGroup, listCommentsEmptyIcon,
                    listCommentsRecyclerView, listCommentsEmptyHeader, listCommentsEmptyHeader2);
        }
        // Resolves the failing id to its resource name, for example tv_list_empty_comments_header2
        // when only the second header is missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
