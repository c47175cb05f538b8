/*
 * Binds a ConstraintLayout root to eight required views: an included divider, two Groups, an
 * UnderlinedTextView and four TextViews. bind walks the ids in order, wrapping the divider through
 * RootBinding.bind as soon as it is found, and either returns the full binding or throws naming
 * the first missing id.
 */
package app.jewelry.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.jewelry.impl.R;

import app.ui.binding.RootBinding;

public final class DocumentDetailsBinding implements ViewBinding {
    /**
     * Holds the RootBinding produced from the divider view rather than the raw View.
     */
    public final RootBinding includeDivider;
    public final Group groupDocumentTitle;
    public final Group groupDocumentType;
    public final ConstraintLayout rootView;
    /**
     * Typed as UnderlinedTextView, so the view with id tv_document_file_value must be that class
     * or a subclass, or bind fails on the cast.
     */
    public final UnderlinedTextView tvDocumentFileValue;
    public final TextView tvDocumentTitle;
    public final TextView tvDocumentTitleValue;
    public final TextView tvDocumentType;
    public final TextView tvDocumentTypeValue;

    public DocumentDetailsBinding(ConstraintLayout rootView, RootBinding includeDivider, Group groupDocumentTitle, Group groupDocumentType, UnderlinedTextView tvDocumentFileValue, TextView tvDocumentTitle, TextView tvDocumentTitleValue, TextView tvDocumentType, TextView tvDocumentTypeValue) {
        this.rootView = rootView;
        this.includeDivider = includeDivider;
        this.groupDocumentTitle = groupDocumentTitle;
        this.groupDocumentType = groupDocumentType;
        this.tvDocumentFileValue = tvDocumentFileValue;
        this.tvDocumentTitle = tvDocumentTitle;
        this.tvDocumentTitleValue = tvDocumentTitleValue;
        this.tvDocumentType = tvDocumentType;
        this.tvDocumentTypeValue = tvDocumentTypeValue;
    }

    /**
     * Returns the same ConstraintLayout that bind received, typed narrower than View.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static DocumentDetailsBinding bind(View rootView) {
        int id = R.id.divider;
        // Fetched as a plain View without a cast, since only RootBinding.bind consumes it; any
        // view class carrying the divider id passes this step.
        View includeDivider = ViewBindings.findChildViewById(rootView, id);
        if (includeDivider != null) {
            // RootBinding.bind runs before the remaining lookups, so any exception it raises
            // surfaces first, even when later views are also missing.
            RootBinding bindIncludeDivider = RootBinding.bind(includeDivider);
            id = R.id.group_document_title;
            Group groupDocumentTitle = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupDocumentTitle != null) {
                id = R.id.group_document_type;
                Group groupDocumentType = (Group) ViewBindings.findChildViewById(rootView, id);
                if (groupDocumentType != null) {
                    id = R.id.tv_document_file_value;
                    UnderlinedTextView tvDocumentFileValue = (UnderlinedTextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvDocumentFileValue != null) {
                        id = R.id.tv_document_title;
                        TextView tvDocumentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvDocumentTitle != null) {
                            id = R.id.tv_document_title_value;
                            TextView tvDocumentTitleValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvDocumentTitleValue != null) {
                                id = R.id.tv_document_type;
                                TextView tvDocumentType = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvDocumentType != null) {
                                    id = R.id.tv_document_type_value;
                                    TextView tvDocumentTypeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvDocumentTypeValue != null) {
                                        // Only reached when all eight lookups succeeded; rootView
                                        // must be a ConstraintLayout or this cast throws
                                        // ClassCastException.
                                        return new DocumentDetailsBinding((ConstraintLayout) rootView, bindIncludeDivider, groupDocumentTitle, groupDocumentType, tvDocumentFileValue, tvDocumentTitle, tvDocumentTitleValue, tvDocumentType, tvDocumentTypeValue);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the lookup that just failed, since each branch sets it right before its search;
        // if the divider is absent the message names divider.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
