/*
 * Binds the create-list dialog layout: a list-name input, create and progress containers, an
 * underlined cancel text and a title. An inflate overload produces the root view, and bind finds
 * five required children in order. If one is absent, bind throws a NullPointerException naming the
 * first missing id; otherwise it wraps the ConstraintLayout root and the five views in a final,
 * immutable holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.lists.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogCreateDiscussingListBinding implements ViewBinding {
    public final FrameLayout createLayout;
    public final UnderlinedTextView cancelText;
    public final EditText listNameInput;
    public final FrameLayout progressLayout;
    public final TextView titleText;
    public final ConstraintLayout rootView;

    /**
     * The two FrameLayout parameters, createLayout and progressLayout, share a type, so passing
     * them in swapped positions compiles silently. Keep the order that bind uses.
     */
    public DialogCreateDiscussingListBinding(ConstraintLayout rootView, EditText listNameInput, FrameLayout createLayout, FrameLayout progressLayout, UnderlinedTextView cancelText, TextView titleText) {
        this.rootView = rootView;
        this.createLayout = createLayout;
        this.cancelText = cancelText;
        this.listNameInput = listNameInput;
        this.progressLayout = progressLayout;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogCreateDiscussingListBinding inflate(LayoutInflater inflater) {
        // Convenience form that creates a detached view tree with no parent layout parameters.
        return inflate(inflater, null, false);
    }

    public static DialogCreateDiscussingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the root. Attaching is done by addView below, so the
        // returned view is always the layout root that bind needs.
        View root = inflater.inflate(R.layout.dialog_create_discussing_list, parent, false);
        if (attachToParent) {
            // This branch requires a non-null parent, since addView is called on it directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogCreateDiscussingListBinding bind(View rootView) {
        // Holds whichever id is being resolved, so the code after the block knows which lookup
        // failed.
        int id;
        missingId: {
            id = R.id.et_list_name;
            EditText listNameInput = ViewBindings.findChildViewById(rootView, id);
            if (listNameInput == null) {
                break missingId;
            }

            id = R.id.fl_create;
            FrameLayout createLayout = ViewBindings.findChildViewById(rootView, id);
            if (createLayout == null) {
                break missingId;
            }

            id = R.id.fl_progress;
            FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            // cancelText must be an UnderlinedTextView in the layout, not just any TextView, for
            // this typed lookup to match.
            UnderlinedTextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so a layout with a different root type fails
            // here with ClassCastException.
            return new DialogCreateDiscussingListBinding((ConstraintLayout) rootView, listNameInput,
                    createLayout, progressLayout, cancelText, titleText);
        }
        // Builds a readable id name for the message, for example the tv_title entry when the title
        // view is the first one absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
