/*
 * Holds the views of a media viewer whose root is a RatioFrameLayout. inflate builds the layout
 * from its resource and calls bind. bind casts the root, looks up four required children, and
 * hands them to a constructor that only stores them. The root fills both root and ratioFrame, so
 * those two fields always refer to the same object.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zenvozo.base.presentation.widget.RatioFrameLayout;
import com.zenvozo.diamonds.impl.R;

public final class MediaScrollViewerBinding implements androidx.viewbinding.ViewBinding {

    public final RatioFrameLayout root;
    public final RatioFrameLayout ratioFrame;
    public final ImageView ivImageIcon;
    public final TextView tvMediaCounter;
    public final ViewPager viewPager;
    /** The frame holding the media pages; hidden while the diamond has no media. */
    public final View imageHolder;

    public MediaScrollViewerBinding(
                                    RatioFrameLayout root,
                                    RatioFrameLayout ratioFrame,
                                    ImageView ivImageIcon,
                                    TextView tvMediaCounter,
                                    ViewPager viewPager,
                                    View imageHolder
    ) {
        this.root = root;
        this.ratioFrame = ratioFrame;
        this.ivImageIcon = ivImageIcon;
        this.tvMediaCounter = tvMediaCounter;
        this.viewPager = viewPager;
        this.imageHolder = imageHolder;
    }

    @Override
    public RatioFrameLayout getRoot() {
        return root;
    }

    public static MediaScrollViewerBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false. The parent only supplies layout params, and attaching
        // happens below, so bind always receives the layout's own root. attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.media_scroll_viewer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MediaScrollViewerBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The cast runs before any lookup, so a root of another type fails with
            // ClassCastException before any id is checked.
            RatioFrameLayout ratioFrame = (RatioFrameLayout) rootView;

            id = R.id.iv_image_icon;
            ImageView ivImageIcon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivImageIcon == null) {
                break missingId;
            }

            id = R.id.tv_media_counter;
            TextView tvMediaCounter = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvMediaCounter == null) {
                break missingId;
            }

            id = R.id.viewPager;
            ViewPager viewPager = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // image_holder is checked last, so when it and an earlier id are both absent, the
            // earlier one is the one reported.
            id = R.id.image_holder;
            View imageHolder = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (imageHolder == null) {
                break missingId;
            }

            return new MediaScrollViewerBinding(
                    ratioFrame,
                    ratioFrame,
                    ivImageIcon,
                    tvMediaCounter,
                    viewPager,
                    imageHolder
            );
        }
        // Converts the failing id into its package:type/entry resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
