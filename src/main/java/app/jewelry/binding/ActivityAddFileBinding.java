/*
 * Binds the views of the add-file layout to typed final fields, so callers reach each child
 * without repeated lookups. The static inflate methods build the view tree from
 * R.layout.activity_add_file and pass its root to bind. bind finds every required child by ID,
 * wraps the included alert panel in its own AlertPanelBinding, and builds the instance only once
 * every view is present. A missing view stops binding with a NullPointerException naming the first
 * absent ID, so a layout that drops or renames a view fails at bind time rather than at first use.
 */
package app.jewelry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.AlertPanelBinding;

import com.zenvozo.base.presentation.widget.ImeListenerEditText;
import com.zenvozo.base.presentation.widget.TextToggleView;
import com.zenvozo.jewelry.impl.R;

/**
 * Implements ViewBinding so that generic code can reach the root through getRoot.
 */
public final class ActivityAddFileBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImeListenerEditText etFileName;

    @NonNull
    public final ImeListenerEditText etFileTitle;

    @NonNull
    public final ImeListenerEditText etFileType;

    @NonNull
    public final FrameLayout flCancel;

    @NonNull
    public final FrameLayout flDone;

    @NonNull
    public final FrameLayout flProgress;

    /**
     * A ConstraintLayout Group sets visibility for all the views it references as a unit and draws
     * nothing itself.
     */
    @NonNull
    public final Group groupPrimaryImage;

    @NonNull
    public final ImageView ivAddFile;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivRemoveJewelryDocument;

    /**
     * Nested binding for the included error panel, built from the view with ID layout_error, so
     * the panel's children are reached through this field rather than through a raw view.
     */
    @NonNull
    public final AlertPanelBinding layoutError;

    @NonNull
    public final FragmentContainerView networkState;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvFileNameError;

    @NonNull
    public final TextView tvFileNameTitle;

    @NonNull
    public final TextView tvFileTitleError;

    @NonNull
    public final TextView tvFileTitleTitle;

    @NonNull
    public final TextView tvFileTypeTitle;

    @NonNull
    public final TextView tvMaxImageSize;

    @NonNull
    public final TextView tvPrimaryImageTitle;

    @NonNull
    public final TextToggleView viewPrimaryImageToggle;

    /**
     * Takes views that are already resolved and checks none of them; bind is the path that
     * guarantees each one is non-null before calling this.
     */
    public ActivityAddFileBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImeListenerEditText etFileName, @NonNull ImeListenerEditText etFileTitle,
            @NonNull ImeListenerEditText etFileType, @NonNull FrameLayout flCancel,
            @NonNull FrameLayout flDone, @NonNull FrameLayout flProgress,
            @NonNull Group groupPrimaryImage, @NonNull ImageView ivAddFile,
            @NonNull ImageView ivBack, @NonNull ImageView ivRemoveJewelryDocument,
            @NonNull AlertPanelBinding layoutError, @NonNull FragmentContainerView networkState,
            @NonNull ScrollView scrollView, @NonNull Toolbar toolbar,
            @NonNull TextView toolbarTitle, @NonNull TextView tvFileNameError,
            @NonNull TextView tvFileNameTitle, @NonNull TextView tvFileTitleError,
            @NonNull TextView tvFileTitleTitle, @NonNull TextView tvFileTypeTitle,
            @NonNull TextView tvMaxImageSize, @NonNull TextView tvPrimaryImageTitle,
            @NonNull TextToggleView viewPrimaryImageToggle) {
        this.rootView = rootView;
        this.etFileName = etFileName;
        this.etFileTitle = etFileTitle;
        this.etFileType = etFileType;
        this.flCancel = flCancel;
        this.flDone = flDone;
        this.flProgress = flProgress;
        this.groupPrimaryImage = groupPrimaryImage;
        this.ivAddFile = ivAddFile;
        this.ivBack = ivBack;
        this.ivRemoveJewelryDocument = ivRemoveJewelryDocument;
        this.layoutError = layoutError;
        this.networkState = networkState;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.tvFileNameError = tvFileNameError;
        this.tvFileNameTitle = tvFileNameTitle;
        this.tvFileTitleError = tvFileTitleError;
        this.tvFileTitleTitle = tvFileTitleTitle;
        this.tvFileTypeTitle = tvFileTypeTitle;
        this.tvMaxImageSize = tvMaxImageSize;
        this.tvPrimaryImageTitle = tvPrimaryImageTitle;
        this.viewPrimaryImageToggle = viewPrimaryImageToggle;
    }

    /**
     * Returns the ConstraintLayout that bind received, which is the view to attach to a window or
     * parent.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and stays
     * unattached.
     */
    @NonNull
    public static ActivityAddFileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Parent may be null only when attachToParent is false; otherwise parent.addView throws
     * NullPointerException.
     */
    @NonNull
    public static ActivityAddFileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false for attaching, so inflate returns the layout's own root rather than
        // the parent, while a non-null parent still supplies layout params for that root.
        View root = inflater.inflate(R.layout.activity_add_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves each required child in a fixed order and returns a fully populated binding, or
     * throws without returning a partial one.
     */
    @NonNull
    public static ActivityAddFileBinding bind(@NonNull View rootView) {
        // Set just before each search, so after a break it still holds the ID of the view that was
        // not found.
        int id;
        // Labelled block in which every break jumps past the return to the error path; only a pass
        // with every view found returns normally.
        missingId: {
            id = R.id.et_file_name;
            // findChildViewById searches below rootView and returns null when no view has the ID;
            // the result is cast to the declared type at assignment, so a view of another class
            // under this ID throws ClassCastException.
            ImeListenerEditText etFileName = ViewBindings.findChildViewById(rootView, id);
            if (etFileName == null) {
                break missingId;
            }
            id = R.id.et_file_title;
            ImeListenerEditText etFileTitle = ViewBindings.findChildViewById(rootView, id);
            if (etFileTitle == null) {
                break missingId;
            }
            id = R.id.et_file_type;
            ImeListenerEditText etFileType = ViewBindings.findChildViewById(rootView, id);
            if (etFileType == null) {
                break missingId;
            }
            id = R.id.fl_cancel;
            FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
            if (flCancel == null) {
                break missingId;
            }
            id = R.id.fl_done;
            FrameLayout flDone = ViewBindings.findChildViewById(rootView, id);
            if (flDone == null) {
                break missingId;
            }
            id = R.id.fl_progress;
            FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
            if (flProgress == null) {
                break missingId;
            }
            id = R.id.group_primary_image;
            Group groupPrimaryImage = ViewBindings.findChildViewById(rootView, id);
            if (groupPrimaryImage == null) {
                break missingId;
            }
            id = R.id.iv_add_file;
            ImageView ivAddFile = ViewBindings.findChildViewById(rootView, id);
            if (ivAddFile == null) {
                break missingId;
            }
            id = R.id.iv_back;
            ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                break missingId;
            }
            id = R.id.iv_remove_jewelry_document;
            ImageView ivRemoveJewelryDocument = ViewBindings.findChildViewById(rootView, id);
            if (ivRemoveJewelryDocument == null) {
                break missingId;
            }
            // The included panel is first found as a plain View, so the null check can stop
            // binding before AlertPanelBinding.bind runs.
            id = R.id.layout_error;
            View layoutError = ViewBindings.findChildViewById(rootView, id);
            if (layoutError == null) {
                break missingId;
            }
            // Anything AlertPanelBinding.bind throws propagates out of this method before the
            // remaining lookups run.
            AlertPanelBinding binding_layoutError = AlertPanelBinding.bind(layoutError);
            id = R.id.network_state;
            FragmentContainerView networkState = ViewBindings.findChildViewById(rootView, id);
            if (networkState == null) {
                break missingId;
            }
            id = R.id.scroll_view;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = R.id.toolbar_title;
            TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }
            id = R.id.tv_file_name_error;
            TextView tvFileNameError = ViewBindings.findChildViewById(rootView, id);
            if (tvFileNameError == null) {
                break missingId;
            }
            id = R.id.tv_file_name_title;
            TextView tvFileNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFileNameTitle == null) {
                break missingId;
            }
            id = R.id.tv_file_title_error;
            TextView tvFileTitleError = ViewBindings.findChildViewById(rootView, id);
            if (tvFileTitleError == null) {
                break missingId;
            }
            id = R.id.tv_file_title_title;
            TextView tvFileTitleTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFileTitleTitle == null) {
                break missingId;
            }
            id = R.id.tv_file_type_title;
            TextView tvFileTypeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvFileTypeTitle == null) {
                break missingId;
            }
            id = R.id.tv_max_image_size;
            TextView tvMaxImageSize = ViewBindings.findChildViewById(rootView, id);
            if (tvMaxImageSize == null) {
                break missingId;
            }
            id = R.id.tv_primary_image_title;
            TextView tvPrimaryImageTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvPrimaryImageTitle == null) {
                break missingId;
            }
            // Final lookup; because the checks run in sequence, a layout missing several IDs
            // reports only the earliest of them in this order.
            id = R.id.view_primary_image_toggle;
            TextToggleView viewPrimaryImageToggle = ViewBindings.findChildViewById(rootView, id);
            if (viewPrimaryImageToggle == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded; the cast requires rootView itself to be a
            // ConstraintLayout and throws ClassCastException otherwise.
            return new ActivityAddFileBinding((ConstraintLayout) rootView, etFileName, etFileTitle,
                    etFileType, flCancel, flDone, flProgress, groupPrimaryImage, ivAddFile, ivBack,
                    ivRemoveJewelryDocument, binding_layoutError, networkState, scrollView, toolbar,
                    toolbarTitle, tvFileNameError, tvFileNameTitle, tvFileTitleError,
                    tvFileTitleTitle, tvFileTypeTitle, tvMaxImageSize, tvPrimaryImageTitle,
                    viewPrimaryImageToggle);
        }
        // Converts the last ID tried into its resource name (package:type/entry) for the message;
        // getResourceName throws Resources.NotFoundException for an ID these resources do not
        // know.
        String missingId = rootView.getResources().getResourceName(id);
        // Ends binding outright, with the resource name appended to a fixed prefix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
