/*
 * Holds direct references to the views of a lab and report section with a ConstraintLayout as its
 * root. The section has a divider, four text inputs with end buttons, a switch, ten TextViews, one
 * multi-select view and one single-select view. The static bind method fills the object from an
 * existing view tree. It looks up eighteen child ids in a fixed order, throws at the first missing
 * one, and otherwise calls the constructor. There is no inflate method, so the section must
 * already be part of an inflated layout, and getRoot returns the same root that was passed to
 * bind.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.base.presentation.widget.EditTextWithEndButton;
import com.zenvozo.base.presentation.widget.MultiSelectVerticalView;
import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.base.presentation.widget.SingleSelectView;
import com.zenvozo.diamonds.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LabSectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final SectionDividerView dividerLab;

    @NonNull
    public final EditTextWithEndButton etLabLocation;

    @NonNull
    public final EditTextWithEndButton etReportComment;

    @NonNull
    public final EditTextWithEndButton etReportDate;

    @NonNull
    public final EditTextWithEndButton etReportNumber;

    /**
     * Declared among the fields in name order, but the constructor takes this view and labSelect
     * last, after every TextView.
     */
    @NonNull
    public final MultiSelectVerticalView keyToSymbolsSelect;

    @NonNull
    public final SingleSelectView labSelect;

    @NonNull
    public final SwitchCompat switchShowOnZenvozo;

    @NonNull
    public final TextView tvCertificateError;

    @NonNull
    public final TextView tvKeyToSymbolsTitle;

    @NonNull
    public final TextView tvLabError;

    @NonNull
    public final TextView tvLabLocationTitle;

    @NonNull
    public final TextView tvLabTitle;

    @NonNull
    public final TextView tvReportCommentTitle;

    @NonNull
    public final TextView tvReportDateTitle;

    @NonNull
    public final TextView tvReportNumberError;

    @NonNull
    public final TextView tvReportNumberTitle;

    @NonNull
    public final TextView tvShowOnZenvozoTitle;

    /**
     * Parameter order differs from field order: the two select views come after all the TextViews.
     * A positional call must follow this list, as bind does at its return, and swapping arguments
     * of the same type, such as two TextViews, would compile but wire the wrong view to a field.
     */
    public LabSectionBinding(
        @NonNull ConstraintLayout rootView,
        @NonNull SectionDividerView dividerLab,
        @NonNull EditTextWithEndButton etLabLocation,
        @NonNull EditTextWithEndButton etReportComment,
        @NonNull EditTextWithEndButton etReportDate,
        @NonNull EditTextWithEndButton etReportNumber,
        @NonNull SwitchCompat switchShowOnZenvozo,
        @NonNull TextView tvCertificateError,
        @NonNull TextView tvKeyToSymbolsTitle,
        @NonNull TextView tvLabError,
        @NonNull TextView tvLabLocationTitle,
        @NonNull TextView tvLabTitle,
        @NonNull TextView tvReportCommentTitle,
        @NonNull TextView tvReportDateTitle,
        @NonNull TextView tvReportNumberError,
        @NonNull TextView tvReportNumberTitle,
        @NonNull TextView tvShowOnZenvozoTitle,
        @NonNull MultiSelectVerticalView keyToSymbolsSelect,
        @NonNull SingleSelectView labSelect
    ) {
        // Plain assignments with no null or type checks; the @NonNull annotations only document
        // what callers must pass.
        this.rootView = rootView;
        this.dividerLab = dividerLab;
        this.etLabLocation = etLabLocation;
        this.etReportComment = etReportComment;
        this.etReportDate = etReportDate;
        this.etReportNumber = etReportNumber;
        this.keyToSymbolsSelect = keyToSymbolsSelect;
        this.labSelect = labSelect;
        this.switchShowOnZenvozo = switchShowOnZenvozo;
        this.tvCertificateError = tvCertificateError;
        this.tvKeyToSymbolsTitle = tvKeyToSymbolsTitle;
        this.tvLabError = tvLabError;
        this.tvLabLocationTitle = tvLabLocationTitle;
        this.tvLabTitle = tvLabTitle;
        this.tvReportCommentTitle = tvReportCommentTitle;
        this.tvReportDateTitle = tvReportDateTitle;
        this.tvReportNumberError = tvReportNumberError;
        this.tvReportNumberTitle = tvReportNumberTitle;
        this.tvShowOnZenvozoTitle = tvShowOnZenvozoTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LabSectionBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it still holds the id that came back
        // null and the throw can name it.
        int id;
        // The block ends with either a fully built binding or a break to the throw. Lookups run
        // top to bottom, so the first missing id in this order is the one reported. For example,
        // if both tv_lab_error and view_lab_select are absent, the exception names tv_lab_error
        // because it is checked earlier.
        missingId: {
            id = R.id.divider_lab;
            SectionDividerView dividerLab = ViewBindings.findChildViewById(rootView, id);
            if (dividerLab == null) {
                break missingId;
            }

            id = R.id.et_lab_location;
            EditTextWithEndButton etLabLocation = ViewBindings.findChildViewById(rootView, id);
            if (etLabLocation == null) {
                break missingId;
            }

            id = R.id.et_report_comment;
            EditTextWithEndButton etReportComment = ViewBindings.findChildViewById(rootView, id);
            if (etReportComment == null) {
                break missingId;
            }

            id = R.id.et_report_date;
            EditTextWithEndButton etReportDate = ViewBindings.findChildViewById(rootView, id);
            if (etReportDate == null) {
                break missingId;
            }

            id = R.id.et_report_number;
            EditTextWithEndButton etReportNumber = ViewBindings.findChildViewById(rootView, id);
            if (etReportNumber == null) {
                break missingId;
            }

            // The switch is looked up right after the four inputs, matching its place in the
            // constructor's parameter list.
            id = R.id.switch_show_on_zenvozo;
            SwitchCompat switchShowOnZenvozo = ViewBindings.findChildViewById(rootView, id);
            if (switchShowOnZenvozo == null) {
                break missingId;
            }

            id = R.id.tv_certificate_error;
            TextView tvCertificateError = ViewBindings.findChildViewById(rootView, id);
            if (tvCertificateError == null) {
                break missingId;
            }

            id = R.id.tv_key_to_symbols_title;
            TextView tvKeyToSymbolsTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvKeyToSymbolsTitle == null) {
                break missingId;
            }

            id = R.id.tv_lab_error;
            TextView tvLabError = ViewBindings.findChildViewById(rootView, id);
            if (tvLabError == null) {
                break missingId;
            }

            id = R.id.tv_lab_location_title;
            TextView tvLabLocationTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLabLocationTitle == null) {
                break missingId;
            }

            id = R.id.tv_lab_title;
            TextView tvLabTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvLabTitle == null) {
                break missingId;
            }

            id = R.id.tv_report_comment_title;
            TextView tvReportCommentTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReportCommentTitle == null) {
                break missingId;
            }

            id = R.id.tv_report_date_title;
            TextView tvReportDateTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReportDateTitle == null) {
                break missingId;
            }

            id = R.id.tv_report_number_error;
            TextView tvReportNumberError = ViewBindings.findChildViewById(rootView, id);
            if (tvReportNumberError == null) {
                break missingId;
            }

            id = R.id.tv_report_number_title;
            TextView tvReportNumberTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvReportNumberTitle == null) {
                break missingId;
            }

            id = R.id.tv_show_on_zenvozo_title;
            TextView tvShowOnZenvozoTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShowOnZenvozoTitle == null) {
                break missingId;
            }

            // The two select views are checked last, in the same order they take at the end of the
            // constructor's parameters.
            id = R.id.view_key_to_symbols_select;
            MultiSelectVerticalView keyToSymbolsSelect = ViewBindings.findChildViewById(rootView, id);
            if (keyToSymbolsSelect == null) {
                break missingId;
            }

            id = R.id.view_lab_select;
            SingleSelectView labSelect = ViewBindings.findChildViewById(rootView, id);
            if (labSelect == null) {
                break missingId;
            }

            // The arguments follow the constructor's order, not the field order. The cast requires
            // the root to be a ConstraintLayout and throws ClassCastException for any other root
            // type.
            return new LabSectionBinding((ConstraintLayout) rootView, dividerLab, etLabLocation,
                etReportComment, etReportDate, etReportNumber, switchShowOnZenvozo, tvCertificateError,
                tvKeyToSymbolsTitle, tvLabError, tvLabLocationTitle, tvLabTitle, tvReportCommentTitle,
                tvReportDateTitle, tvReportNumberError, tvReportNumberTitle, tvShowOnZenvozoTitle,
                keyToSymbolsSelect, labSelect);
        }
        // The resource name of the last id looked up makes the message point at the exact missing
        // view; only the first missing view is ever reported.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
