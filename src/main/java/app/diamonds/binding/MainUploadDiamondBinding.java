/*
 * Holds direct references to the views of the main diamond-upload screen, with a FrameLayout as
 * its root. Creating it runs inflate, which inflates fragment_main_upload_diamond, optionally
 * attaches the result to a parent, and hands the root to bind. bind looks up fifteen child ids in
 * order, throws at the first missing one, and passes the found views to the constructor. getRoot
 * returns the FrameLayout that the fragment would display.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvozo.base.presentation.widget.EditTextWithEndButton;
import com.zenvozo.base.presentation.widget.UnderlinedTextView;
import com.zenvozo.diamonds.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainUploadDiamondBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final EditTextWithEndButton etGiaReportNumber;

    @NonNull
    public final FrameLayout flLoadData;

    @NonNull
    public final FrameLayout flProgress;

    @NonNull
    public final FrameLayout flUploadDiamond;

    @NonNull
    public final LinearLayout llEnterGiaSection;

    @NonNull
    public final TextView tvFirst;

    @NonNull
    public final UnderlinedTextView tvHowDoesItWork;

    @NonNull
    public final TextView tvImportantFirstContent;

    @NonNull
    public final TextView tvImportantSecondContent;

    @NonNull
    public final TextView tvImportantTitle;

    @NonNull
    public final TextView tvLoadDataFromGia;

    @NonNull
    public final TextView tvNoResultsFound;

    @NonNull
    public final TextView tvSecond;

    @NonNull
    public final TextView tvUploadTitle;

    /**
     * Typed as a plain View, so the layout may use any view class under this id without breaking
     * the lookup.
     */
    @NonNull
    public final View viewBottomDivider;

    /**
     * Parameter order matches field order here; bind must pass all fifteen children in exactly
     * this sequence.
     */
    public MainUploadDiamondBinding(
        @NonNull FrameLayout rootView,
        @NonNull EditTextWithEndButton etGiaReportNumber,
        @NonNull FrameLayout flLoadData,
        @NonNull FrameLayout flProgress,
        @NonNull FrameLayout flUploadDiamond,
        @NonNull LinearLayout llEnterGiaSection,
        @NonNull TextView tvFirst,
        @NonNull UnderlinedTextView tvHowDoesItWork,
        @NonNull TextView tvImportantFirstContent,
        @NonNull TextView tvImportantSecondContent,
        @NonNull TextView tvImportantTitle,
        @NonNull TextView tvLoadDataFromGia,
        @NonNull TextView tvNoResultsFound,
        @NonNull TextView tvSecond,
        @NonNull TextView tvUploadTitle,
        @NonNull View viewBottomDivider
    ) {
        this.rootView = rootView;
        this.etGiaReportNumber = etGiaReportNumber;
        this.flLoadData = flLoadData;
        this.flProgress = flProgress;
        this.flUploadDiamond = flUploadDiamond;
        this.llEnterGiaSection = llEnterGiaSection;
        this.tvFirst = tvFirst;
        this.tvHowDoesItWork = tvHowDoesItWork;
        this.tvImportantFirstContent = tvImportantFirstContent;
        this.tvImportantSecondContent = tvImportantSecondContent;
        this.tvImportantTitle = tvImportantTitle;
        this.tvLoadDataFromGia = tvLoadDataFromGia;
        this.tvNoResultsFound = tvNoResultsFound;
        this.tvSecond = tvSecond;
        this.tvUploadTitle = tvUploadTitle;
        this.viewBottomDivider = viewBottomDivider;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainUploadDiamondBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing null with false gives a root that has no parent yet and whose layout params are
        // not generated from any container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MainUploadDiamondBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, yet it still receives the parent so it can
        // build layout params suited to it. Attaching, if any, happens in the next step.
        View root = inflater.inflate(R.layout.fragment_main_upload_diamond, parent, false);
        // When attachToParent is true, parent must not be null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Inflation has already happened at this point, so any failure from here on comes from
        // bind's id lookups.
        return bind(root);
    }

    @NonNull
    public static MainUploadDiamondBinding bind(@NonNull View rootView) {
        // Tracks the id of the current lookup so the exception below can name the one that failed.
        int id;
        // Each null result breaks out of this block to the throw. Lookups follow the order shown,
        // so if both fl_progress and tv_second are missing, fl_progress is the one reported.
        missingId: {
            id = R.id.et_gia_report_number;
            EditTextWithEndButton etGiaReportNumber = ViewBindings.findChildViewById(rootView, id);
            if (etGiaReportNumber == null) {
                break missingId;
            }

            id = R.id.fl_load_data;
            FrameLayout flLoadData = ViewBindings.findChildViewById(rootView, id);
            if (flLoadData == null) {
                break missingId;
            }

            id = R.id.fl_progress;
            FrameLayout flProgress = ViewBindings.findChildViewById(rootView, id);
            if (flProgress == null) {
                break missingId;
            }

            id = R.id.fl_upload_diamond;
            FrameLayout flUploadDiamond = ViewBindings.findChildViewById(rootView, id);
            if (flUploadDiamond == null) {
                break missingId;
            }

            id = R.id.ll_enter_gia_section;
            LinearLayout llEnterGiaSection = ViewBindings.findChildViewById(rootView, id);
            if (llEnterGiaSection == null) {
                break missingId;
            }

            id = R.id.tv_first;
            TextView tvFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvFirst == null) {
                break missingId;
            }

            id = R.id.tv_how_does_it_work;
            UnderlinedTextView tvHowDoesItWork = ViewBindings.findChildViewById(rootView, id);
            if (tvHowDoesItWork == null) {
                break missingId;
            }

            id = R.id.tv_important_first_content;
            TextView tvImportantFirstContent = ViewBindings.findChildViewById(rootView, id);
            if (tvImportantFirstContent == null) {
                break missingId;
            }

            id = R.id.tv_important_second_content;
            TextView tvImportantSecondContent = ViewBindings.findChildViewById(rootView, id);
            if (tvImportantSecondContent == null) {
                break missingId;
            }

            id = R.id.tv_important_title;
            TextView tvImportantTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvImportantTitle == null) {
                break missingId;
            }

            id = R.id.tv_load_data_from_gia;
            TextView tvLoadDataFromGia = ViewBindings.findChildViewById(rootView, id);
            if (tvLoadDataFromGia == null) {
                break missingId;
            }

            id = R.id.tv_no_results_found;
            TextView tvNoResultsFound = ViewBindings.findChildViewById(rootView, id);
            if (tvNoResultsFound == null) {
                break missingId;
            }

            id = R.id.tv_second;
            TextView tvSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvSecond == null) {
                break missingId;
            }

            id = R.id.tv_upload_title;
            TextView tvUploadTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvUploadTitle == null) {
                break missingId;
            }

            // The last required lookup; once it succeeds, every child needed by the constructor is
            // present.
            id = R.id.view_bottom_divider;
            View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewBottomDivider == null) {
                break missingId;
            }

            // The cast requires the inflated or supplied root to be a FrameLayout; any other root
            // type throws ClassCastException.
            return new MainUploadDiamondBinding((FrameLayout) rootView, etGiaReportNumber, flLoadData,
                flProgress, flUploadDiamond, llEnterGiaSection, tvFirst, tvHowDoesItWork,
                tvImportantFirstContent, tvImportantSecondContent, tvImportantTitle, tvLoadDataFromGia,
                tvNoResultsFound, tvSecond, tvUploadTitle, viewBottomDivider);
        }
        // The missing id is resolved to its full resource name before being added to the message.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
