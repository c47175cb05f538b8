/*
 * Binds the views of the activity_archived_channels layout to typed final fields. Both inflate
 * overloads end in bind, which resolves each child by id in field order. bind throws a
 * NullPointerException naming the first id it cannot find, so a returned binding has every field
 * set. getRoot hands back the ConstraintLayout root for use as the screen's content view.
 */
package chat.binding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.chat.impl.R;

/**
 * Holds one final reference per looked-up view; only instances built by bind are checked for
 * missing views.
 */
public final class ArchivedChannelsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * A ConstraintLayout Barrier is a helper that positions other views and draws nothing itself.
     */
    @NonNull
    public final Barrier bMessages;

    @NonNull
    public final ImageView ivEmptyChannelsIcon;

    /**
     * Typed as EmptyAutoLoadRecyclerView, so rv_channels in the layout must be of that class or
     * the assignment in bind throws ClassCastException.
     */
    @NonNull
    public final EmptyAutoLoadRecyclerView rvChannels;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final ImageView toolbarLeftButton;

    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final TextView tvConnectingStatus;

    @NonNull
    public final TextView tvNoInternetConnection;

    public ArchivedChannelsBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier bMessages,
        @NonNull ImageView ivEmptyChannelsIcon, @NonNull EmptyAutoLoadRecyclerView rvChannels,
        @NonNull Toolbar toolbar, @NonNull ImageView toolbarLeftButton,
        @NonNull TextView toolbarTitle, @NonNull TextView tvConnectingStatus,
        @NonNull TextView tvNoInternetConnection) {
        this.rootView = rootView;
        this.bMessages = bMessages;
        this.ivEmptyChannelsIcon = ivEmptyChannelsIcon;
        this.rvChannels = rvChannels;
        this.toolbar = toolbar;
        this.toolbarLeftButton = toolbarLeftButton;
        this.toolbarTitle = toolbarTitle;
        this.tvConnectingStatus = tvConnectingStatus;
        this.tvNoInternetConnection = tvNoInternetConnection;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ArchivedChannelsBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument overload with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @SuppressLint("InflateParams")
    @NonNull
    public static ArchivedChannelsBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the returned view is the layout root itself. When
        // attachToParent is true, the root is added to parent afterwards, and parent must then be
        // non-null.
        View root = inflater.inflate(R.layout.activity_archived_channels, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ArchivedChannelsBinding bind(@NonNull View rootView) {
        int id;
        // Each break leaves this block with id set to the view that was not found, which skips the
        // return.
        missingId:
        {
            id = R.id.b_messages;
            Barrier bMessages = ViewBindings.findChildViewById(rootView, id);
            if (bMessages == null) {
                break missingId;
            }

            id = R.id.iv_empty_channels_icon;
            ImageView ivEmptyChannelsIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyChannelsIcon == null) {
                break missingId;
            }

            id = R.id.rv_channels;
            EmptyAutoLoadRecyclerView rvChannels = ViewBindings.findChildViewById(rootView, id);
            if (rvChannels == null) {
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

            id = R.id.tv_connecting_status;
            TextView tvConnectingStatus = ViewBindings.findChildViewById(rootView, id);
            if (tvConnectingStatus == null) {
                break missingId;
            }

            id = R.id.tv_no_internet_connection;
            TextView tvNoInternetConnection = ViewBindings.findChildViewById(rootView, id);
            if (tvNoInternetConnection == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ArchivedChannelsBinding((ConstraintLayout) rootView, bMessages,
                ivEmptyChannelsIcon, rvChannels, toolbar, toolbarLeftButton, toolbarTitle,
                tvConnectingStatus, tvNoInternetConnection);
        }
        // Turns the numeric id into its resource name, such as "<package>:id/rv_channels", for the
        // error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
