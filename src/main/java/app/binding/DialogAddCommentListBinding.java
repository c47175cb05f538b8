/*
 * Gives typed access to the add-comment dialog layout: a message input, cancel, send and progress
 * containers, a cancel-selection text and an item title text. inflate creates the layout and
 * passes its root to bind. bind resolves the six required children in a fixed order, stops at the
 * first id it cannot find and reports that id in a NullPointerException. On success the instance
 * keeps the ConstraintLayout root, which getRoot returns, along with the six child views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.lists.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogAddCommentListBinding implements ViewBinding {
    public final FrameLayout cancelLayout;
    public final TextView cancelSelectionText;
    public final FrameLayout sendLayout;
    public final EditText messageInput;
    public final FrameLayout progressLayout;
    public final TextView itemTitleText;
    public final ConstraintLayout rootView;

    /**
     * Three FrameLayout parameters and two TextView parameters appear here. Swapping two of the
     * same type still compiles but stores the wrong view in a field, so any direct caller must
     * keep this exact order, as bind does.
     */
    public DialogAddCommentListBinding(ConstraintLayout rootView, EditText messageInput, FrameLayout cancelLayout, FrameLayout progressLayout, FrameLayout sendLayout, TextView cancelSelectionText, TextView itemTitleText) {
        this.rootView = rootView;
        this.cancelLayout = cancelLayout;
        this.cancelSelectionText = cancelSelectionText;
        this.sendLayout = sendLayout;
        this.messageInput = messageInput;
        this.progressLayout = progressLayout;
        this.itemTitleText = itemTitleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogAddCommentListBinding inflate(LayoutInflater inflater) {
        // Passes a null parent and no attaching, so the root is returned detached and without
        // container layout parameters.
        return inflate(inflater, null, false);
    }

    public static DialogAddCommentListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // false is passed so the inflater returns the layout root itself and not the parent, which
        // is what bind expects to search.
        View root = inflater.inflate(R.layout.dialog_add_comment_list, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent fails with a NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogAddCommentListBinding bind(View rootView) {
        // Records each id before its lookup, so the error path below can name the view that was
        // not found.
        int id;
        missingId: {
            // Lookups run in this order. If several views are missing, only the first one checked
            // is reported; for example, an absent message input hides every later gap.
            id = R.id.et_message;
            EditText messageInput = ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }

            id = R.id.fl_cancel;
            FrameLayout cancelLayout = ViewBindings.findChildViewById(rootView, id);
            if (cancelLayout == null) {
                break missingId;
            }

            id = R.id.fl_progress;
            FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.fl_send;
            FrameLayout sendLayout = ViewBindings.findChildViewById(rootView, id);
            if (sendLayout == null) {
                break missingId;
            }

            id = R.id.tv_cancel_selection;
            TextView cancelSelectionText = ViewBindings.findChildViewById(rootView, id);
            if (cancelSelectionText == null) {
                break missingId;
            }

            id = R.id.tv_item_title;
            TextView itemTitleText = ViewBindings.findChildViewById(rootView, id);
            if (itemTitleText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a ConstraintLayout, even when
            // every child exists.
            return new DialogAddCommentListBinding((ConstraintLayout) rootView, messageInput,
                    cancelLayout, progressLayout, sendLayout, cancelSelectionText, itemTitleText);
        }
        // Turns the failing id into its resource name for the message. This call itself throws if
        // the id is not known to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
