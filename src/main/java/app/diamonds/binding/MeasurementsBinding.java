/*
 * Gives typed access to the child views of one inflated layout, so callers need no ID lookups of
 * their own. The static bind method searches under the given root for each required child by
 * resource ID, in a fixed order. If every search succeeds, it passes the results and the root,
 * cast to LinearLayout, to the constructor, which stores them in public final fields. If any
 * search returns null, bind stops there and throws a NullPointerException that names the ID it
 * could not find, so an instance is built only when every field holds a view. getRoot then returns
 * the outer LinearLayout that was given to bind.
 */
package app.diamonds.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.ImeListenerEditTextWithSuffix;
import com.zenvozo.base.presentation.widget.MultiSelectView;
import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.base.presentation.widget.SelectRangeView;
import com.zenvozo.base.presentation.widget.SingleSelectView;
import com.zenvozo.diamonds.impl.R;

/**
 * Holds references to the outer LinearLayout and to each child view that bind found; getRoot is
 * its only behaviour. Every field is set once in the constructor and never reassigned, but the
 * views they point to stay mutable. Text, visibility or listeners set through a field are
 * therefore seen by any other code holding the same view. While an instance is reachable, every
 * view it lists stays reachable too.
 */
public final class MeasurementsBinding implements ViewBinding {
  /**
   * Outer container passed to bind. It is never searched for by ID, so it has no lookup of its
   * own, and it is the only field that bind does not take from a search.
   */
  @NonNull
  public final LinearLayout rootView;

  /**
   * ConstraintLayout found under cl_root, a descendant of rootView rather than the root itself.
   * Code that needs the outer container must use rootView or getRoot. This is the first lookup, so
   * a root with none of the expected children reports cl_root as the missing view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * A ConstraintLayout Barrier places itself at the outer edge of the views it references. Views
   * constrained to it move when those views grow, shrink or are hidden. Changing its referenced
   * IDs or direction at runtime through this field shifts the layout around it. The same holds for
   * each Barrier field below.
   */
  @NonNull
  public final Barrier crownAngleBarrier;

  @NonNull
  public final Barrier depthBarrier;

  @NonNull
  public final Barrier depthPavilionBarrier;

  @NonNull
  public final Barrier depthPercentBarrier;

  /**
   * SectionDividerView is a widget from the app's base module. Here its presence is only checked
   * by bind; nothing in this class reads or sets it.
   */
  @NonNull
  public final SectionDividerView dividerPreferences;

  /**
   * The From and To edit fields come in pairs whose names share a stem, one pair per measurement.
   * Nothing in this class links a field to its error text view or compares the two bounds of a
   * pair. Those are separate fields that the code using the binding has to connect itself.
   */
  @NonNull
  public final ImeListenerEditTextWithSuffix etCrownAngleFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix etCrownAngleTo;

  @NonNull
  public final ImeListenerEditTextWithSuffix etDepthFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix etDepthPercentFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix etDepthPercentTo;

  @NonNull
  public final ImeListenerEditTextWithSuffix etDepthTo;

  @NonNull
  public final ImeListenerEditTextWithSuffix etHeightFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix etHeightTo;

  @NonNull
  public final ImeListenerEditTextWithSuffix etLengthFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix etLengthTo;

  @NonNull
  public final ImeListenerEditTextWithSuffix etPavilionAngleFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix etPavilionAngleTo;

  /**
   * This edit pair uses the PavilionDepth word order, while the barrier, title and error views
   * with the closest names use DepthPavilion. A search for one spelling misses the other, so check
   * both when renaming or wiring these views.
   */
  @NonNull
  public final ImeListenerEditTextWithSuffix etPavilionDepthFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix etPavilionDepthTo;

  @NonNull
  public final ImeListenerEditTextWithSuffix etRatioFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix etRatioTo;

  @NonNull
  public final ImeListenerEditTextWithSuffix etTablePercentFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix etTablePercentTo;

  @NonNull
  public final ImeListenerEditTextWithSuffix etWidthFrom;

  @NonNull
  public final ImeListenerEditTextWithSuffix etWidthTo;

  @NonNull
  public final Barrier heightBarrier;

  @NonNull
  public final Barrier lengthBarrier;

  @NonNull
  public final Barrier metricBarrier;

  @NonNull
  public final Barrier pavilionAngleBarrier;

  @NonNull
  public final Barrier ratioBarrier;

  @NonNull
  public final Barrier tablePercentBarrier;

