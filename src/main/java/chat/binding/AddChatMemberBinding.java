/*
 * Binds the views of the activity_add_chat_member layout to typed final fields, so callers reach
 * them without repeated lookups. Callers either inflate the layout through an inflate overload or
 * wrap an already inflated root with bind, and both paths end in bind. bind looks up each required
 * child by id and builds the instance through the constructor. A child that cannot be found stops
 * the lookup and raises a NullPointerException naming that id, so every field of a returned
 * binding is non-null.
 */
package chat.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.AutoLoadRecyclerView;
import com.zenvozo.chat.impl.R;

/**
 * Holds one final reference per looked-up view, set once by the constructor.
 */
public final class AddChatMemberBinding implements ViewBinding {
    /**
     * The layout root, cast to ConstraintLayout in bind and returned by getRoot.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout clSearchContainer;

    @NonNull
    public final EditText etSearchQuery;

    @NonNull
    public final FrameLayout flCancel;

    @NonNull
    public final FrameLayout flCreateGroup;

    @NonNull
    public final FrameLayout flMembersLimitExceeded;

    @NonNull
    public final FrameLayout flProgress;

    @NonNull
    public final Group gLimitExceeded;

    @NonNull
    public final Group groupCreateGroupButtons;

    @NonNull
    public final ImageView ivProfile;

    @NonNull
    public final FragmentContainerView networkState;

    /**
     * Typed as AutoLoadRecyclerView, so the rv_members view in the layout must be of that class or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final AutoLoadRecyclerView rvMembers;

    @NonNull
    public final RecyclerView rvSelectedMembers;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView toolbarLeftButton;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvLimitMessage;

    @NonNull
    public final View vDummyFocusGainer;

    /**
     * Stores the views as given without checking them; bind calls this only after every lookup has
     * found its view.
     */
    public AddChatMemberBinding(@NonNull ConstraintLayout rootView,
        @NonNull ConstraintLayout clSearchContainer, @NonNull EditText etSearchQuery,
        @NonNull FrameLayout flCancel, @NonNull FrameLayout flCreateGroup,
        @NonNull FrameLayout flMembersLimitExceeded, @NonNull FrameLayout flProgress,
        @NonNull Group gLimitExceeded, @NonNull Group groupCreateGroupButtons,
        @NonNull ImageView ivProfile, @NonNull FragmentContainerView networkState,
        @NonNull AutoLoadRecyclerView rvMembers, @NonNull RecyclerView rvSelectedMembers,
        @NonNull Toolbar toolbar, @NonNull ImageView toolbarLeftButton,
        @NonNull TextView toolbarTitle, @NonNull TextView tvLimitMessage,
        @NonNull View vDummyFocusGainer) {
        this.rootView = rootView;
        this.clSearchContainer = clSearchContainer;
        this.etSearchQuery = etSearchQuery;
        this.flCancel = flCancel;
        this.flCreateGroup = flCreateGroup;
        this.flMembersLimitExceeded = flMembersLimitExceeded;
        this.flProgress = flProgress;
        this.gLimitExceeded = gLimitExceeded;
        this.groupCreateGroupButtons = groupCreateGroupButtons;
        this.ivProfile = ivProfile;
        this.networkState = networkState;
        this.rvMembers = rvMembers;
        this.rvSelectedMembers = rvSelectedMembers;
        this.toolbar = toolbar;
        this.toolbarLeftButton = toolbarLeftButton;
        this.toolbarTitle = toolbarTitle;
        this.tvLimitMessage = tvLimitMessage;
        this.vDummyFocusGainer = vDummyFocusGainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddChatMemberBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout_ attributes on the XML root are not resolved
        // against any parent.
        return inflate(inflater, null, false);
    }

    @SuppressLint("InflateParams")
    @NonNull
    public static AddChatMemberBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching. The parent still supplies layout
        // parameters, but bind receives the layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.activity_add_chat_member, parent, false);
        // Passing attachToParent as true requires a non-null parent, because addView is called on
        // it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddChatMemberBinding bind(@NonNull View rootView) {
        // id holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        // The labelled block lets each failed lookup jump straight to the error code below,
        // skipping the constructor call.
        missingId:
        {
            // Lookups run in field order, and the first absent view ends the search, so at most
            // one missing id is reported per failure.
            id = R.id.cl_search_container;
            ConstraintLayout clSearchContainer = ViewBindings.findChildViewById(rootView, id);
            if (clSearchContainer == null) {
                break missingId;
            }

            id = R.id.et_search_query;
            EditText etSearchQuery = ViewBindings.findChildViewById(rootView, id);
            if (etSearchQuery == null) {
                break missingId;
            }

            id = R.id.fl_cancel;
            FrameLayout flCancel = ViewBindings.findChildViewById(rootView, id);
            if (flCancel == null) {
                break missingId;
            }

            id = R.id.fl_create_group;
            FrameLayout flCreateGroup = ViewBindings.findChildViewById(rootView, id);
            if (flCreateGroup == null) {
                break missingId;
            }

            id = R.id.fl_members_limit_exceeded;
            FrameLayout flMembersLimitExceeded = ViewBindings.findChildViewById(rootView, id);
            if (flMembersLimitExceeded == null) {
                break missingId;
            }

            id = R.id.fl_progress;
            FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
            if (flProgress == null) {
                break missingId;
            }

            id = R.id.g_limit_exceeded;
            Group gLimitExceeded = ViewBindings.findChildViewById(rootView, id);
            if (gLimitExceeded == null) {
                break missingId;
            }

            id = R.id.group_create_group_buttons;
            Group groupCreateGroupButtons = ViewBindings.findChildViewById(rootView, id);
            if (groupCreateGroupButtons == null) {
                break missingId;
            }

            id = R.id.iv_profile;
            ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
            if (ivProfile == null) {
                break missingId;
            }

            id = R.id.network_state;
            FragmentContainerView networkState = ViewBindings.findChildViewById(rootView, id);
            if (networkState == null) {
                break missingId;
            }

            id = R.id.rv_members;
            AutoLoadRecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
            if (rvMembers == null) {
                break missingId;
            }

            id = R.id.rv_selected_members;
            RecyclerView rvSelectedMembers = ViewBindings.findChildViewById(rootView, id);
            if (rvSelectedMembers == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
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

            id = R.id.tv_limit_message;
            TextView tvLimitMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvLimitMessage == null) {
                break missingId;
            }

            id = R.id.v_dummy_focus_gainer;
            View vDummyFocusGainer = ViewBindings.findChildViewById(rootView, id);
            if (vDummyFocusGainer == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a ConstraintLayout.
            return new AddChatMemberBinding((ConstraintLayout) rootView, clSearchContainer,
                etSearchQuery, flCancel, flCreateGroup, flMembersLimitExceeded, flProgress,
                gLimitExceeded, groupCreateGroupButtons, ivProfile, networkState, rvMembers,
                rvSelectedMembers, toolbar, toolbarLeftButton, toolbarTitle, tvLimitMessage,
                vDummyFocusGainer);
        }
        // getResourceName gives the full resource name in the form "<package>:id/<name>".
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here instead of returning null means no partly filled binding is ever handed
        // out.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
