/*
 * Holds direct references to a treatment section with a LinearLayoutCompat as its root: a divider,
 * a TextView and a treatment selector view. bind looks up those three child ids in order, throws
 * naming the first missing one, and otherwise builds the object; getRoot returns the given root.
 * Without an inflate method, the section must already exist in a view tree.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.diamonds.impl.R;
import com.zenvozo.diamonds.impl.widget.DiamondTreatmentsSelectView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TreatmentSectionBinding2 implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final SectionDividerView dividerTreatment;

    @NonNull
    public final TextView tvTreatmentError;

    @NonNull
    public final DiamondTreatmentsSelectView viewTreatmentSelector;

    public TreatmentSectionBinding2(
        @NonNull LinearLayoutCompat rootView,
        @NonNull SectionDividerView dividerTreatment,
        @NonNull TextView tvTreatmentError,
        @NonNull DiamondTreatmentsSelectView viewTreatmentSelector
    ) {
        this.rootView = rootView;
        this.dividerTreatment = dividerTreatment;
        this.tvTreatmentError = tvTreatmentError;
        this.viewTreatmentSelector = viewTreatmentSelector;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static TreatmentSectionBinding2 bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it still holds the id that could not be
        // found.
        int id;
        // A null from any of the three lookups breaks to the throw; all three must be found to
        // reach the return.
        missingId: {
            id = R.id.divider_treatment;
            SectionDividerView dividerTreatment = ViewBindings.findChildViewById(rootView, id);
            if (dividerTreatment == null) {
                break missingId;
            }

            id = R.id.tv_treatment_error;
            TextView tvTreatmentError = ViewBindings.findChildViewById(rootView, id);
            if (tvTreatmentError == null) {
                break missingId;
            }

            id = R.id.view_treatment_selector;
            DiamondTreatmentsSelectView viewTreatmentSelector = ViewBindings.findChildViewById(rootView, id);
            if (viewTreatmentSelector == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayoutCompat and throws ClassCastException
            // for any other root type.
            return new TreatmentSectionBinding2((LinearLayoutCompat) rootView, dividerTreatment,
                tvTreatmentError, viewTreatmentSelector);
        }
        // Only the first missing view in lookup order is reported, by its full resource name.
        throw new NullPointerException("Missing required view with ID: "
            .concat(rootView.getResources().getResourceName(id)));
    }
}
