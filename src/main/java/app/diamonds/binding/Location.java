/*
 * Binds the views of the layout R.layout.fragment_filter_my_listings to public, final, typed
 * fields, so callers reach each widget without their own findViewById calls. Either inflate
 * overload creates the view tree and hands its root to bind. A caller that already has an inflated
 * root can call bind directly. bind searches 50 child ids one after another, stops at the first
 * one that is absent and throws a NullPointerException naming it. Only when every search succeeds
 * does it pass all the views to the constructor. Instances hold no state beyond these view
 * references, and getRoot returns the FrameLayout that was bound.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenvozo.base.presentation.widget.BoxedCheckbox;
import com.zenvozo.base.presentation.widget.ImeListenerEditText;
import com.zenvozo.base.presentation.widget.MultiSelectView;
import com.zenvozo.base.presentation.widget.SectionDividerView;
import com.zenvozo.base.presentation.widget.SelectRangeView;
import com.zenvozo.base.presentation.widget.TextToggleView;
import com.zenvozo.diamonds.api.DiamondShapeMultiSelectView;
import com.zenvozo.diamonds.impl.R;

/**
 * Implements ViewBinding, so code written against that interface can accept this object and reach
 * its root through getRoot. Every field is assigned once in the constructor, and nothing here
 * reassigns or clears them. An instance therefore keeps all its views reachable for as long as it
 * is referenced. bind checks each view before it constructs an instance, but the public
 * constructor does no checks of its own.
 */
