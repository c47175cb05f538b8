/*
 * Holds direct references to the views of an image section that has already been inflated, with a
 * LinearLayoutCompat as its root. The static bind method fills it from that view tree. It looks up
 * each of six child ids in turn, throws at the first one that is absent, and otherwise passes all
 * six views to the constructor. No inflate method is offered, so the section's views must already
 * exist before bind is called.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvozo.base.presentation.widget.EditTextWithEndButton;
import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.diamonds.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImagesSectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final SectionDividerView dividerImages;

    @NonNull
    public final EditTextWithEndButton etImageLink;

    @NonNull
    public final RadioButton radioButtonImage;

    @NonNull
    public final RadioButton radioButtonImageLink;

    @NonNull
    public final RadioButton radioButtonNoImage;

    @NonNull
    public final RecyclerView rvImages;

    /**
     * Stores the given views as they are and does no lookup or checking, so any caller other than
     * bind must supply the matching views itself.
     */
    public ImagesSectionBinding(
        @NonNull LinearLayoutCompat rootView,
        @NonNull SectionDividerView dividerImages,
        @NonNull EditTextWithEndButton etImageLink,
        @NonNull RadioButton radioButtonImage,
        @NonNull RadioButton radioButtonImageLink,
        @NonNull RadioButton radioButtonNoImage,
        @NonNull RecyclerView rvImages
    ) {
        this.rootView = rootView;
        this.dividerImages = dividerImages;
        this.etImageLink = etImageLink;
        this.radioButtonImage = radioButtonImage;
        this.radioButtonImageLink = radioButtonImageLink;
        this.radioButtonNoImage = radioButtonNoImage;
        this.rvImages = rvImages;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ImagesSectionBinding bind(@NonNull View rootView) {
        // Holds the id most recently looked up, so after a break it identifies exactly the view
        // that was not found.
        int id;
        // Any lookup that returns null breaks out of this labeled block to the throw below;
        // reaching the return means all six children were found.
        missingId: {
            id = R.id.divider_images;
            SectionDividerView dividerImages = ViewBindings.findChildViewById(rootView, id);
            if (dividerImages == null) {
                break missingId;
            }

            id = R.id.et_image_link;
            EditTextWithEndButton etImageLink = ViewBindings.findChildViewById(rootView, id);
            if (etImageLink == null) {
                break missingId;
            }

            id = R.id.radio_button_image;
            RadioButton radioButtonImage = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonImage == null) {
                break missingId;
            }

            id = R.id.radio_button_image_link;
            RadioButton radioButtonImageLink = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonImageLink == null) {
                break missingId;
            }

            id = R.id.radio_button_no_image;
            RadioButton radioButtonNoImage = ViewBindings.findChildViewById(rootView, id);
            if (radioButtonNoImage == null) {
                break missingId;
            }

            id = R.id.rv_images;
            RecyclerView rvImages = ViewBindings.findChildViewById(rootView, id);
            if (rvImages == null) {
                break missingId;
            }

            // The cast requires the bound root to be a LinearLayoutCompat; any other root type
            // fails here with ClassCastException even when every child exists.
            return new ImagesSectionBinding((LinearLayoutCompat) rootView, dividerImages, etImageLink,
                radioButtonImage, radioButtonImageLink, radioButtonNoImage, rvImages);
        }
        // getResourceName turns the failing id into its full package:type/entry name, so the
        // message points at the view missing from the layout.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