  /**
   * Each FromError or ToError view is a plain TextView, and bind requires it to exist even when it
   * shows no message. An error must therefore be hidden by changing its text or visibility, never
   * by removing it from the layout, which would make bind throw.
   */
  @NonNull
  public final TextView tvCrownAngleFromError;

  /**
   * Title views are required in the same way as the inputs. Removing any one of them from the
   * layout makes bind throw, even though nothing in this class reads their text.
   */
  @NonNull
  public final TextView tvCrownAngleTitle;

  @NonNull
  public final TextView tvCrownAngleToError;

  /**
   * tvCrownTitle and tvCrownAngleTitle are separate views with the IDs tv_crown_title and
   * tv_crown_angle_title. Only the Crown Angle stem has From and To edit fields and error views
   * here. The same is true of tvPavilionTitle next to the Pavilion Angle fields.
   */
  @NonNull
  public final TextView tvCrownTitle;

  /**
   * This count view is a separate TextView next to viewCuletConditionSelect. The binding does not
   * connect the two, so updating the selection through this class leaves the count text as it was.
   */
  @NonNull
  public final TextView tvCuletConditionSelectedCount;

  @NonNull
  public final TextView tvCuletConditionTitle;

  @NonNull
  public final TextView tvCuletSizeTitle;

  @NonNull
  public final TextView tvDepthFromError;

  @NonNull
  public final TextView tvDepthPavilionFromError;

  @NonNull
  public final TextView tvDepthPavilionTitle;

  @NonNull
  public final TextView tvDepthPavilionToError;

  @NonNull
  public final TextView tvDepthPercentFromError;

  @NonNull
  public final TextView tvDepthPercentTitle;

  @NonNull
  public final TextView tvDepthPercentToError;

  @NonNull
  public final TextView tvDepthTitle;

  @NonNull
  public final TextView tvDepthToError;

  @NonNull
  public final TextView tvGirdleTitle;

  @NonNull
  public final TextView tvHeightFromError;

  @NonNull
  public final TextView tvHeightTitle;

  @NonNull
  public final TextView tvHeightToError;

  @NonNull
  public final TextView tvLengthFromError;

  @NonNull
  public final TextView tvLengthTitle;

  @NonNull
  public final TextView tvLengthToError;

  @NonNull
  public final TextView tvMetricTitle;

  @NonNull
  public final TextView tvPavilionAngleFromError;

  @NonNull
  public final TextView tvPavilionAngleTitle;

  @NonNull
  public final TextView tvPavilionAngleToError;

  @NonNull
  public final TextView tvPavilionTitle;

  @NonNull
  public final TextView tvPercentageTitle;

  @NonNull
  public final TextView tvPresetRatioTitle;

  @NonNull
  public final TextView tvRatioFromError;

  @NonNull
  public final TextView tvRatioTitle;

  @NonNull
  public final TextView tvRatioToError;

  @NonNull
  public final TextView tvTablePercentFromError;

  @NonNull
  public final TextView tvTablePercentTitle;

  @NonNull
  public final TextView tvTablePercentToError;

  @NonNull
  public final TextView tvWidthFromError;

  @NonNull
  public final TextView tvWidthTitle;

  @NonNull
  public final TextView tvWidthToError;

  /**
   * MultiSelectView, SelectRangeView and SingleSelectView are widgets from the app's base module.
   * The binding stores them with exactly the types declared here and calls none of their methods.
   */
  @NonNull
  public final MultiSelectView viewCuletConditionSelect;

  /**
   * viewCuletSizeSelect and viewGirdleSelect share the SelectRangeView type and differ only by
   * their IDs, view_culet_size_select and view_girdle_select. If those IDs were swapped in the
   * layout, bind would still succeed and each field would point at the other widget.
   */
  @NonNull
  public final SelectRangeView viewCuletSizeSelect;

  @NonNull
  public final SelectRangeView viewGirdleSelect;

  /**
   * This is the only single-choice widget among the fields. Its title, tvPresetRatioTitle, is tied
   * to it only by name.
   */
  @NonNull
  public final SingleSelectView viewPresetRatioSelect;

  /**
   * Fields, constructor parameters and lookups all follow the alphabetical order of the resource
   * ID names. That is why cl_root leads and width_barrier comes after the view_ entries.
   */
  @NonNull
  public final Barrier widthBarrier;