public final class Location implements ViewBinding {
    /**
     * Holds the view passed to bind, cast to FrameLayout, and getRoot returns this same reference.
     * When the instance comes from inflate, this is the inflated layout root, never the parent
     * ViewGroup.
     */
    public final FrameLayout rootView;
    /**
     * This field and the next five BoxedCheckbox fields are found under ids with a b_ prefix, from
     * b_blocked to b_quota_exceeded, not under names that match the fields. Searching the layout
     * for a field name such as blockedCheckbox will not find the element.
     */
    public final BoxedCheckbox blockedCheckbox;
    public final BoxedCheckbox cashPriceCheckbox;
    public final BoxedCheckbox diamondTypeCheckbox;
    public final BoxedCheckbox ownStockCheckbox;
    public final BoxedCheckbox potentialInvestmentGradeCheckbox;
    public final BoxedCheckbox quotaExceededCheckbox;
    /**
     * Found under barrier_color_bottom. A ConstraintLayout Barrier draws nothing of its own; it
     * only supplies a position that other constraints can reference.
     */
    public final Barrier colorBottomBarrier;
    /**
     * Both buttons are typed as LinearLayout, and bind casts btn_clear_filters and
     * btn_view_results to that class. If either layout element is changed to a class outside
     * LinearLayout, that cast throws ClassCastException.
     */
    public final LinearLayout btnClearFilters;
    public final LinearLayout btnViewResults;
    /**
     * Bound from divider_preferences and divider_report_info, in that order. The two share a type,
     * so their order in the constructor call alone decides which field gets which view.
     */
    public final SectionDividerView dividerPreferences;
    public final SectionDividerView dividerReportInfo;
    /**
     * These four ImeListenerEditText fields take the constructor's imeListenerEditText through
     * imeListenerEditText4 in order. bind passes ime, ime2, ime3 and ime4 to match: lot number,
     * size from, size to and stock number.
     */
    public final ImeListenerEditText etZenvozoLotNumber;
    public final ImeListenerEditText etSizeFrom;
    public final ImeListenerEditText etSizeTo;
    public final ImeListenerEditText etStockNumber;
    /**
     * A ConstraintLayout Guideline is invisible and only marks a position. bind still treats it as
     * required, so removing it from the layout makes bind throw.
     */
    public final Guideline guideline;
    /**
     * ivCross comes from iv_cross and ivFilter from iv_filter. Both are ImageViews passed side by
     * side, so swapping their constructor arguments would compile and silently exchange the two
     * views.
     */
    public final ImageView ivCross;
    public final ImageView ivFilter;
    /**
     * A third LinearLayout, bound from ll_bottom_container. In the constructor it follows the two
     * ImageViews rather than sitting next to the other LinearLayouts, so count argument positions
     * instead of grouping by type.
     */
    public final LinearLayout llBottomContainer;
    /**
     * The seven AppCompatRadioButton fields line up, in field order, with appCompatRadioButton
     * through appCompatRadioButton7. bind looks each one up directly by its own id, not through
     * rgCertification or rgImages.
     */
    public final AppCompatRadioButton rbCertificationShowAll;
    public final AppCompatRadioButton rbImagesShowAll;
    public final AppCompatRadioButton rbShowOnlyAuthAddedCerts;
    public final AppCompatRadioButton rbShowOnlyWithCerts;
    public final AppCompatRadioButton rbShowOnlyWithImages;
    public final AppCompatRadioButton rbShowOnlyWithoutCerts;
    public final AppCompatRadioButton rbShowOnlyWithoutImages;
    /**
     * rgCertification comes from rg_certification and rgImages from rg_images. bind searches for
     * both only after all seven radio buttons have been found.
     */
    public final RadioGroup rgCertification;
    public final RadioGroup rgImages;
    /**
     * Bound from toggle_color_type. It is the only TextToggleView, so its constructor slot cannot
     * be confused with another parameter of the same type.
     */
    public final TextToggleView toggleColorType;
    /**
     * The sixteen TextView fields map in order to textView through textView16. They all share one
     * type, so adding or removing a TextView means shifting every later argument in bind's
     * constructor call; otherwise titles and counts land in the wrong fields without any compile
     * error.
     */
    public final TextView tvCertificationTitle;
    /**
     * The three count fields are spread among the titles at textView2 (clarity), textView7
     * (grading report) and textView11 (shape). Each must keep its own position rather than being
     * grouped with the others.
     */
    public final TextView tvClaritySelectedCount;
    public final TextView tvClarityTitle;
    public final TextView tvColorTitle;
    public final TextView tvFilterResults;
    public final TextView tvFilterWithCount;
    public final TextView tvGradingReportSelectedCount;
    public final TextView tvGradingReportTitle;
    public final TextView tvImagesTitle;
    public final TextView tvZenvozoLotNumberTitle;
    public final TextView tvShapeSelectedCount;
    public final TextView tvShapeTitle;
    public final TextView tvShowOnly;
    public final TextView tvSizeError;
    public final TextView tvSizeTitle;
    public final TextView tvStockNumberTitle;
    /**
     * The last five views alternate types. viewClaritySelect takes the first SelectRangeView
     * parameter and viewWhiteColorSelect the second, which is the constructor's final parameter.
     * The two MultiSelectViews go to fancy color and then grading report.
     */
    public final SelectRangeView viewClaritySelect;
    public final MultiSelectView viewFancyColorSelect;
    public final MultiSelectView viewGradingReportSelect;
    public final DiamondShapeMultiSelectView viewShapeSelect;
    public final SelectRangeView viewWhiteColorSelect;

