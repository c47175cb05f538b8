/*
 * Binds the jewelry screen's layout children to typed fields after inflating
 * R.layout.activity_jewelry. bind looks up each required view by ID in a fixed order inside a
 * labelled block. It constructs the binding only when all thirteen lookups succeed, and otherwise
 * throws NullPointerException with the resource name of the first missing ID. Unlike the add-file
 * binding it wraps no included layout, so every field is a direct view.
 */
package app.jewelry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.jewelry.impl.R;

/**
 * getRoot hands out the ConstraintLayout that bind received.
 */
public final class ActivityJewelryBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flProgress;

    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final ImageView ivMaintenance;

    /**
     * maintenanceGroup and temporaryToolbar are ConstraintLayout Groups, which switch visibility
     * for the views they reference as a unit and draw nothing themselves.
     */
    @NonNull
    public final Group maintenanceGroup;

    @NonNull
    public final FragmentContainerView networkState;

    @NonNull
    public final FrameLayout replaceableToolbar;

    @NonNull
    public final Group temporaryToolbar;

    @NonNull
    public final Toolbar toolbar;

    /**
     * A Barrier sits at the edge of the views it references, so constraints placed against it
     * follow whichever of those views extends furthest.
     */
    @NonNull
    public final Barrier toolbarBarrier;

    @NonNull
    public final ImageView toolbarLeftButton;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvMaintenance;

    @NonNull
    public final TextView tvMaintenanceMessage;

    /**
     * Stores the views resolved by bind in field order and performs no checks of its own.
     */
    public ActivityJewelryBinding(@NonNull ConstraintLayout rootView,
            @NonNull FrameLayout flProgress, @NonNull FrameLayout fragmentContainer,
            @NonNull ImageView ivMaintenance, @NonNull Group maintenanceGroup,
            @NonNull FragmentContainerView networkState, @NonNull FrameLayout replaceableToolbar,
            @NonNull Group temporaryToolbar, @NonNull Toolbar toolbar,
            @NonNull Barrier toolbarBarrier, @NonNull ImageView toolbarLeftButton,
            @NonNull TextView toolbarTitle, @NonNull TextView tvMaintenance,
            @NonNull TextView tvMaintenanceMessage) {
        this.rootView = rootView;
        this.flProgress = flProgress;
        this.fragmentContainer = fragmentContainer;
        this.ivMaintenance = ivMaintenance;
        this.maintenanceGroup = maintenanceGroup;
        this.networkState = networkState;
        this.replaceableToolbar = replaceableToolbar;
        this.temporaryToolbar = temporaryToolbar;
        this.toolbar = toolbar;
        this.toolbarBarrier = toolbarBarrier;
        this.toolbarLeftButton = toolbarLeftButton;
        this.toolbarTitle = toolbarTitle;
        this.tvMaintenance = tvMaintenance;
        this.tvMaintenanceMessage = tvMaintenanceMessage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent container, leaving the root unattached and without parent layout
     * params.
     */
    @NonNull
    public static ActivityJewelryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches, so bind receives the layout root rather than the parent; parent is
     * required when attachToParent is true, or parent.addView throws NullPointerException.
     */
    @NonNull
    public static ActivityJewelryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_jewelry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's top ConstraintLayout, or the cast in the constructor call
     * throws ClassCastException.
     */
    @NonNull
    public static ActivityJewelryBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it identifies the view that was not
        // found.
        int id;
        missingId: {
            // Lookups run in this order, so when several IDs are absent the error names the first
            // of them in this sequence.
            id = R.id.fl_progress;
            FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
            if (flProgress == null) {
                break missingId;
            }
            id = R.id.fragment_container;
            FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }
            id = R.id.iv_maintenance;
            ImageView ivMaintenance = ViewBindings.findChildViewById(rootView, id);
            if (ivMaintenance == null) {
                break missingId;
            }
            id = R.id.maintenance_group;
            Group maintenanceGroup = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceGroup == null) {
                break missingId;
            }
            id = R.id.network_state;
            FragmentContainerView networkState = ViewBindings.findChildViewById(rootView, id);
            if (networkState == null) {
                break missingId;
            }
            id = R.id.replaceable_toolbar;
            FrameLayout replaceableToolbar = ViewBindings.findChildViewById(rootView, id);
            if (replaceableToolbar == null) {
                break missingId;
            }
            id = R.id.temporary_toolbar;
            Group temporaryToolbar = ViewBindings.findChildViewById(rootView, id);
            if (temporaryToolbar == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbar_barrier;
            Barrier toolbarBarrier = ViewBindings.findChildViewById(rootView, id);
            if (toolbarBarrier == null) {
                break missingId;
            }
            id = R.id.toolbar_left_button;
            ImageView toolbarLeftButton = ViewBindings.findChildViewById(rootView, id);
            if (toolbarLeftButton == null) {
                break missingId;
            }
            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }
            id = R.id.tv_maintenance;
            TextView tvMaintenance = ViewBindings.findChildViewById(rootView, id);
            if (tvMaintenance == null) {
                break missingId;
            }
            id = R.id.tv_maintenance_message;
            TextView tvMaintenanceMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMaintenanceMessage == null) {
                break missingId;
            }

            // Reachable only after every null check has passed; each break skips this line and
            // falls through to the error below.
            return new ActivityJewelryBinding((ConstraintLayout) rootView, flProgress, fragmentContainer,
                    ivMaintenance, maintenanceGroup, networkState, replaceableToolbar, temporaryToolbar,
                    toolbar, toolbarBarrier, toolbarLeftButton, toolbarTitle, tvMaintenance,
                    tvMaintenanceMessage);
        }
        // Resolves the failing numeric ID to its resource name for the message; an ID these
        // resources do not know makes getResourceName throw Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // No partial binding is ever returned; the exception ends binding and names the missing
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