  public MeasurementsBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout rootLayout,
      @NonNull Barrier crownAngleBarrier, @NonNull Barrier depthBarrier,
      @NonNull Barrier depthPavilionBarrier, @NonNull Barrier depthPercentBarrier,
      @NonNull SectionDividerView dividerPreferences,
      @NonNull ImeListenerEditTextWithSuffix etCrownAngleFrom,
      @NonNull ImeListenerEditTextWithSuffix etCrownAngleTo,
      @NonNull ImeListenerEditTextWithSuffix etDepthFrom,
      @NonNull ImeListenerEditTextWithSuffix etDepthPercentFrom,
      @NonNull ImeListenerEditTextWithSuffix etDepthPercentTo,
      @NonNull ImeListenerEditTextWithSuffix etDepthTo,
      @NonNull ImeListenerEditTextWithSuffix etHeightFrom,
      @NonNull ImeListenerEditTextWithSuffix etHeightTo,
      @NonNull ImeListenerEditTextWithSuffix etLengthFrom,
      @NonNull ImeListenerEditTextWithSuffix etLengthTo,
      @NonNull ImeListenerEditTextWithSuffix etPavilionAngleFrom,
      @NonNull ImeListenerEditTextWithSuffix etPavilionAngleTo,
      @NonNull ImeListenerEditTextWithSuffix etPavilionDepthFrom,
      @NonNull ImeListenerEditTextWithSuffix etPavilionDepthTo,
      @NonNull ImeListenerEditTextWithSuffix etRatioFrom,
      @NonNull ImeListenerEditTextWithSuffix etRatioTo,
      @NonNull ImeListenerEditTextWithSuffix etTablePercentFrom,
      @NonNull ImeListenerEditTextWithSuffix etTablePercentTo,
      @NonNull ImeListenerEditTextWithSuffix etWidthFrom,
      @NonNull ImeListenerEditTextWithSuffix etWidthTo, @NonNull Barrier heightBarrier,
      @NonNull Barrier lengthBarrier, @NonNull Barrier metricBarrier,
      @NonNull Barrier pavilionAngleBarrier, @NonNull Barrier ratioBarrier,
      @NonNull Barrier tablePercentBarrier, @NonNull TextView tvCrownAngleFromError,
      @NonNull TextView tvCrownAngleTitle, @NonNull TextView tvCrownAngleToError,
      @NonNull TextView tvCrownTitle, @NonNull TextView tvCuletConditionSelectedCount,
      @NonNull TextView tvCuletConditionTitle, @NonNull TextView tvCuletSizeTitle,
      @NonNull TextView tvDepthFromError, @NonNull TextView tvDepthPavilionFromError,
      @NonNull TextView tvDepthPavilionTitle, @NonNull TextView tvDepthPavilionToError,
      @NonNull TextView tvDepthPercentFromError, @NonNull TextView tvDepthPercentTitle,
      @NonNull TextView tvDepthPercentToError, @NonNull TextView tvDepthTitle,
      @NonNull TextView tvDepthToError, @NonNull TextView tvGirdleTitle,
      @NonNull TextView tvHeightFromError, @NonNull TextView tvHeightTitle,
      @NonNull TextView tvHeightToError, @NonNull TextView tvLengthFromError,
      @NonNull TextView tvLengthTitle, @NonNull TextView tvLengthToError,
      @NonNull TextView tvMetricTitle, @NonNull TextView tvPavilionAngleFromError,
      @NonNull TextView tvPavilionAngleTitle, @NonNull TextView tvPavilionAngleToError,
      @NonNull TextView tvPavilionTitle, @NonNull TextView tvPercentageTitle,
      @NonNull TextView tvPresetRatioTitle, @NonNull TextView tvRatioFromError,
      @NonNull TextView tvRatioTitle, @NonNull TextView tvRatioToError,
      @NonNull TextView tvTablePercentFromError, @NonNull TextView tvTablePercentTitle,
      @NonNull TextView tvTablePercentToError, @NonNull TextView tvWidthFromError,
      @NonNull TextView tvWidthTitle, @NonNull TextView tvWidthToError,
      @NonNull MultiSelectView viewCuletConditionSelect,
      @NonNull SelectRangeView viewCuletSizeSelect, @NonNull SelectRangeView viewGirdleSelect,
      @NonNull SingleSelectView viewPresetRatioSelect, @NonNull Barrier widthBarrier) {
    // Plain field copies in declaration order. No view is changed, so building an instance has no
    // visible effect on the screen.
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.crownAngleBarrier = crownAngleBarrier;
    this.depthBarrier = depthBarrier;
    this.depthPavilionBarrier = depthPavilionBarrier;
    this.depthPercentBarrier = depthPercentBarrier;
    this.dividerPreferences = dividerPreferences;
    this.etCrownAngleFrom = etCrownAngleFrom;
    this.etCrownAngleTo = etCrownAngleTo;
    this.etDepthFrom = etDepthFrom;
    this.etDepthPercentFrom = etDepthPercentFrom;
    this.etDepthPercentTo = etDepthPercentTo;
    this.etDepthTo = etDepthTo;
    this.etHeightFrom = etHeightFrom;
    this.etHeightTo = etHeightTo;
    this.etLengthFrom = etLengthFrom;
    this.etLengthTo = etLengthTo;
    this.etPavilionAngleFrom = etPavilionAngleFrom;
    this.etPavilionAngleTo = etPavilionAngleTo;
    this.etPavilionDepthFrom = etPavilionDepthFrom;
    this.etPavilionDepthTo = etPavilionDepthTo;
    this.etRatioFrom = etRatioFrom;
    this.etRatioTo = etRatioTo;
    this.etTablePercentFrom = etTablePercentFrom;
    this.etTablePercentTo = etTablePercentTo;
    this.etWidthFrom = etWidthFrom;
    this.etWidthTo = etWidthTo;
    this.heightBarrier = heightBarrier;
    this.lengthBarrier = lengthBarrier;
    this.metricBarrier = metricBarrier;
    this.pavilionAngleBarrier = pavilionAngleBarrier;
    this.ratioBarrier = ratioBarrier;
    this.tablePercentBarrier = tablePercentBarrier;
    this.tvCrownAngleFromError = tvCrownAngleFromError;
    this.tvCrownAngleTitle = tvCrownAngleTitle;
    this.tvCrownAngleToError = tvCrownAngleToError;
    this.tvCrownTitle = tvCrownTitle;
    this.tvCuletConditionSelectedCount = tvCuletConditionSelectedCount;
    this.tvCuletConditionTitle = tvCuletConditionTitle;
    this.tvCuletSizeTitle = tvCuletSizeTitle;
    this.tvDepthFromError = tvDepthFromError;
    this.tvDepthPavilionFromError = tvDepthPavilionFromError;
    this.tvDepthPavilionTitle = tvDepthPavilionTitle;
    this.tvDepthPavilionToError = tvDepthPavilionToError;
    this.tvDepthPercentFromError = tvDepthPercentFromError;
    this.tvDepthPercentTitle = tvDepthPercentTitle;
    this.tvDepthPercentToError = tvDepthPercentToError;
    this.tvDepthTitle = tvDepthTitle;
    this.tvDepthToError = tvDepthToError;
    this.tvGirdleTitle = tvGirdleTitle;
    this.tvHeightFromError = tvHeightFromError;
    this.tvHeightTitle = tvHeightTitle;
    this.tvHeightToError = tvHeightToError;
    this.tvLengthFromError = tvLengthFromError;
    this.tvLengthTitle = tvLengthTitle;
    this.tvLengthToError = tvLengthToError;
    this.tvMetricTitle = tvMetricTitle;
    this.tvPavilionAngleFromError = tvPavilionAngleFromError;
    this.tvPavilionAngleTitle = tvPavilionAngleTitle;
    this.tvPavilionAngleToError = tvPavilionAngleToError;
    this.tvPavilionTitle = tvPavilionTitle;
    this.tvPercentageTitle = tvPercentageTitle;
    this.tvPresetRatioTitle = tvPresetRatioTitle;
    this.tvRatioFromError = tvRatioFromError;
    this.tvRatioTitle = tvRatioTitle;
    this.tvRatioToError = tvRatioToError;
    this.tvTablePercentFromError = tvTablePercentFromError;
    this.tvTablePercentTitle = tvTablePercentTitle;
    this.tvTablePercentToError = tvTablePercentToError;
    this.tvWidthFromError = tvWidthFromError;
    this.tvWidthTitle = tvWidthTitle;
    this.tvWidthToError = tvWidthToError;
    this.viewCuletConditionSelect = viewCuletConditionSelect;
    this.viewCuletSizeSelect = viewCuletSizeSelect;
    this.viewGirdleSelect = viewGirdleSelect;
    this.viewPresetRatioSelect = viewPresetRatioSelect;
    this.widthBarrier = widthBarrier;
  }

  /**
   * Returns rootView, the LinearLayout given to bind, not rootLayout. The return type narrows View
   * to LinearLayout, which Java allows in an override, so callers can use LinearLayout methods
   * without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same object on every call and does no new lookup.
    return rootView;
  }

  /**
   * Expects the outer LinearLayout of an already inflated tree; it does no inflating and attaches
   * nothing. Each lookup goes through ViewBindings.findChildViewById, which searches the root's
   * children and their descendants rather than matching rootView itself. If an ID occurs more than
   * once, the first view found during that traversal is used.
   */
  @NonNull
  public static MeasurementsBinding bind(@NonNull View rootView) {
    // Holds the ID of the search in progress. It is written before each search, so that when the
    // labelled block is left early it still names the view that was not found, and the code after
    // the block can report it.
    int id;
    // A labelled block replaces deeply nested ifs. Any null result breaks out to the lines after
    // the block, and full success returns from inside it, so those lines run only on failure. The
    // label and the later String local both use the name missingId, and Java keeps labels and
    // variables in separate namespaces, so they do not clash.
    missingId: {
      // Example of the fixed order: if the layout lacks both et_depth_to and tv_width_title, the
      // search stops at et_depth_to because it comes first. tv_width_title is never searched, so
      // the message names only et_depth_to and the second gap shows up only after the first is
      // fixed.
      id = R.id.cl_root;
      // findChildViewById is generic, so assigning its result to a typed local inserts a cast. A
      // view of an unrelated class under this ID fails with a ClassCastException on this line, not
      // with a null result. If rootView has no children at all, this first search already returns
      // null.
      ConstraintLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      // Null means no descendant carries this ID. Breaking out here skips every later search, and
      // each lookup below leaves through the same exit.
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.crown_angle_barrier;
      Barrier crownAngleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (crownAngleBarrier == null) {
        break missingId;
      }

      id = R.id.depth_barrier;
      Barrier depthBarrier = ViewBindings.findChildViewById(rootView, id);
      if (depthBarrier == null) {
        break missingId;
      }

      id = R.id.depth_pavilion_barrier;
      Barrier depthPavilionBarrier = ViewBindings.findChildViewById(rootView, id);
      if (depthPavilionBarrier == null) {
        break missingId;
      }

      id = R.id.depth_percent_barrier;
      Barrier depthPercentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (depthPercentBarrier == null) {
        break missingId;
      }

      id = R.id.divider_preferences;
      SectionDividerView dividerPreferences = ViewBindings.findChildViewById(rootView, id);
      if (dividerPreferences == null) {
        break missingId;
      }

      // Edit fields are required like every other view. A layout that leaves out any From or To
      // field, even for a measurement it does not show, makes bind throw.
      id = R.id.et_crown_angle_from;
      ImeListenerEditTextWithSuffix etCrownAngleFrom = ViewBindings.findChildViewById(rootView, id);
      if (etCrownAngleFrom == null) {
        break missingId;
      }

      id = R.id.et_crown_angle_to;
      ImeListenerEditTextWithSuffix etCrownAngleTo = ViewBindings.findChildViewById(rootView, id);
      if (etCrownAngleTo == null) {
        break missingId;
      }

      id = R.id.et_depth_from;
      ImeListenerEditTextWithSuffix etDepthFrom = ViewBindings.findChildViewById(rootView, id);
      if (etDepthFrom == null) {
        break missingId;
      }

      id = R.id.et_depth_percent_from;
      ImeListenerEditTextWithSuffix etDepthPercentFrom = ViewBindings.findChildViewById(rootView, id);
      if (etDepthPercentFrom == null) {
        break missingId;
      }

      id = R.id.et_depth_percent_to;
      ImeListenerEditTextWithSuffix etDepthPercentTo = ViewBindings.findChildViewById(rootView, id);
      if (etDepthPercentTo == null) {
        break missingId;
      }

      id = R.id.et_depth_to;
      ImeListenerEditTextWithSuffix etDepthTo = ViewBindings.findChildViewById(rootView, id);
      if (etDepthTo == null) {
        break missingId;
      }

      id = R.id.et_height_from;
      ImeListenerEditTextWithSuffix etHeightFrom = ViewBindings.findChildViewById(rootView, id);
      if (etHeightFrom == null) {
        break missingId;
      }

      id = R.id.et_height_to;
      ImeListenerEditTextWithSuffix etHeightTo = ViewBindings.findChildViewById(rootView, id);
      if (etHeightTo == null) {
        break missingId;
      }

      id = R.id.et_length_from;
      ImeListenerEditTextWithSuffix etLengthFrom = ViewBindings.findChildViewById(rootView, id);
      if (etLengthFrom == null) {
        break missingId;
      }

      id = R.id.et_length_to;
      ImeListenerEditTextWithSuffix etLengthTo = ViewBindings.findChildViewById(rootView, id);
      if (etLengthTo == null) {
        break missingId;
      }

      id = R.id.et_pavilion_angle_from;
      ImeListenerEditTextWithSuffix etPavilionAngleFrom = ViewBindings.findChildViewById(rootView, id);
      if (etPavilionAngleFrom == null) {
        break missingId;
      }

      id = R.id.et_pavilion_angle_to;
      ImeListenerEditTextWithSuffix etPavilionAngleTo = ViewBindings.findChildViewById(rootView, id);
      if (etPavilionAngleTo == null) {
        break missingId;
      }

      id = R.id.et_pavilion_depth_from;
      ImeListenerEditTextWithSuffix etPavilionDepthFrom = ViewBindings.findChildViewById(rootView, id);
      if (etPavilionDepthFrom == null) {
        break missingId;
      }

      id = R.id.et_pavilion_depth_to;
      ImeListenerEditTextWithSuffix etPavilionDepthTo = ViewBindings.findChildViewById(rootView, id);
      if (etPavilionDepthTo == null) {
        break missingId;
      }

      id = R.id.et_ratio_from;
      ImeListenerEditTextWithSuffix etRatioFrom = ViewBindings.findChildViewById(rootView, id);
      if (etRatioFrom == null) {
        break missingId;
      }

      id = R.id.et_ratio_to;
      ImeListenerEditTextWithSuffix etRatioTo = ViewBindings.findChildViewById(rootView, id);
      if (etRatioTo == null) {
        break missingId;
      }

      id = R.id.et_table_percent_from;
      ImeListenerEditTextWithSuffix etTablePercentFrom = ViewBindings.findChildViewById(rootView, id);
      if (etTablePercentFrom == null) {
        break missingId;
      }

      id = R.id.et_table_percent_to;
      ImeListenerEditTextWithSuffix etTablePercentTo = ViewBindings.findChildViewById(rootView, id);
      if (etTablePercentTo == null) {
        break missingId;
      }

      id = R.id.et_width_from;
      ImeListenerEditTextWithSuffix etWidthFrom = ViewBindings.findChildViewById(rootView, id);
      if (etWidthFrom == null) {
        break missingId;
      }

      id = R.id.et_width_to;
      ImeListenerEditTextWithSuffix etWidthTo = ViewBindings.findChildViewById(rootView, id);
      if (etWidthTo == null) {
        break missingId;
      }

      // Barriers are looked up by ID like visible views. A Barrier removed from the layout fails
      // here even though it draws nothing itself.
      id = R.id.height_barrier;
      Barrier heightBarrier = ViewBindings.findChildViewById(rootView, id);
      if (heightBarrier == null) {
        break missingId;
      }

      id = R.id.length_barrier;
      Barrier lengthBarrier = ViewBindings.findChildViewById(rootView, id);
      if (lengthBarrier == null) {
        break missingId;
      }

      id = R.id.metric_barrier;
      Barrier metricBarrier = ViewBindings.findChildViewById(rootView, id);
      if (metricBarrier == null) {
        break missingId;
      }

      id = R.id.pavilion_angle_barrier;
      Barrier pavilionAngleBarrier = ViewBindings.findChildViewById(rootView, id);
      if (pavilionAngleBarrier == null) {
        break missingId;
      }

      id = R.id.ratio_barrier;
      Barrier ratioBarrier = ViewBindings.findChildViewById(rootView, id);
      if (ratioBarrier == null) {
        break missingId;
      }

      id = R.id.table_percent_barrier;
      Barrier tablePercentBarrier = ViewBindings.findChildViewById(rootView, id);
      if (tablePercentBarrier == null) {
        break missingId;
      }

      // Each TextView lookup accepts any subclass of TextView under the ID, because the inserted
      // cast checks only that the found view is a TextView.
      id = R.id.tv_crown_angle_from_error;
      TextView tvCrownAngleFromError = ViewBindings.findChildViewById(rootView, id);
      if (tvCrownAngleFromError == null) {
        break missingId;
      }

      id = R.id.tv_crown_angle_title;
      TextView tvCrownAngleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCrownAngleTitle == null) {
        break missingId;
      }

      id = R.id.tv_crown_angle_to_error;
      TextView tvCrownAngleToError = ViewBindings.findChildViewById(rootView, id);
      if (tvCrownAngleToError == null) {
        break missingId;
      }

      id = R.id.tv_crown_title;
      TextView tvCrownTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCrownTitle == null) {
        break missingId;
      }

      id = R.id.tv_culet_condition_selected_count;
      TextView tvCuletConditionSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCuletConditionSelectedCount == null) {
        break missingId;
      }

      id = R.id.tv_culet_condition_title;
      TextView tvCuletConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCuletConditionTitle == null) {
        break missingId;
      }

      id = R.id.tv_culet_size_title;
      TextView tvCuletSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCuletSizeTitle == null) {
        break missingId;
      }

      id = R.id.tv_depth_from_error;
      TextView tvDepthFromError = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthFromError == null) {
        break missingId;
      }

      id = R.id.tv_depth_pavilion_from_error;
      TextView tvDepthPavilionFromError = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthPavilionFromError == null) {
        break missingId;
      }

      id = R.id.tv_depth_pavilion_title;
      TextView tvDepthPavilionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthPavilionTitle == null) {
        break missingId;
      }

      id = R.id.tv_depth_pavilion_to_error;
      TextView tvDepthPavilionToError = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthPavilionToError == null) {
        break missingId;
      }

      id = R.id.tv_depth_percent_from_error;
      TextView tvDepthPercentFromError = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthPercentFromError == null) {
        break missingId;
      }

      id = R.id.tv_depth_percent_title;
      TextView tvDepthPercentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthPercentTitle == null) {
        break missingId;
      }

      id = R.id.tv_depth_percent_to_error;
      TextView tvDepthPercentToError = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthPercentToError == null) {
        break missingId;
      }

      id = R.id.tv_depth_title;
      TextView tvDepthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthTitle == null) {
        break missingId;
      }

      id = R.id.tv_depth_to_error;
      TextView tvDepthToError = ViewBindings.findChildViewById(rootView, id);
      if (tvDepthToError == null) {
        break missingId;
      }

      id = R.id.tv_girdle_title;
      TextView tvGirdleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGirdleTitle == null) {
        break missingId;
      }

      id = R.id.tv_height_from_error;
      TextView tvHeightFromError = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightFromError == null) {
        break missingId;
      }

      id = R.id.tv_height_title;
      TextView tvHeightTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightTitle == null) {
        break missingId;
      }

      id = R.id.tv_height_to_error;
      TextView tvHeightToError = ViewBindings.findChildViewById(rootView, id);
      if (tvHeightToError == null) {
        break missingId;
      }

      id = R.id.tv_length_from_error;
      TextView tvLengthFromError = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthFromError == null) {
        break missingId;
      }

      id = R.id.tv_length_title;
      TextView tvLengthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthTitle == null) {
        break missingId;
      }

      id = R.id.tv_length_to_error;
      TextView tvLengthToError = ViewBindings.findChildViewById(rootView, id);
      if (tvLengthToError == null) {
        break missingId;
      }

      id = R.id.tv_metric_title;
      TextView tvMetricTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMetricTitle == null) {
        break missingId;
      }

      id = R.id.tv_pavilion_angle_from_error;
      TextView tvPavilionAngleFromError = ViewBindings.findChildViewById(rootView, id);
      if (tvPavilionAngleFromError == null) {
        break missingId;
      }

      id = R.id.tv_pavilion_angle_title;
      TextView tvPavilionAngleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPavilionAngleTitle == null) {
        break missingId;
      }

      id = R.id.tv_pavilion_angle_to_error;
      TextView tvPavilionAngleToError = ViewBindings.findChildViewById(rootView, id);
      if (tvPavilionAngleToError == null) {
        break missingId;
      }

      id = R.id.tv_pavilion_title;
      TextView tvPavilionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPavilionTitle == null) {
        break missingId;
      }

      id = R.id.tv_percentage_title;
      TextView tvPercentageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPercentageTitle == null) {
        break missingId;
      }

      id = R.id.tv_preset_ratio_title;
      TextView tvPresetRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPresetRatioTitle == null) {
        break missingId;
      }

      id = R.id.tv_ratio_from_error;
      TextView tvRatioFromError = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioFromError == null) {
        break missingId;
      }

      id = R.id.tv_ratio_title;
      TextView tvRatioTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioTitle == null) {
        break missingId;
      }

      id = R.id.tv_ratio_to_error;
      TextView tvRatioToError = ViewBindings.findChildViewById(rootView, id);
      if (tvRatioToError == null) {
        break missingId;
      }

      id = R.id.tv_table_percent_from_error;
      TextView tvTablePercentFromError = ViewBindings.findChildViewById(rootView, id);
      if (tvTablePercentFromError == null) {
        break missingId;
      }

      id = R.id.tv_table_percent_title;
      TextView tvTablePercentTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTablePercentTitle == null) {
        break missingId;
      }

      id = R.id.tv_table_percent_to_error;
      TextView tvTablePercentToError = ViewBindings.findChildViewById(rootView, id);
      if (tvTablePercentToError == null) {
        break missingId;
      }

      id = R.id.tv_width_from_error;
      TextView tvWidthFromError = ViewBindings.findChildViewById(rootView, id);
      if (tvWidthFromError == null) {
        break missingId;
      }

      id = R.id.tv_width_title;
      TextView tvWidthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWidthTitle == null) {
        break missingId;
      }

      id = R.id.tv_width_to_error;
      TextView tvWidthToError = ViewBindings.findChildViewById(rootView, id);
      if (tvWidthToError == null) {
        break missingId;
      }

      // The widget lookups come after every tv_ ID in this order. A missing widget is therefore
      // reported only when all title and error views were found.
      id = R.id.view_culet_condition_select;
      MultiSelectView viewCuletConditionSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewCuletConditionSelect == null) {
        break missingId;
      }

      id = R.id.view_culet_size_select;
      SelectRangeView viewCuletSizeSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewCuletSizeSelect == null) {
        break missingId;
      }

      id = R.id.view_girdle_select;
      SelectRangeView viewGirdleSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewGirdleSelect == null) {
        break missingId;
      }

      id = R.id.view_preset_ratio_select;
      SingleSelectView viewPresetRatioSelect = ViewBindings.findChildViewById(rootView, id);
      if (viewPresetRatioSelect == null) {
        break missingId;
      }

      // Last search. Reaching it means every other ID resolved, so a message naming width_barrier
      // shows that it alone is missing.
      id = R.id.width_barrier;
      Barrier widthBarrier = ViewBindings.findChildViewById(rootView, id);
      if (widthBarrier == null) {
        break missingId;
      }

      // Runs only when every search succeeded. The cast of rootView happens here, after all the
      // searches, so a root of the wrong type raises a ClassCastException only when its children
      // are complete; if a child is missing, the missing-ID error is thrown first. The argument
      // order must match the constructor parameters one for one.
      return new MeasurementsBinding((LinearLayout) rootView, rootLayout, crownAngleBarrier,
          depthBarrier, depthPavilionBarrier, depthPercentBarrier, dividerPreferences,
          etCrownAngleFrom, etCrownAngleTo, etDepthFrom, etDepthPercentFrom, etDepthPercentTo,
          etDepthTo, etHeightFrom, etHeightTo, etLengthFrom, etLengthTo, etPavilionAngleFrom,
          etPavilionAngleTo, etPavilionDepthFrom, etPavilionDepthTo, etRatioFrom, etRatioTo,
          etTablePercentFrom, etTablePercentTo, etWidthFrom, etWidthTo, heightBarrier,
          lengthBarrier, metricBarrier, pavilionAngleBarrier, ratioBarrier, tablePercentBarrier,
          tvCrownAngleFromError, tvCrownAngleTitle, tvCrownAngleToError, tvCrownTitle,
          tvCuletConditionSelectedCount, tvCuletConditionTitle, tvCuletSizeTitle, tvDepthFromError,
          tvDepthPavilionFromError, tvDepthPavilionTitle, tvDepthPavilionToError,
          tvDepthPercentFromError, tvDepthPercentTitle, tvDepthPercentToError, tvDepthTitle,
          tvDepthToError, tvGirdleTitle, tvHeightFromError, tvHeightTitle, tvHeightToError,
          tvLengthFromError, tvLengthTitle, tvLengthToError, tvMetricTitle, tvPavilionAngleFromError,
          tvPavilionAngleTitle, tvPavilionAngleToError, tvPavilionTitle, tvPercentageTitle,
          tvPresetRatioTitle, tvRatioFromError, tvRatioTitle, tvRatioToError,
          tvTablePercentFromError, tvTablePercentTitle, tvTablePercentToError, tvWidthFromError,
          tvWidthTitle, tvWidthToError, viewCuletConditionSelect, viewCuletSizeSelect,
          viewGirdleSelect, viewPresetRatioSelect, widthBarrier);
    }
    // Reached only through a break, with id holding the failed lookup. getResourceName turns the
    // int ID into the package:type/entry form, so in the case traced above the name ends in
    // id/et_depth_to. This gives a readable message instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of bind need no throws clause. The first
    // absent view in the lookup order decides the message, and no binding is built.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
