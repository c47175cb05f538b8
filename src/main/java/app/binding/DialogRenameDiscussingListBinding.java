/*
 * Binds the rename-list dialog layout: a list-name input, progress and save containers, an
 * underlined cancel text and a title. inflate supplies the root and bind searches it for five
 * required ids in a fixed order. The first miss throws a NullPointerException naming that id;
 * otherwise bind returns an instance holding the ConstraintLayout root and these views as final
 * fields.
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

public final class DialogRenameDiscussingListBinding implements ViewBinding {
    public final UnderlinedTextView cancelText;
    public final EditText listNameInput;
    public final FrameLayout progressLayout;
    public final FrameLayout saveLayout;
    public final TextView titleText;
    public final ConstraintLayout rootView;

    /**
     * progressLayout and saveLayout are both FrameLayout, so exchanging them compiles but leaves
     * each field holding the wrong container. bind passes them in this order.
     */
    public DialogRenameDiscussingListBinding(ConstraintLayout rootView, EditText listNameInput, FrameLayout progressLayout, FrameLayout saveLayout, UnderlinedTextView cancelText, TextView titleText) {
        this.rootView = rootView;
        this.cancelText = cancelText;
        this.listNameInput = listNameInput;
        this.progressLayout = progressLayout;
        this.saveLayout = saveLayout;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogRenameDiscussingListBinding inflate(LayoutInflater inflater) {
        // Returns a detached root built with no parent.
        return inflate(inflater, null, false);
    }

    public static DialogRenameDiscussingListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater always gets false for attaching, so the returned view is the layout root
        // that bind searches, and never the parent.
        View root = inflater.inflate(R.layout.dialog_rename_discussing_list, parent, false);
        if (attachToParent) {
            // parent must be non-null here, or attachToParent true ends in a NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRenameDiscussingListBinding bind(View rootView) {
        // Set before each lookup, so after a break it holds the first missing id.
        int id;
        missingId: {
            // This lookup runs first, so a layout missing the list-name input is reported for that
            // id no matter what else is absent.
            id = R.id.et_list_name;
            EditText listNameInput = ViewBindings.findChildViewById(rootView, id);
            if (listNameInput == null) {
                break missingId;
            }

            id = R.id.fl_progress;
            FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
            if (progressLayout == null) {
                break missingId;
            }

            id = R.id.fl_save;
            FrameLayout saveLayout = ViewBindings.findChildViewById(rootView, id);
            if (saveLayout == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            UnderlinedTextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // Throws ClassCastException if the root view is not a ConstraintLayout.
            return new DialogRenameDiscussingListBinding((ConstraintLayout) rootView, listNameInput,
                    progressLayout, saveLayout, cancelText, titleText);
        }
        // Resolves the failing id to its resource name so the exception text identifies the view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
