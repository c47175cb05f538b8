/*
 * Binds a ConstraintLayout root holding an overlay View, two ImageViews and a ProgressBar. bind
 * looks them up in order, builds the binding when all four exist and otherwise throws naming the
 * first absent id.
 */
package app.jewelry.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.jewelry.impl.R;

public final class JewelryImageItemBinding implements ViewBinding {
    /**
     * Kept as a plain View, so bind accepts any view class carrying the image_overlay_dark id.
     */
    public final View imageOverlayDark;
    public final ImageView ivJewelryImage;
    public final ImageView ivRemoveJewelryImage;
    public final ProgressBar progressBar;
    public final ConstraintLayout rootView;

    public JewelryImageItemBinding(ConstraintLayout rootView, View imageOverlayDark, ImageView ivJewelryImage, ImageView ivRemoveJewelryImage, ProgressBar progressBar) {
        this.rootView = rootView;
        this.imageOverlayDark = imageOverlayDark;
        this.ivJewelryImage = ivJewelryImage;
        this.ivRemoveJewelryImage = ivRemoveJewelryImage;
        this.progressBar = progressBar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Every lookup but the first is cast to a concrete class, so a wrong type with a matching id
     * throws ClassCastException rather than the NullPointerException used for a missing view. id
     * always holds the id of the most recent search, which is what the final throw reports.
     */
    public static JewelryImageItemBinding bind(View rootView) {
        int id = R.id.image_overlay_dark;
        View imageOverlayDark = ViewBindings.findChildViewById(rootView, id);
        if (imageOverlayDark != null) {
            id = R.id.iv_jewelry_image;
            ImageView ivJewelryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivJewelryImage != null) {
                id = R.id.iv_remove_jewelry_image;
                ImageView ivRemoveJewelryImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (ivRemoveJewelryImage != null) {
                    id = R.id.progress_bar;
                    ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
                    if (progressBar != null) {
                        return new JewelryImageItemBinding((ConstraintLayout) rootView, imageOverlayDark, ivJewelryImage, ivRemoveJewelryImage, progressBar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
