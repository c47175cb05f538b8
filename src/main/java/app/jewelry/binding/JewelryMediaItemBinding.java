/*
 * Binds a ConstraintLayout root with a FrameLayout container and an ImageView, and can inflate
 * R.layout.item_jewelry_media first. inflate feeds the new root into bind, which throws naming the
 * first of the two ids it cannot find.
 */
package app.jewelry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.jewelry.impl.R;

public final class JewelryMediaItemBinding implements ViewBinding {
    public final FrameLayout flContainer;
    public final ImageView ivMedia;
    public final ConstraintLayout rootView;

    public JewelryMediaItemBinding(ConstraintLayout rootView, FrameLayout flContainer, ImageView ivMedia) {
        this.rootView = rootView;
        this.flContainer = flContainer;
        this.ivMedia = ivMedia;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without attaching so parent only supplies layout params, then adds the root to
     * parent when attachToParent is true; parent must be non-null in that case.
     */
    public static JewelryMediaItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_jewelry_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static JewelryMediaItemBinding bind(View rootView) {
        int id = R.id.fl_container;
        FrameLayout flContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (flContainer != null) {
            id = R.id.iv_media;
            ImageView ivMedia = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivMedia != null) {
                return new JewelryMediaItemBinding((ConstraintLayout) rootView, flContainer, ivMedia);
            }
        }
        // Reached when either lookup fails; id is R.id.fl_container if the container was missing,
        // else R.id.iv_media.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
