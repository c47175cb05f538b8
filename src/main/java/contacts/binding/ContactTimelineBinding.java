/*
 * Inflates fragment_contact_timeline and keeps typed references to its views: a ConstraintLayout
 * root, a FloatingActionButton, an EmptyAutoLoadRecyclerView, a NestedScrollView, an ImageView and
 * two text views. inflate builds the tree and passes its root to bind. bind resolves each child id
 * in order and throws a NullPointerException naming the first id not found.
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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.contacts.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactTimelineBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * A Material FloatingActionButton bound from btn_add_event; this binding sets no listener on
     * it, so callers attach their own.
     */
    @NonNull
    public final FloatingActionButton btnAddEvent;

    @NonNull
    public final NestedScrollView groupEmptyEventsView;

    @NonNull
    public final ImageView ivEmptyListIcon;

    @NonNull
    public final EmptyAutoLoadRecyclerView rvEvents;

    @NonNull
    public final TextView tvEmptyListHeader;

    @NonNull
    public final TextView tvEmptyListHeader2;

    public ContactTimelineBinding(@NonNull ConstraintLayout rootView,
            @NonNull FloatingActionButton btnAddEvent,
            @NonNull NestedScrollView groupEmptyEventsView, @NonNull ImageView ivEmptyListIcon,
            @NonNull EmptyAutoLoadRecyclerView rvEvents, @NonNull TextView tvEmptyListHeader,
            @NonNull TextView tvEmptyListHeader2) {
        this.root = rootView;
        this.btnAddEvent = btnAddEvent;
        this.groupEmptyEventsView = groupEmptyEventsView;
        this.ivEmptyListIcon = ivEmptyListIcon;
        this.rvEvents = rvEvents;
        this.tvEmptyListHeader = tvEmptyListHeader;
        this.tvEmptyListHeader2 = tvEmptyListHeader2;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Callers choose parent and attach flag explicitly here; a true flag needs a non-null parent,
     * since addView is called on it.
     */
    @NonNull
    public static ContactTimelineBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is fixed to false so LayoutInflater returns the inflated root rather than parent,
        // which bind needs; parent still supplies LayoutParams.
        View root = inflater.inflate(R.layout.fragment_contact_timeline, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so a missing view throws with the root already in parent.
        return bind(root);
    }

    @NonNull
    public static ContactTimelineBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view leaves the block with its id.
        int id;
        missingId: {
            id = R.id.btn_add_event;
            FloatingActionButton btnAddEvent = ViewBindings.findChildViewById(rootView, id);
            // A null result breaks out with id still btn_add_event, before any other view is
            // searched.
            if (btnAddEvent == null) {
                break missingId;
            }

            id = R.id.group_empty_events_view;
            NestedScrollView groupEmptyEventsView = ViewBindings.findChildViewById(rootView, id);
            if (groupEmptyEventsView == null) {
                break missingId;
            }

            id = R.id.iv_empty_list_icon;
            // iv_empty_list_icon is also bound by ContactItemsSharedBinding; the search is limited
            // to views under this rootView.
            ImageView ivEmptyListIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyListIcon == null) {
                break missingId;
            }

            id = R.id.rv_events;
            // Assignment casts the generic result to EmptyAutoLoadRecyclerView, so another class
            // at rv_events throws ClassCastException.
            EmptyAutoLoadRecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
            if (rvEvents == null) {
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

            // Reached only when all six lookups succeeded; the root must be a ConstraintLayout or
            // the cast throws.
            return new ContactTimelineBinding((ConstraintLayout) rootView, btnAddEvent,
                    groupEmptyEventsView, ivEmptyListIcon, rvEvents, tvEmptyListHeader,
                    tvEmptyListHeader2);
        }
        // Converts the id that broke the block into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