    /**
     * Assigns each argument to the field in the same position, with no null checks. Arguments are
     * matched purely by position, so two of the sixteen TextViews or seven radio buttons can be
     * swapped without a compile error. bind is the path that checks every view first.
     */
    public Location(
            FrameLayout frameLayout,
            BoxedCheckbox boxedCheckbox,
            BoxedCheckbox boxedCheckbox2,
            BoxedCheckbox boxedCheckbox3,
            BoxedCheckbox boxedCheckbox4,
            BoxedCheckbox boxedCheckbox5,
            BoxedCheckbox boxedCheckbox6,
            Barrier barrier,
            LinearLayout linearLayout,
            LinearLayout linearLayout2,
            SectionDividerView sectionDividerView,
            SectionDividerView sectionDividerView2,
            ImeListenerEditText imeListenerEditText,
            ImeListenerEditText imeListenerEditText2,
            ImeListenerEditText imeListenerEditText3,
            ImeListenerEditText imeListenerEditText4,
            Guideline guideline,
            ImageView imageView,
            ImageView imageView2,
            LinearLayout linearLayout3,
            AppCompatRadioButton appCompatRadioButton,
            AppCompatRadioButton appCompatRadioButton2,
            AppCompatRadioButton appCompatRadioButton3,
            AppCompatRadioButton appCompatRadioButton4,
            AppCompatRadioButton appCompatRadioButton5,
            AppCompatRadioButton appCompatRadioButton6,
            AppCompatRadioButton appCompatRadioButton7,
            RadioGroup radioGroup,
            RadioGroup radioGroup2,
            TextToggleView textToggleView,
            TextView textView,
            TextView textView2,
            TextView textView3,
            TextView textView4,
            TextView textView5,
            TextView textView6,
            TextView textView7,
            TextView textView8,
            TextView textView9,
            TextView textView10,
            TextView textView11,
            TextView textView12,
            TextView textView13,
            TextView textView14,
            TextView textView15,
            TextView textView16,
            SelectRangeView selectRangeView,
            MultiSelectView multiSelectView,
            MultiSelectView multiSelectView2,
            DiamondShapeMultiSelectView diamondShapeMultiSelectView,
            SelectRangeView selectRangeView2) {
        // Stored without a cast. The cast to FrameLayout happens in bind, so a root of another
        // class fails there, not here.
        this.rootView = frameLayout;
        this.blockedCheckbox = boxedCheckbox;
        this.cashPriceCheckbox = boxedCheckbox2;
        this.diamondTypeCheckbox = boxedCheckbox3;
        this.ownStockCheckbox = boxedCheckbox4;
        this.potentialInvestmentGradeCheckbox = boxedCheckbox5;
        this.quotaExceededCheckbox = boxedCheckbox6;
        // barrier is the only Barrier argument, so unlike the LinearLayouts and
        // SectionDividerViews around it, its position cannot be mixed up with a parameter of the
        // same type.
        this.colorBottomBarrier = barrier;
        // linearLayout and linearLayout2 are the two button containers. The third one,
        // linearLayout3, is assigned to llBottomContainer further down.
        this.btnClearFilters = linearLayout;
        this.btnViewResults = linearLayout2;
        this.dividerPreferences = sectionDividerView;
        this.dividerReportInfo = sectionDividerView2;
        this.etZenvozoLotNumber = imeListenerEditText;
        this.etSizeFrom = imeListenerEditText2;
        this.etSizeTo = imeListenerEditText3;
        this.etStockNumber = imeListenerEditText4;
        this.guideline = guideline;
        // imageView is the cross icon and imageView2 the filter icon, matching bind's searches for
        // iv_cross and then iv_filter.
        this.ivCross = imageView;
        this.ivFilter = imageView2;
        this.llBottomContainer = linearLayout3;
        this.rbCertificationShowAll = appCompatRadioButton;
        this.rbImagesShowAll = appCompatRadioButton2;
        this.rbShowOnlyAuthAddedCerts = appCompatRadioButton3;
        this.rbShowOnlyWithCerts = appCompatRadioButton4;
        this.rbShowOnlyWithImages = appCompatRadioButton5;
        this.rbShowOnlyWithoutCerts = appCompatRadioButton6;
        this.rbShowOnlyWithoutImages = appCompatRadioButton7;
        // radioGroup goes to rgCertification and radioGroup2 to rgImages, the same order in which
        // bind searches for rg_certification and rg_images.
        this.rgCertification = radioGroup;
        this.rgImages = radioGroup2;
        this.toggleColorType = textToggleView;
        this.tvCertificationTitle = textView;
        this.tvClaritySelectedCount = textView2;
        this.tvClarityTitle = textView3;
        this.tvColorTitle = textView4;
        this.tvFilterResults = textView5;
        this.tvFilterWithCount = textView6;
        this.tvGradingReportSelectedCount = textView7;
        this.tvGradingReportTitle = textView8;
        this.tvImagesTitle = textView9;
        this.tvZenvozoLotNumberTitle = textView10;
        this.tvShapeSelectedCount = textView11;
        this.tvShapeTitle = textView12;
        this.tvShowOnly = textView13;
        this.tvSizeError = textView14;
        this.tvSizeTitle = textView15;
        this.tvStockNumberTitle = textView16;
        // The final five assignments take the selection views in the order SelectRangeView,
        // MultiSelectView, MultiSelectView, DiamondShapeMultiSelectView, SelectRangeView. The
        // return in bind repeats that order argument for argument.
        this.viewClaritySelect = selectRangeView;
        this.viewFancyColorSelect = multiSelectView;
        this.viewGradingReportSelect = multiSelectView2;
        this.viewShapeSelect = diamondShapeMultiSelectView;
        this.viewWhiteColorSelect = selectRangeView2;
    }

