/*
 * Holds direct references to a shape section with a LinearLayoutCompat as its root: a divider, two
 * TextViews and a single-select shape view. bind fills it from an existing view tree by looking up
 * four child ids, in the order shown, and throws at the first missing one. There is no inflate
 * method, so the section's views must already exist before bind is called.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.diamonds.impl.R;
import com.zenvozo.diamonds.impl.widget.DiamondShapeSingleSelectView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportShapeSectionBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final SectionDividerView dividerReportInfo;

    @NonNull
    public final TextView tvShapeGiaHint;

    @NonNull
    public final TextView tvShapeTitle;

    @NonNull
    public final DiamondShapeSingleSelectView viewShapeSelect;

    public ReportShapeSectionBinding(
        @NonNull LinearLayoutCompat rootView,
        @NonNull SectionDividerView dividerReportInfo,
        @NonNull TextView tvShapeGiaHint,
        @NonNull TextView tvShapeTitle,
        @NonNull DiamondShapeSingleSelectView viewShapeSelect
    ) {
        this.rootView = rootView;
        this.dividerReportInfo = dividerReportInfo;
        this.tvShapeGiaHint = tvShapeGiaHint;
        this.tvShapeTitle = tvShapeTitle;
        this.viewShapeSelect = viewShapeSelect;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Needs a root whose children include all four ids; otherwise the method throws instead of
     * returning a partial binding.
     */
    @NonNull
    public static ReportShapeSectionBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that returns null breaks to the throw below. Because id is set before each
        // lookup, the exception names the failed view.
        missingId: {
            id = R.id.divider_report_info;
            SectionDividerView dividerReportInfo = ViewBindings.findChildViewById(rootView, id);
            if (dividerReportInfo == null) {
                break missingId;
            }

            id = R.id.tv_shape_gia_hint;
            TextView tvShapeGiaHint = ViewBindings.findChildViewById(rootView, id);
            if (tvShapeGiaHint == null) {
                break missingId;
            }

            id = R.id.tv_shape_title;
            TextView tvShapeTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvShapeTitle == null) {
                break missingId;
            }

            id = R.id.view_shape_select;
            DiamondShapeSingleSelectView viewShapeSelect = ViewBindings.findChildViewById(rootView, id);
            if (viewShapeSelect == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayoutCompat; any other root type fails
            // with ClassCastException.
            return new ReportShapeSectionBinding((LinearLayoutCompat) rootView, dividerReportInfo,
                tvShapeGiaHint, tvShapeTitle, viewShapeSelect);
        }
        // The missing id is turned into its full resource name so the message identifies the view
        // in the layout.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
