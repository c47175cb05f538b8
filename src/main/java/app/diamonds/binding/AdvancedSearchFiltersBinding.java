/*
 * Binds an already-inflated advanced-search filter layout. bind looks up eighteen required ids
 * under the root view, recording each id before its lookup. If every view is found, it hands them
 * all to the constructor; at the first null it turns the recorded id into its resource name and
 * throws. The constructor only stores references in public final fields, so all lookups happen
 * once, up front, and callers then read views straight from the fields. There is no inflate
 * method, so the caller inflates the layout itself and passes its root, which must be a
 * LinearLayout for the final cast to succeed.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvozo.base.presentation.widget.ImeListenerEditText;
import com.zenvozo.base.presentation.widget.MultiSelectVerticalView;
import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.diamonds.impl.R;

public final class AdvancedSearchFiltersBinding implements androidx.viewbinding.ViewBinding {

    public final LinearLayout root;
    public final ConstraintLayout clRoot;
    public final SectionDividerView dividerAdvanced;
    public final ImeListenerEditText etReportComment;
    public final ImeListenerEditText etSupplierComment;
    /**
     * rbContains and rbDoesNotContain are looked up by their own ids, separately from
     * rgKeyToSymbols. Each must be reachable from the root, and nothing here checks that they sit
     * inside that group.
     */
    public final RadioButton rbContains;
    public final RadioButton rbDoesNotContain;
    public final RadioGroup rgKeyToSymbols;
    public final RecyclerView rvNotes;
    public final TextView tvBrandsSelectedCount;
    public final TextView tvBrandsTitle;
    public final TextView tvComments;
    public final TextView tvKeyToSymbolsSelectedCount;
    public final TextView tvKeyToSymbolsTitle;
    public final TextView tvNotesTitle;
    public final TextView tvReportComment;
    public final TextView tvSupplierCommentTitle;
    public final MultiSelectVerticalView viewBrandsSelect;
    public final MultiSelectVerticalView viewKeyToSymbolsSelect;

    /**
     * Stores each reference as given and checks none for null. bind is the path that guarantees
     * every argument was actually found, so building the binding directly skips the missing-view
     * check.
     */
    public AdvancedSearchFiltersBinding(
                                        LinearLayout root,
                                        ConstraintLayout clRoot,
                                        SectionDividerView dividerAdvanced,
                                        ImeListenerEditText etReportComment,
                                        ImeListenerEditText etSupplierComment,
                                        RadioButton rbContains,
                                        RadioButton rbDoesNotContain,
                                        RadioGroup rgKeyToSymbols,
                                        RecyclerView rvNotes,
                                        TextView tvBrandsSelectedCount,
                                        TextView tvBrandsTitle,
                                        TextView tvComments,
                                        TextView tvKeyToSymbolsSelectedCount,
                                        TextView tvKeyToSymbolsTitle,
                                        TextView tvNotesTitle,
                                        TextView tvReportComment,
                                        TextView tvSupplierCommentTitle,
                                        MultiSelectVerticalView viewBrandsSelect,
                                        MultiSelectVerticalView viewKeyToSymbolsSelect
    ) {
        this.root = root;
        this.clRoot = clRoot;
        this.dividerAdvanced = dividerAdvanced;
        this.etReportComment = etReportComment;
        this.etSupplierComment = etSupplierComment;
        this.rbContains = rbContains;
        this.rbDoesNotContain = rbDoesNotContain;
        this.rgKeyToSymbols = rgKeyToSymbols;
        this.rvNotes = rvNotes;
        this.tvBrandsSelectedCount = tvBrandsSelectedCount;
        this.tvBrandsTitle = tvBrandsTitle;
        this.tvComments = tvComments;
        this.tvKeyToSymbolsSelectedCount = tvKeyToSymbolsSelectedCount;
        this.tvKeyToSymbolsTitle = tvKeyToSymbolsTitle;
        this.tvNotesTitle = tvNotesTitle;
        this.tvReportComment = tvReportComment;
        this.tvSupplierCommentTitle = tvSupplierCommentTitle;
        this.viewBrandsSelect = viewBrandsSelect;
        this.viewKeyToSymbolsSelect = viewKeyToSymbolsSelect;
    }

    /**
     * Resolves all eighteen required views under rootView in a fixed order. It returns a binding
     * holding them, or throws NullPointerException naming the first id whose lookup returned null.
     */
    public static AdvancedSearchFiltersBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        // id is declared outside the labelled block because every view local goes out of scope
        // when the block ends. Only id survives to the error path below, and it holds whichever
        // lookup failed.
        missingId: {
            // Checks run in alphabetical order of the id names, which is also the constructor's
            // parameter order. If both tv_notes_title and view_brands_select were absent, only
            // tv_notes_title would be reported, since the break happens at the first null.
            id = R.id.cl_root;
            // findChildViewById is generic, so the result is converted to the declared local type
            // at this assignment. A view of a different class under this id fails with
            // ClassCastException instead of the missing-view message.
            ConstraintLayout clRoot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (clRoot == null) {
                break missingId;
            }

            id = R.id.divider_advanced;
            SectionDividerView dividerAdvanced = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dividerAdvanced == null) {
                break missingId;
            }

            id = R.id.et_report_comment;
            ImeListenerEditText etReportComment = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etReportComment == null) {
                break missingId;
            }

            id = R.id.et_supplier_comment;
            ImeListenerEditText etSupplierComment = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (etSupplierComment == null) {
                break missingId;
            }

            id = R.id.rb_contains;
            RadioButton rbContains = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rbContains == null) {
                break missingId;
            }

            id = R.id.rb_does_not_contains;
            RadioButton rbDoesNotContain = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rbDoesNotContain == null) {
                break missingId;
            }

            id = R.id.rg_key_to_sumbols;
            RadioGroup rgKeyToSymbols = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rgKeyToSymbols == null) {
                break missingId;
            }

            id = R.id.rv_notes;
            RecyclerView rvNotes = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (rvNotes == null) {
                break missingId;
            }

            id = R.id.tv_brands_selected_count;
            TextView tvBrandsSelectedCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvBrandsSelectedCount == null) {
                break missingId;
            }

            id = R.id.tv_brands_title;
            TextView tvBrandsTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvBrandsTitle == null) {
                break missingId;
            }

            id = R.id.tv_comments;
            TextView tvComments = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvComments == null) {
                break missingId;
            }

            id = R.id.tv_key_to_symbols_selected_count;
            TextView tvKeyToSymbolsSelectedCount = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvKeyToSymbolsSelectedCount == null) {
                break missingId;
            }

            id = R.id.tv_key_to_symbols_title;
            TextView tvKeyToSymbolsTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvKeyToSymbolsTitle == null) {
                break missingId;
            }

            id = R.id.tv_notes_title;
            TextView tvNotesTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvNotesTitle == null) {
                break missingId;
            }

            id = R.id.tv_report_comment;
            TextView tvReportComment = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvReportComment == null) {
                break missingId;
            }

            id = R.id.tv_supplier_comment_title;
            TextView tvSupplierCommentTitle = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (tvSupplierCommentTitle == null) {
                break missingId;
            }

            id = R.id.view_brands_select;
            MultiSelectVerticalView viewBrandsSelect = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewBrandsSelect == null) {
                break missingId;
            }

            id = R.id.view_key_to_symbols_select;
            MultiSelectVerticalView viewKeyToSymbolsSelect = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (viewKeyToSymbolsSelect == null) {
                break missingId;
            }

            // Reached only when all eighteen lookups succeeded. The cast to LinearLayout happens
            // here, after the lookups, so a root of another type fails with ClassCastException
            // only once every id has been found.
            return new AdvancedSearchFiltersBinding(
                    (LinearLayout) rootView,
                    clRoot,
                    dividerAdvanced,
                    etReportComment,
                    etSupplierComment,
                    rbContains,
                    rbDoesNotContain,
                    rgKeyToSymbols,
                    rvNotes,
                    tvBrandsSelectedCount,
                    tvBrandsTitle,
                    tvComments,
                    tvKeyToSymbolsSelectedCount,
                    tvKeyToSymbolsTitle,
                    tvNotesTitle,
                    tvReportComment,
                    tvSupplierCommentTitle,
                    viewBrandsSelect,
                    viewKeyToSymbolsSelect
            );
        }
        // A String local may reuse the label's name because Java keeps statement labels and
        // variables in separate namespaces. getResourceName turns the int id into its full
        // package:type/entry name, so the message names the layout id rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing required view surfaces as an unchecked NullPointerException, so callers are
        // not forced to catch anything and the failure propagates from where bind was called.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public LinearLayout getRoot() {
        return root;
    }
}
