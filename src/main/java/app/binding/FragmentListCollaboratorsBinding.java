/*
 * Binds the list-collaborators fragment layout: an add-collaborator floating button, a progress
 * container, a collaborators recycler view inside a refresh layout, and an empty state made of a
 * Group, an icon and two headers. inflate creates the tree and hands its root to bind. bind
 * resolves eight required ids in order and throws on the first one it cannot find. On success the
 * instance keeps the ConstraintLayout root, which getRoot returns, and the eight views as final
 * fields.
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
import com.zenvozo.base.presentation.widget.ZenvoZoSwipeRefreshLayout;
import com.zenvozo.lists.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentListCollaboratorsBinding implements ViewBinding {
    public final FloatingActionButton addCollaboratorButton;
    /**
     * As a ConstraintLayout Group, this controls the visibility of the views it references, so the
     * empty state can be shown or hidden in one step.
     */
    public final Group collaboratorsEmptyGroup;
    public final ImageView collaboratorsEmptyIcon;
    public final TextView collaboratorsEmptyHeader;
    public final TextView collaboratorsEmptyHeader2;
    public final EmptyAutoLoadRecyclerView collaboratorsRecyclerView;
    public final ZenvoZoSwipeRefreshLayout collaboratorsRefreshLayout;
    /**
     * This is bound to the fl_progress id.
     */
    public final FrameLayout progressLayout;
    public final ConstraintLayout rootView;

    /**
     * The two TextView headers come last and share a type, so swapping them compiles but exchanges
     * their fields. bind passes them in this order.
     */
    public FragmentListCollaboratorsBinding(ConstraintLayout rootView, FloatingActionButton addCollaboratorButton, FrameLayout progressLayout, Group collaboratorsEmptyGroup, ImageView collaboratorsEmptyIcon, EmptyAutoLoadRecyclerView collaboratorsRecyclerView, ZenvoZoSwipeRefreshLayout collaboratorsRefreshLayout, TextView collaboratorsEmptyHeader, TextView collaboratorsEmptyHeader2) {
        this.rootView = rootView;
        this.addCollaboratorButton = addCollaboratorButton;
        this.collaboratorsEmptyGroup = collaboratorsEmptyGroup;
        this.collaboratorsEmptyIcon = collaboratorsEmptyIcon;
        this.collaboratorsEmptyHeader = collaboratorsEmptyHeader;
        this.collaboratorsEmptyHeader2 = collaboratorsEmptyHeader2;
        this.collaboratorsRecyclerView = collaboratorsRecyclerView;
        this.collaboratorsRefreshLayout = collaboratorsRefreshLayout;
        this.progressLayout = progressLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentListCollaboratorsBinding inflate(LayoutInflater inflater) {
        // Creates a detached tree without a parent.
        return inflate(inflater, null, false);
    }

    public static FragmentListCollaboratorsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attaching is never delegated to the inflater, so bind always receives the layout root.
        View root = inflater.inflate(R.layout.fragment_list_collaborators, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true, or addView throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentListCollaboratorsBinding bind(View rootView) {
        // id keeps the last id tried, so the error path can report exactly which view stopped the
        // bind.
        int id;
        // The eight lookups share this labeled block, and each null exits it before the
        // constructor runs.
        missingId: {
            id = R.id.btn_add_collaborator;
            FloatingActionButton addCollaboratorButton = ViewBindings.findChildViewById(rootView, id);
            if (addCollaboratorButton == null) {
                break missingId;
            }

            id = R.id.fl_progress;
            FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            // The Group is resolved before the icon and headers, so its absence is reported first
            // even if those views are missing too.
            id = R.id.group_collaborators_empty_view;
            Group collaboratorsEmptyGroup = ViewBindings.findChildViewById(rootView, id);
            if (collaboratorsEmptyGroup == null) {
                break missingId;
            }

            id = R.id.iv_collaborators_empty_list_icon;
            ImageView collaboratorsEmptyIcon = ViewBindings.findChildViewById(rootView, id);
            if (collaboratorsEmptyIcon == null) {
                break missingId;
            }

            id = R.id.rv_collaborators;
            // The view with this id must be an EmptyAutoLoadRecyclerView, or the typed result does
            // not fit.
            EmptyAutoLoadRecyclerView collaboratorsRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (collaboratorsRecyclerView == null) {
                break missingId;
            }

            // The refresh layout is bound as a separate field from the recycler view it sits with,
            // so each must be found under its own id.
            id = R.id.sr_refresh_collaborators;
            ZenvoZoSwipeRefreshLayout collaboratorsRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (collaboratorsRefreshLayout == null) {
                break missingId;
            }

            id = R.id.tv_collaborators_empty_list_header;
            TextView collaboratorsEmptyHeader = ViewBindings.findChildViewById(rootView, id);
            if (collaboratorsEmptyHeader == null) {
                break missingId;
            }

            id = R.id.tv_collaborators_empty_list_header2;
            TextView collaboratorsEmptyHeader2 = ViewBindings.findChildViewById(rootView, id);
            if (collaboratorsEmptyHeader2 == null) {
                break missingId;
            }

            // Requires a ConstraintLayout root; any other root type throws ClassCastException
            // here.
            return new FragmentListCollaboratorsBinding((ConstraintLayout) rootView,
                    addCollaboratorButton, progressLayout, collaboratorsEmptyGroup, collaboratorsEmptyIcon,
                    collaboratorsRecyclerView, collaboratorsRefreshLayout, collaboratorsEmptyHeader,
                    collaboratorsEmptyHeader2);
        }
        // Looks up the readable name of the missing id, for example the rv_collaborators entry if
        // the recycler view is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