    /**
     * Looks up every required child of view by id, casts each to its expected type and builds the
     * binding only if none is absent. It never returns null. An absent id ends in the
     * NullPointerException at the end, and a view of the wrong class ends in a ClassCastException
     * at its cast. Each call searches the tree afresh, so binding the same root twice yields two
     * objects holding the same views.
     */
    public static Location bind(View view) {
        // i always holds the id of the search in progress. It is set before each search, so when a
        // search returns null and every enclosing if falls through, i still names the id that
        // failed.
        int i = R.id.b_blocked;
        // findChildViewById returns null when no view with that id is found under view. Casting a
        // null result succeeds, so the null check below is what catches absence. A found view of
        // another class fails here with ClassCastException instead.
        BoxedCheckbox boxedCheckbox = (BoxedCheckbox) ViewBindings.findChildViewById(view, i);
        // Each null check guards the rest of the chain. If this view is absent, no later id is
        // searched, and control drops to the throw with i still set to R.id.b_blocked.
        if (boxedCheckbox != null) {
            i = R.id.b_cash_price;
            BoxedCheckbox boxedCheckbox2 = (BoxedCheckbox) ViewBindings.findChildViewById(view, i);
            if (boxedCheckbox2 != null) {
                i = R.id.b_diamond_type;
                BoxedCheckbox boxedCheckbox3 = (BoxedCheckbox) ViewBindings.findChildViewById(view, i);
                if (boxedCheckbox3 != null) {
                    i = R.id.b_own_stock;
                    BoxedCheckbox boxedCheckbox4 = (BoxedCheckbox) ViewBindings.findChildViewById(view, i);
                    if (boxedCheckbox4 != null) {
                        i = R.id.b_potential_investment_grade;
                        BoxedCheckbox boxedCheckbox5 = (BoxedCheckbox) ViewBindings.findChildViewById(view, i);
                        if (boxedCheckbox5 != null) {
                            i = R.id.b_quota_exceeded;
                            BoxedCheckbox boxedCheckbox6 = (BoxedCheckbox) ViewBindings.findChildViewById(view, i);
                            if (boxedCheckbox6 != null) {
                                i = R.id.barrier_color_bottom;
                                // Helper views such as this Barrier are ordinary children in the
                                // hierarchy, so they are searched for and checked like any other
                                // view.
                                Barrier barrier = (Barrier) ViewBindings.findChildViewById(view, i);
                                if (barrier != null) {
                                    i = R.id.btn_clear_filters;
                                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                    if (linearLayout != null) {
                                        i = R.id.btn_view_results;
                                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                        if (linearLayout2 != null) {
                                            i = R.id.divider_preferences;
                                            SectionDividerView sectionDividerView = (SectionDividerView) ViewBindings.findChildViewById(view, i);
                                            if (sectionDividerView != null) {
                                                i = R.id.divider_report_info;
                                                SectionDividerView sectionDividerView2 = (SectionDividerView) ViewBindings.findChildViewById(view, i);
                                                if (sectionDividerView2 != null) {
                                                    i = R.id.et_zenvozo_lot_number;
                                                    // From here the locals use short names such as ime,
                                                    // title and count. Only their position in the final
                                                    // return matters, not these names.
                                                    ImeListenerEditText ime = (ImeListenerEditText) ViewBindings.findChildViewById(view, i);
                                                    if (ime != null) {
                                                        i = R.id.et_size_from;
                                                        ImeListenerEditText ime2 = (ImeListenerEditText) ViewBindings.findChildViewById(view, i);
                                                        if (ime2 != null) {
                                                            i = R.id.et_size_to;
                                                            ImeListenerEditText ime3 = (ImeListenerEditText) ViewBindings.findChildViewById(view, i);
                                                            if (ime3 != null) {
                                                                i = R.id.et_stock_number;
                                                                ImeListenerEditText ime4 = (ImeListenerEditText) ViewBindings.findChildViewById(view, i);
                                                                if (ime4 != null) {
                                                                    i = R.id.guideline;
                                                                    Guideline guideline = (Guideline) ViewBindings.findChildViewById(view, i);
                                                                    if (guideline != null) {
                                                                        i = R.id.iv_cross;
                                                                        // The ImageViews, and then ll_bottom_container, are
                                                                        // searched in constructor order. That is why the
                                                                        // third LinearLayout is checked after iv_filter
                                                                        // rather than next to the other two.
                                                                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                        if (imageView != null) {
                                                                            i = R.id.iv_filter;
                                                                            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                                            if (imageView2 != null) {

                                                                                i = R.id.ll_bottom_container;
                                                                                LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                                if (linearLayout3 != null) {
                                                                                    i = R.id.rb_certification_show_all;
                                                                                    // The seven radio buttons are each searched directly
                                                                                    // by id, in the same order as their constructor
                                                                                    // parameters. The groups that hold them are searched
                                                                                    // afterward.
                                                                                    AppCompatRadioButton appCompatRadioButton = (AppCompatRadioButton) ViewBindings.findChildViewById(view, i);
                                                                                    if (appCompatRadioButton != null) {
                                                                                        i = R.id.rb_images_show_all;
                                                                                        AppCompatRadioButton appCompatRadioButton2 = (AppCompatRadioButton) ViewBindings.findChildViewById(view, i);
                                                                                        if (appCompatRadioButton2 != null) {
                                                                                            i = R.id.rb_show_only_auth_added_certs;
                                                                                            AppCompatRadioButton appCompatRadioButton3 = (AppCompatRadioButton) ViewBindings.findChildViewById(view, i);
                                                                                            if (appCompatRadioButton3 != null) {
                                                                                                i = R.id.rb_show_only_with_certs;
                                                                                                AppCompatRadioButton appCompatRadioButton4 = (AppCompatRadioButton) ViewBindings.findChildViewById(view, i);
                                                                                                if (appCompatRadioButton4 != null) {
                                                                                                    i = R.id.rb_show_only_with_images;
                                                                                                    AppCompatRadioButton appCompatRadioButton5 = (AppCompatRadioButton) ViewBindings.findChildViewById(view, i);
                                                                                                    if (appCompatRadioButton5 != null) {
                                                                                                        i = R.id.rb_show_only_without_certs;
                                                                                                        AppCompatRadioButton appCompatRadioButton6 = (AppCompatRadioButton) ViewBindings.findChildViewById(view, i);
                                                                                                        if (appCompatRadioButton6 != null) {
                                                                                                            i = R.id.rb_show_only_without_images;
                                                                                                            AppCompatRadioButton appCompatRadioButton7 = (AppCompatRadioButton) ViewBindings.findChildViewById(view, i);
                                                                                                            if (appCompatRadioButton7 != null) {
                                                                                                                i = R.id.rg_certification;
                                                                                                                RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, i);
                                                                                                                if (radioGroup != null) {
                                                                                                                    i = R.id.rg_images;
                                                                                                                    RadioGroup radioGroup2 = (RadioGroup) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (radioGroup2 != null) {
                                                                                                                        i = R.id.toggle_color_type;
                                                                                                                        // toggle_color_type is searched after both radio
                                                                                                                        // groups and before any TextView, matching its
                                                                                                                        // single slot between them in the constructor.
                                                                                                                        TextToggleView textToggleView = (TextToggleView) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (textToggleView != null) {
                                                                                                                            i = R.id.tv_certification_title;
                                                                                                                            // The sixteen TextView searches run in field order,
                                                                                                                            // from the certification title to the stock number
                                                                                                                            // title. Each local feeds the TextView parameter at
                                                                                                                            // the same count in the return call.
                                                                                                                            TextView title = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                            if (title != null) {
                                                                                                                                i = R.id.tv_clarity_selected_count;
                                                                                                                                TextView count = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                if (count != null) {
                                                                                                                                    i = R.id.tv_clarity_title;
                                                                                                                                    TextView title2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                    if (title2 != null) {
                                                                                                                                        i = R.id.tv_color_title;
                                                                                                                                        TextView title3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                        if (title3 != null) {
                                                                                                                                            i = R.id.tv_filter_results;
                                                                                                                                            TextView results = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                            if (results != null) {
                                                                                                                                                i = R.id.tv_filter_with_count;
                                                                                                                                                TextView count2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                if (count2 != null) {
                                                                                                                                                    i = R.id.tv_grading_report_selected_count;
                                                                                                                                                    TextView count3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                    if (count3 != null) {
                                                                                                                                                        i = R.id.tv_grading_report_title;
                                                                                                                                                        TextView title4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                        if (title4 != null) {
                                                                                                                                                            i = R.id.tv_images_title;
                                                                                                                                                            TextView title5 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                            if (title5 != null) {
                                                                                                                                                                i = R.id.tv_zenvozo_lot_number_title;
                                                                                                                                                                TextView title6 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                if (title6 != null) {
                                                                                                                                                                    i = R.id.tv_shape_selected_count;
                                                                                                                                                                    TextView count4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                    if (count4 != null) {
                                                                                                                                                                        i = R.id.tv_shape_title;
                                                                                                                                                                        TextView shapeTitle = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                        if (shapeTitle != null) {
                                                                                                                                                                            i = R.id.tv_show_only;
                                                                                                                                                                            TextView showOnly = (TextView) ViewBindings.findChildViewById(view,
                                                                                                                                                                                    i);
                                                                                                                                                                            if (showOnly != null) {
                                                                                                                                                                                i = R.id.tv_size_error;
                                                                                                                                                                                TextView error = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                if (error != null) {
                                                                                                                                                                                    i = R.id.tv_size_title;
                                                                                                                                                                                    TextView sizeTitle = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                    if (sizeTitle != null) {
                                                                                                                                                                                        i = R.id.tv_stock_number_title;
                                                                                                                                                                                        TextView stockTitle = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                        if (stockTitle != null) {
                                                                                                                                                                                            i = R.id.view_clarity_select;
                                                                                                                                                                                            // Found views are held only in locals until the
                                                                                                                                                                                            // final return. An exception partway through
                                                                                                                                                                                            // therefore leaves no partly built binding behind.
                                                                                                                                                                                            SelectRangeView clarity = (SelectRangeView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                            if (clarity != null) {
                                                                                                                                                                                                i = R.id.view_fancy_color_select;
                                                                                                                                                                                                MultiSelectView fancyColor = (MultiSelectView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                if (fancyColor != null) {
                                                                                                                                                                                                    i = R.id.view_grading_report_select;
                                                                                                                                                                                                    MultiSelectView gradingReport = (MultiSelectView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                    if (gradingReport != null) {
                                                                                                                                                                                                        i = R.id.view_shape_select;
                                                                                                                                                                                                        DiamondShapeMultiSelectView shape = (DiamondShapeMultiSelectView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                        if (shape != null) {
                                                                                                                                                                                                            i = R.id.view_white_color_select;
                                                                                                                                                                                                            // This is the last search. If it returns null, the
                                                                                                                                                                                                            // exception names view_white_color_select even
                                                                                                                                                                                                            // though all forty-nine earlier views were found.
                                                                                                                                                                                                            SelectRangeView whiteColor = (SelectRangeView) ViewBindings.findChildViewById(view, i);
                                                                                                                                                                                                            if (whiteColor != null) {
                                                                                                                                                                                                                // Reached only when all fifty searches found a view.
                                                                                                                                                                                                                // The root itself is cast to FrameLayout here, after
                                                                                                                                                                                                                // the searches, so a root of another class passes
                                                                                                                                                                                                                // every search and then throws ClassCastException at
                                                                                                                                                                                                                // this point. The arguments must keep the
                                                                                                                                                                                                                // constructor's exact parameter order: fifty-one
                                                                                                                                                                                                                // values, with the root first.
                                                                                                                                                                                                                return new Location((FrameLayout) view, boxedCheckbox, boxedCheckbox2, boxedCheckbox3, boxedCheckbox4, boxedCheckbox5, boxedCheckbox6, barrier, linearLayout, linearLayout2, sectionDividerView, sectionDividerView2, ime, ime2, ime3, ime4, guideline, imageView, imageView2, linearLayout3, appCompatRadioButton, appCompatRadioButton2, appCompatRadioButton3, appCompatRadioButton4, appCompatRadioButton5, appCompatRadioButton6, appCompatRadioButton7, radioGroup, radioGroup2, textToggleView, title, count, title2, title3, results, count2, count3, title4, title5, title6, count4, shapeTitle, showOnly, error, sizeTitle, stockTitle, clarity, fancyColor, gradingReport, shape, whiteColor);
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
                        }
                    }
                }
            }
        }
        // Reached when any search returned null, with i holding that id. getResourceName expands
        // the id into its full package:type/entry name. For example, an absent tv_size_title is
        // reported with a name ending in id/tv_size_title. Only the first absent id is named,
        // because later ids were never searched.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and without attaching. With a null parent, the inflater does not
     * turn the layout_ attributes on the layout's root element into layout params for the returned
     * root.
     */
    public static Location inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A non-null viewGroup lets the inflater build layout params for the root from those layout_
     * attributes, even when attachToParent is false. Both overloads use the same
     * R.layout.fragment_filter_my_listings.
     */
    public static Location inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The third argument stays false even when attachToParent is true. LayoutInflater.inflate
        // returns the parent, not the inflated view, when it attaches, and bind needs the inflated
        // FrameLayout root, so attaching is done separately below.
        View root = layoutInflater.inflate(R.layout.fragment_filter_my_listings, viewGroup, false);
        // When attachToParent is true, viewGroup must not be null, or addView throws. When
        // attachToParent is false, viewGroup may be null and the view stays detached.
        if (attachToParent) {
            // Adds root as the last child of viewGroup, using the layout params created during
            // inflation.
            viewGroup.addView(root);
        }
        // Binding runs after any attach, but bind only searches beneath root, so attaching does
        // not change which views are found. If a view is absent, bind still throws, and the root
        // stays added to viewGroup.
        return bind(root);
    }

    /**
     * Satisfies ViewBinding.getRoot with the narrower FrameLayout return type. Callers of this
     * class get the root without a cast, while callers using the interface still receive a View.
     */
    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
