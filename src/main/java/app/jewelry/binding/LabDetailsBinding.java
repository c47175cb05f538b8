/*
 * Binds a ConstraintLayout root to fifteen views: four Groups and eleven TextViews whose ids cover
 * lab, lot, stone count, treatment, description, shape and type. bind searches for each id in a
 * fixed order, builds the binding only when all fifteen are present and otherwise throws naming
 * the first one it could not find. The constructor does no checking, so bind is the way to get a
 * binding whose fields are all non-null.
 */
package app.jewelry.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.jewelry.impl.R;

public final class LabDetailsBinding implements ViewBinding {
    /**
     * Group fields let callers change the visibility of every view a Group references in one call;
     * which views those are is set in the layout.
     */
    public final Group groupLab;
    public final Group groupLotNumber;
    public final Group groupStonesCount;
    public final Group groupTreatment;
    public final ConstraintLayout rootView;
    public final TextView tvDescription;
    public final TextView tvLab;
    public final TextView tvLabValue;
    public final TextView tvLotNumber;
    public final TextView tvLotNumberValue;
    public final TextView tvShapeSize;
    /**
     * tvStonesCountValue and tvStonesCounts bind tv_stones_count_value and tv_stones_counts,
     * singular and plural, so a layout id change must keep those exact spellings or bind throws.
     */
    public final TextView tvStonesCountValue;
    public final TextView tvStonesCounts;
    public final TextView tvTreatment;
    public final TextView tvTreatmentValue;
    public final TextView tvType;

    /**
     * Parameters after rootView follow the lookup order in bind; many are adjacent TextViews, so a
     * swapped argument compiles and binds the wrong view.
     */
    public LabDetailsBinding(ConstraintLayout rootView, Group groupLab, Group groupLotNumber, Group groupStonesCount, Group groupTreatment, TextView tvDescription, TextView tvLab, TextView tvLabValue, TextView tvLotNumber, TextView tvLotNumberValue, TextView tvShapeSize, TextView tvStonesCountValue, TextView tvStonesCounts, TextView tvTreatment, TextView tvTreatmentValue, TextView tvType) {
        this.rootView = rootView;
        this.groupLab = groupLab;
        this.groupLotNumber = groupLotNumber;
        this.groupStonesCount = groupStonesCount;
        this.groupTreatment = groupTreatment;
        this.tvDescription = tvDescription;
        this.tvLab = tvLab;
        this.tvLabValue = tvLabValue;
        this.tvLotNumber = tvLotNumber;
        this.tvLotNumberValue = tvLotNumberValue;
        this.tvShapeSize = tvShapeSize;
        this.tvStonesCountValue = tvStonesCountValue;
        this.tvStonesCounts = tvStonesCounts;
        this.tvTreatment = tvTreatment;
        this.tvTreatmentValue = tvTreatmentValue;
        this.tvType = tvType;
    }

    /**
     * Returns the root as ConstraintLayout rather than View, so layout-specific calls need no
     * cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * rootView must be a ConstraintLayout; that cast runs only after all fifteen lookups succeed,
     * so a wrong root type shows up as ClassCastException only when every child exists. A child
     * found under the right id but of another class throws ClassCastException at its own cast.
     */
    public static LabDetailsBinding bind(View rootView) {
        // id is set before each search and left unchanged on failure, so the throw reports the
        // first missing view. Example: with group_lab present but the lot group absent, control
        // skips every nested block and the message names the lot group's resource.
        int id = R.id.group_lab;
        Group groupLab = (Group) ViewBindings.findChildViewById(rootView, id);
        if (groupLab != null) {
            // groupLotNumber is bound to group_zenvozo_lot, so the field name and the layout id
            // differ.
            id = R.id.group_zenvozo_lot;
            Group groupLotNumber = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupLotNumber != null) {
                id = R.id.group_stones_count;
                Group groupStonesCount = (Group) ViewBindings.findChildViewById(rootView, id);
                if (groupStonesCount != null) {
                    id = R.id.group_treatment;
                    Group groupTreatment = (Group) ViewBindings.findChildViewById(rootView, id);
                    if (groupTreatment != null) {
                        // tvDescription, tvShapeSize and tvType have no Group lookup of their own,
                        // unlike lab, lot, stone count and treatment.
                        id = R.id.tv_description;
                        TextView tvDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
                        if (tvDescription != null) {
                            id = R.id.tv_lab;
                            TextView tvLab = (TextView) ViewBindings.findChildViewById(rootView, id);
                            if (tvLab != null) {
                                id = R.id.tv_lab_value;
                                TextView tvLabValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                if (tvLabValue != null) {
                                    // tvLotNumber and tvLotNumberValue map to the tv_zenvozo_lot
                                    // ids; searching the layout for lot_number finds nothing.
                                    id = R.id.tv_zenvozo_lot;
                                    TextView tvLotNumber = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (tvLotNumber != null) {
                                        id = R.id.tv_zenvozo_lot_value;
                                        TextView tvLotNumberValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (tvLotNumberValue != null) {
                                            id = R.id.tv_shape_size;
                                            TextView tvShapeSize = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (tvShapeSize != null) {
                                                id = R.id.tv_stones_count_value;
                                                TextView tvStonesCountValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (tvStonesCountValue != null) {
                                                    id = R.id.tv_stones_counts;
                                                    TextView tvStonesCounts = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (tvStonesCounts != null) {
                                                        id = R.id.tv_treatment;
                                                        TextView tvTreatment = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                        if (tvTreatment != null) {
                                                            id = R.id.tv_treatment_value;
                                                            TextView tvTreatmentValue = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                            if (tvTreatmentValue != null) {
                                                                id = R.id.tv_type;
                                                                TextView tvType = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (tvType != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // non-null; arguments are passed in constructor
                                                                    // order.
                                                                    return new LabDetailsBinding((ConstraintLayout) rootView, groupLab, groupLotNumber, groupStonesCount, groupTreatment, tvDescription, tvLab, tvLabValue, tvLotNumber, tvLotNumberValue, tvShapeSize, tvStonesCountValue, tvStonesCounts, tvTreatment, tvTreatmentValue, tvType);
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Common exit for every failed check; getResourceName converts id to its full resource
        // name, so the message shows a readable name for whichever view was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
