/*
 * Holds the three views of a search-result toolbar whose root is a ConstraintLayout. inflate
 * builds the toolbar layout and calls bind, which looks up three required children in a fixed
 * order. bind stores them with the cast root through a constructor that only assigns fields. The
 * first missing id stops the lookups and is thrown as a NullPointerException naming its resource.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.diamonds.impl.R;

public final class ToolbarDiamondsSearchResultBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView ivChangeLayout;

    public final ImageView toolbarLeftButton;

    public final TextView toolbarTitle;

    public ToolbarDiamondsSearchResultBinding(ConstraintLayout rootView,
                                               ImageView ivChangeLayout,
                                               ImageView toolbarLeftButton,
                                               TextView toolbarTitle) {
        this.rootView = rootView;
        this.ivChangeLayout = ivChangeLayout;
        this.toolbarLeftButton = toolbarLeftButton;
        this.toolbarTitle = toolbarTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Only the three-argument form exists, so callers always state the parent and whether to
     * attach.
     */
    public static ToolbarDiamondsSearchResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind receives the toolbar's own root; the parent, if
        // any, only supplies layout params.
        View root = inflater.inflate(R.layout.toolbar_diamonds_search_result, parent, false);
        // attachToParent true requires a non-null parent, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ToolbarDiamondsSearchResultBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.iv_change_layout;
            ImageView ivChangeLayout = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivChangeLayout == null) {
                break missingId;
            }

            id = R.id.toolbar_left_button;
            ImageView toolbarLeftButton = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbarLeftButton == null) {
                break missingId;
            }

            id = R.id.toolbar_title;
            TextView toolbarTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (toolbarTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all three lookups succeed, so a
            // wrongly typed root surfaces as ClassCastException here.
            return new ToolbarDiamondsSearchResultBinding((ConstraintLayout) rootView, ivChangeLayout,
                    toolbarLeftButton, toolbarTitle);
        }
        // Turns the failing id into its package:type/entry resource name, so the message names the
        // missing child rather than a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
