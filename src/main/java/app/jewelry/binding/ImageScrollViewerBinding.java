/*
 * Binds a ConstraintLayout root holding a Group, a placeholder ImageView, a LinearLayout of
 * thumbnails, a RecyclerView and a ViewPager. inflate creates the view tree from
 * R.layout.image_scroll_viewer_layout and hands it to bind, which looks up the five children in
 * order and throws on the first one absent.
 */
package app.jewelry.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.zenvozo.jewelry.impl.R;

public final class ImageScrollViewerBinding implements ViewBinding {
    public final Group groupMediaItems;
    public final ImageView ivEmptyPlaceholder;
    public final LinearLayout llPhotoThumbnailsContainer;
    public final ConstraintLayout rootView;
    public final RecyclerView rvMediaThumbnails;
    public final ViewPager viewPagerMedia;

    public ImageScrollViewerBinding(ConstraintLayout rootView, Group groupMediaItems, ImageView ivEmptyPlaceholder, LinearLayout llPhotoThumbnailsContainer, RecyclerView rvMediaThumbnails, ViewPager viewPagerMedia) {
        this.rootView = rootView;
        this.groupMediaItems = groupMediaItems;
        this.ivEmptyPlaceholder = ivEmptyPlaceholder;
        this.llPhotoThumbnailsContainer = llPhotoThumbnailsContainer;
        this.rvMediaThumbnails = rvMediaThumbnails;
        this.viewPagerMedia = viewPagerMedia;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with attachToParent false so the inflater still uses parent to build the root's
     * layout params but does not add it; the view is added afterwards only when asked. parent must
     * be non-null when attachToParent is true, or addView throws NullPointerException.
     */
    public static ImageScrollViewerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_scroll_viewer_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a layout missing any required id
        // fails right after inflation.
        return bind(root);
    }

    /**
     * Lookups run in field order; the first null leaves id set to that view's id for the message.
     * A ViewPager or RecyclerView id found on a view of another class fails with
     * ClassCastException instead.
     */
    public static ImageScrollViewerBinding bind(View rootView) {
        int id = R.id.group_media_items;
        Group groupMediaItems = (Group) ViewBindings.findChildViewById(rootView, id);
        if (groupMediaItems != null) {
            id = R.id.iv_empty_placeholder;
            ImageView ivEmptyPlaceholder = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivEmptyPlaceholder != null) {
                id = R.id.ll_photo_thumbnails_container;
                LinearLayout llPhotoThumbnailsContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                if (llPhotoThumbnailsContainer != null) {
                    id = R.id.rv_media_thumbnails;
                    RecyclerView rvMediaThumbnails = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
                    if (rvMediaThumbnails != null) {
                        id = R.id.view_pager_media;
                        ViewPager viewPagerMedia = (ViewPager) ViewBindings.findChildViewById(rootView, id);
                        if (viewPagerMedia != null) {
                            return new ImageScrollViewerBinding((ConstraintLayout) rootView, groupMediaItems, ivEmptyPlaceholder, llPhotoThumbnailsContainer, rvMediaThumbnails, viewPagerMedia);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
