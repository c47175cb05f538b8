/*
 * Binds a ConstraintLayout root holding two ImageViews, a LinearLayout and a title TextView to
 * typed fields. bind searches for the four ids in order and builds the binding only if every one
 * is found, otherwise throwing with the name of the first missing id.
 */
package app.jewelry.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.jewelry.impl.R;

public final class JewelryDocumentBinding implements ViewBinding {
    public final ImageView ivJewelryDocument;
    public final ImageView ivRemoveJewelryDoc;
    public final LinearLayout llDocument;
    public final ConstraintLayout rootView;
    public final TextView tvDocumentTitle;

    public JewelryDocumentBinding(ConstraintLayout rootView, ImageView ivJewelryDocument, ImageView ivRemoveJewelryDoc, LinearLayout llDocument, TextView tvDocumentTitle) {
        this.rootView = rootView;
        this.ivJewelryDocument = ivJewelryDocument;
        this.ivRemoveJewelryDoc = ivRemoveJewelryDoc;
        this.llDocument = llDocument;
        this.tvDocumentTitle = tvDocumentTitle;
    }

    /**
     * Returns the ConstraintLayout passed to bind, typed narrower than View.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Example: if iv_jewelry_document and iv_remove_jewelry_doc are found but ll_document is
     * absent, id is R.id.ll_document when the throw runs, and tv_document_title is never searched.
     * The root must be a ConstraintLayout, checked by the cast only after all lookups pass.
     */
    public static JewelryDocumentBinding bind(View rootView) {
        int id = R.id.iv_jewelry_document;
        ImageView ivJewelryDocument = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivJewelryDocument != null) {
            id = R.id.iv_remove_jewelry_doc;
            ImageView ivRemoveJewelryDoc = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivRemoveJewelryDoc != null) {
                id = R.id.ll_document;
                LinearLayout llDocument = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (llDocument != null) {
                    id = R.id.tv_document_title;
                    TextView tvDocumentTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
                    if (tvDocumentTitle != null) {
                        return new JewelryDocumentBinding((ConstraintLayout) rootView, ivJewelryDocument, ivRemoveJewelryDoc, llDocument, tvDocumentTitle);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
