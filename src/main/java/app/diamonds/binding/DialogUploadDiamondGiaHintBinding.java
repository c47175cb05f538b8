/*
 * Holds the views of a dialog layout whose root is a ConstraintLayout. inflate builds the layout
 * from its resource and then calls bind. bind looks up eight required children in alphabetical id
 * order and passes them, with the cast root, to a constructor that only stores them. A caller that
 * already has the inflated view can call bind directly and skip inflate.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.diamonds.impl.R;

public final class DialogUploadDiamondGiaHintBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout rootView;

    public final ImageView ivClose;

    public final ImageView ivGiaLogo;

    public final TextView tvAllGiaInfoWillBeFilledAutomatically;

    public final TextView tvEnterDiamondGia;

    public final TextView tvNote;

    public final TextView tvOk;

    public final TextView tvTapLoadData;

    public final TextView tvTitle;

    /**
     * Assigns each argument to its field with no null checks; only bind guarantees that every view
     * was found.
     */
    public DialogUploadDiamondGiaHintBinding(ConstraintLayout rootView,
                                              ImageView ivClose,
                                              ImageView ivGiaLogo,
                                              TextView tvAllGiaInfoWillBeFilledAutomatically,
                                              TextView tvEnterDiamondGia,
                                              TextView tvNote,
                                              TextView tvOk,
                                              TextView tvTapLoadData,
                                              TextView tvTitle) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.ivGiaLogo = ivGiaLogo;
        this.tvAllGiaInfoWillBeFilledAutomatically = tvAllGiaInfoWillBeFilledAutomatically;
        this.tvEnterDiamondGia = tvEnterDiamondGia;
        this.tvNote = tvNote;
        this.tvOk = tvOk;
        this.tvTapLoadData = tvTapLoadData;
        this.tvTitle = tvTitle;
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false. The new root is therefore neither
     * attached to a container nor given layout params from one.
     */
    public static DialogUploadDiamondGiaHintBinding inflate(
            LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogUploadDiamondGiaHintBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. The parent, when given, only supplies layout params
        // for the new root, and attaching is done by hand below so that bind always receives the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.dialog_upload_diamond_gia_hint, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogUploadDiamondGiaHintBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            // The first null stops the sequence, so only one missing id is reported per call even
            // when several are absent.
            id = R.id.iv_close;
            ImageView ivClose = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_gia_logo;
            ImageView ivGiaLogo = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (ivGiaLogo == null) {
                break missingId;
            }

            id = R.id.tv_all_gia_info_will_be_filled_automatically;
            TextView tvAllGiaInfoWillBeFilledAutomatically = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvAllGiaInfoWillBeFilledAutomatically == null) {
                break missingId;
            }

            id = R.id.tv_enter_diamond_gia;
            TextView tvEnterDiamondGia = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvEnterDiamondGia == null) {
                break missingId;
            }

            id = R.id.tv_note;
            TextView tvNote = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvNote == null) {
                break missingId;
            }

            id = R.id.tv_ok;
            TextView tvOk = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvOk == null) {
                break missingId;
            }

            id = R.id.tv_tap_load_data;
            TextView tvTapLoadData = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvTapLoadData == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all eight lookups succeed; a root of
            // another type raises ClassCastException here rather than the missing-view message.
            return new DialogUploadDiamondGiaHintBinding((ConstraintLayout) rootView, ivClose,
                    ivGiaLogo, tvAllGiaInfoWillBeFilledAutomatically, tvEnterDiamondGia, tvNote,
                    tvOk, tvTapLoadData, tvTitle);
        }
        // Converts the failing id into its package:type/entry resource name so the exception text
        // identifies the layout id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
