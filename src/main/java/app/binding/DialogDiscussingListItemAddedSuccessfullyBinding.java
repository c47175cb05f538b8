/*
 * Binds the item-added confirmation dialog: an OK button, an underlined call-to-action text, two
 * message texts and a Guideline. inflate creates the view tree and bind resolves five required ids
 * in order, throwing on the first id it cannot find. getRoot returns the ConstraintLayout root
 * held alongside these views. The constructor parameter order matches the lookup order in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.lists.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogDiscussingListItemAddedSuccessfullyBinding implements ViewBinding {
    public final UnderlinedTextView clickHereText;
    public final TextView okButton;
    public final TextView itemAddedText;
    public final TextView manageListText;
    /**
     * A Guideline is a View, so its id is found and checked like the visible children, and its
     * absence aborts the bind just the same.
     */
    public final Guideline horizontalCenter;
    public final ConstraintLayout rootView;

    /**
     * okButton, itemAddedText and manageListText are all TextView parameters, so positional
     * mix-ups compile. This order follows the lookups in bind.
     */
    public DialogDiscussingListItemAddedSuccessfullyBinding(ConstraintLayout rootView, TextView okButton, Guideline horizontalCenter, UnderlinedTextView clickHereText, TextView itemAddedText, TextView manageListText) {
        this.rootView = rootView;
        this.clickHereText = clickHereText;
        this.okButton = okButton;
        this.itemAddedText = itemAddedText;
        this.manageListText = manageListText;
        this.horizontalCenter = horizontalCenter;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static DialogDiscussingListItemAddedSuccessfullyBinding inflate(LayoutInflater inflater) {
        // Produces a detached root with no container, so layout parameters from the root element
        // are not applied against a parent.
        return inflate(inflater, null, false);
    }

    public static DialogDiscussingListItemAddedSuccessfullyBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attaching off, so the layout root itself, and never the parent, is what
        // gets bound.
        View root = inflater.inflate(R.layout.dialog_discussing_list_item_added_successfully, parent, false);
        if (attachToParent) {
            // Calls addView directly, so a null parent combined with attachToParent true throws a
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogDiscussingListItemAddedSuccessfullyBinding bind(View rootView) {
        // After a break this variable still holds the id of the view that was missing.
        int id;
        missingId: {
            id = R.id.btn_ok;
            TextView okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            id = R.id.horizontal_center;
            // If the horizontal_center guideline is missing, the bind fails even though the
            // guideline draws nothing.
            Guideline horizontalCenter = ViewBindings.findChildViewById(rootView, id);
            if (horizontalCenter == null) {
                break missingId;
            }

            id = R.id.tv_click_here_to_manage_your_list_now;
            // The view with this id must be an UnderlinedTextView for the typed result to fit.
            UnderlinedTextView clickHereText = ViewBindings.findChildViewById(rootView, id);
            if (clickHereText == null) {
                break missingId;
            }

            id = R.id.tv_item_added_successfully;
            TextView itemAddedText = ViewBindings.findChildViewById(rootView, id);
            if (itemAddedText == null) {
                break missingId;
            }

            id = R.id.tv_you_can_now_manage_your_list;
            TextView manageListText = ViewBindings.findChildViewById(rootView, id);
            if (manageListText == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException after
            // all five lookups have succeeded.
            return new DialogDiscussingListItemAddedSuccessfullyBinding((ConstraintLayout) rootView,
                    okButton, horizontalCenter, clickHereText, itemAddedText, manageListText);
        }
        // Reports the resource name of the first missing id. For example, if only btn_ok is
        // absent, the message names that id and no later one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
