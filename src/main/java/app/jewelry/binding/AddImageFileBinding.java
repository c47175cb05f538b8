/*
 * Wraps a FrameLayout root and its one required ImageView, so callers reach the image through a
 * typed field instead of a lookup. bind finds the image by id, throws if it is absent, and
 * otherwise returns the wrapper.
 */
package app.jewelry.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.jewelry.impl.R;

public final class AddImageFileBinding implements ViewBinding {
    public final ImageView ivAddImageFileDocument;
    public final FrameLayout rootView;

    public AddImageFileBinding(FrameLayout rootView, ImageView ivAddImageFileDocument) {
        this.rootView = rootView;
        this.ivAddImageFileDocument = ivAddImageFileDocument;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Throws NullPointerException naming iv_add_image_file_document when that view is not found,
     * and ClassCastException if rootView is not a FrameLayout.
     */
    public static AddImageFileBinding bind(View rootView) {
        int id = R.id.iv_add_image_file_document;
        ImageView ivAddImageFileDocument = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (ivAddImageFileDocument == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        }
        return new AddImageFileBinding((FrameLayout) rootView, ivAddImageFileDocument);
    }
}
