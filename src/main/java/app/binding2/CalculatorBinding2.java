/*
 * Gathers the views of the calculator screen's layout into one object of typed, final references,
 * so callers reach each view without a lookup of their own. The static inflate method builds the
 * view tree from R.layout.fragment_calculator and passes it to bind. bind finds each required
 * descendant by resource id, in a fixed order, and hands them all to the constructor. bind either
 * returns a fully populated instance or throws, so an instance it returns never holds a null view.
 * The root must be a ConstraintLayout and is kept in two fields, rootView and clRoot, and no field
 * can be reassigned afterwards.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.zenvozo.base.presentation.widget.HorizontalScrollViewWithoutIntercept;
import com.zenvozo.base.presentation.widget.RapPercentNumberPicker;
import com.zenvozo.base.presentation.widget.ResizableTextNumberPicker;
import com.zenvozo.price.impl.R;

// tv_calculation_custom_rate is bound as a plain TextView: the AutoResizeTextView it was cast to is
// declared nowhere.

public final class CalculatorBinding2 implements ViewBinding {
  /**
   * Top of the bound tree and the value getRoot returns. In an instance built by bind it is the
   * same object as clRoot, so a change made through either field affects a single view.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnChangeCurrency;

  /**
   * Typed TextView rather than Button, so bind accepts any TextView subclass declared under
   * btn_clear, Button included. Callers get only TextView methods without a cast.
   */
  @NonNull
  public final TextView btnClear;

  @NonNull
  public final ImageView btnCompare;

  /**
   * A TextView like btnClear, so any click handling set on it goes through the plain View and
   * TextView API.
   */
  @NonNull
  public final TextView btnRapPercentHandle;

  @NonNull
  public final ConstraintLayout clBottomContainer;

  @NonNull
  public final ConstraintLayout clChangeCurrency;

  @NonNull
  public final ConstraintLayout clDiamondFilterContainer;

  @NonNull
  public final ConstraintLayout clGraph;

  /**
   * Not found by id like the other containers: bind casts the root itself into this field, because
   * the child lookup it uses never matches the root view.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ConstraintLayout clTooltipInfo;

  @NonNull
  public final ConstraintLayout clTopContainer;

  /**
   * Guideline is the ConstraintLayout helper that draws nothing and exists only as an anchor for
   * constraints. Moving one at runtime moves the views constrained to it, which is why these
   * guidelines are exposed alongside the visible views.
   */
  @NonNull
  public final Guideline clarityGuidelineBottom;

  @NonNull
  public final Guideline clarityGuidelineTop;

  @NonNull
  public final Guideline colorGuidelineBottom;

  @NonNull
  public final Guideline colorGuidelineTop;

  @NonNull
  public final CardView cvClarity;

  @NonNull
  public final CardView cvColor;

  @NonNull
  public final CardView cvRapPercent;

  @NonNull
  public final CardView cvShape;

  @NonNull
  public final CardView cvSize;

  @NonNull
  public final Guideline diamondParamsGuidelineBottom;

  /**
   * Declared TextView despite its prefix, unlike the EditText fields just below. Code that needs
   * EditText methods on it would need a cast that fails unless the layout declares an EditText
   * here.
   */
  @NonNull
  public final TextView etListPerCaratPrice;

  @NonNull
  public final TextView etListTotalPrice;

  /**
   * One of three EditText fields. bind throws ClassCastException rather than the missing-view
   * exception if the layout puts some other view type under et_size.
   */
  @NonNull
  public final EditText etSize;

  @NonNull
  public final EditText etYourPerCaratPrice;

  @NonNull
  public final EditText etYourTotalPrice;

  @NonNull
  public final TextView graphTitle;

  /**
   * A ConstraintLayout Group draws nothing itself. Setting its visibility applies that visibility
   * to every view it references in the layout, so toggling this one field shows or hides those
   * views together.
   */
  @NonNull
  public final Group groupLoader;

  @NonNull
  public final Guideline horizontalContainersGuideline;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final ImageView ivGraph;

  @NonNull
  public final ImageView ivGraphBack;

  @NonNull
  public final ImageView ivGraphTooltip;

  @NonNull
  public final ImageView ivKeySave;

  @NonNull
  public final ImageView ivNoDiamonds;

  @NonNull
  public final ImageView ivSearchDiamonds;

  /**
   * key0 through key9 and keyDec are separate fields, not an array. Code that treats every key the
   * same must name each field in turn.
   */
  @NonNull
  public final Button key0;

  @NonNull
  public final Button key1;

  @NonNull
  public final Button key2;

  @NonNull
  public final Button key3;

  @NonNull
  public final Button key4;

  @NonNull
  public final Button key5;

  @NonNull
  public final Button key6;

  @NonNull
  public final Button key7;

  @NonNull
  public final Button key8;

  @NonNull
  public final Button key9;

  @NonNull
  public final Button keyDec;

  /**
   * Typed ImageView, unlike the Button keys around it, so the text methods the other keys offer
   * are not available on the delete key.
   */
  @NonNull
  public final ImageView ivKeyDel;

  @NonNull
  public final TableLayout keyboardLayout;

  /**
   * Typed as the custom scroll class rather than HorizontalScrollView. If the layout declares a
   * plain HorizontalScrollView under keyboardScrollView, bind throws ClassCastException.
   */
  @NonNull
  public final HorizontalScrollViewWithoutIntercept keyboardScrollView;

  @NonNull
  public final LinearLayout llGraphScrollView;

  /**
   * npClarity, npColor and npShape share one picker class, while npRapPercent uses another. The
   * layout must declare the matching class for each id, or the cast inside bind throws.
   */
  @NonNull
  public final ResizableTextNumberPicker npClarity;

  @NonNull
  public final ResizableTextNumberPicker npColor;

  @NonNull
  public final RapPercentNumberPicker npRapPercent;

  @NonNull
  public final ResizableTextNumberPicker npShape;

  /**
   * pbGraphLoader and progressBarDiamondsCount have the same type. Only argument position in the
   * constructor keeps them apart, so swapping them there still compiles.
   */
  @NonNull
  public final ProgressBar pbGraphLoader;

  /**
   * The LineChart class of the MPAndroidChart library, so data, axes and styling are configured
   * through that library's API on this field.
   */
  @NonNull
  public final LineChart pricesGraph;

  @NonNull
  public final ProgressBar progressBarDiamondsCount;

  @NonNull
  public final RelativeLayout rlGraph;

  @NonNull
  public final RelativeLayout rlSave;

  @NonNull
  public final RelativeLayout rlSearchDiamonds;

  @NonNull
  public final Guideline shapeGuidelineBottom;

  @NonNull
  public final Guideline shapeGuidelineTop;

  @NonNull
  public final Guideline sizeGuidelineBottom;

  @NonNull
  public final Guideline sizeGuidelineTop;

  /**
   * A plain HorizontalScrollView, in contrast to the custom scroll class used for
   * keyboardScrollView. Layout changes must keep the two types distinct.
   */
  @NonNull
  public final HorizontalScrollView svStatistics;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final TextView tvCalculationCustomRate;

  @NonNull
  public final TextView tvCustomCurrency;

  @NonNull
  public final TextView tvDiamondsCount;

  @NonNull
  public final TextView tvGraphAveragePrice;

  @NonNull
  public final TextView tvGraphHighestPrice;

  @NonNull
  public final TextView tvGraphLowestPrice;

  @NonNull
  public final TextView tvGraphYourPrice;

  @NonNull
  public final TextView tvListPrice;

  @NonNull
  public final TextView tvLoadingGraph;

  @NonNull
  public final TextView tvNoDiamonds;

  @NonNull
  public final TextView tvRapPercent;

  @NonNull
  public final TextView tvSizeError;

  @NonNull
  public final TextView tvTooltipInfo;

  /**
   * Last field; the constructor takes its parameters in the same order as these declarations.
   */
  @NonNull
  public final TextView tvYourPrice;

  public CalculatorBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView btnChangeCurrency,
      @NonNull TextView btnClear, @NonNull ImageView btnCompare,
      @NonNull TextView btnRapPercentHandle, @NonNull ConstraintLayout clBottomContainer,
      @NonNull ConstraintLayout clChangeCurrency,
      @NonNull ConstraintLayout clDiamondFilterContainer, @NonNull ConstraintLayout clGraph,
      @NonNull ConstraintLayout clRoot, @NonNull ConstraintLayout clTooltipInfo,
      @NonNull ConstraintLayout clTopContainer, @NonNull Guideline clarityGuidelineBottom,
      @NonNull Guideline clarityGuidelineTop, @NonNull Guideline colorGuidelineBottom,
      @NonNull Guideline colorGuidelineTop, @NonNull CardView cvClarity,
      @NonNull CardView cvColor, @NonNull CardView cvRapPercent, @NonNull CardView cvShape,
      @NonNull CardView cvSize, @NonNull Guideline diamondParamsGuidelineBottom,
      @NonNull TextView etListPerCaratPrice, @NonNull TextView etListTotalPrice,
      @NonNull EditText etSize, @NonNull EditText etYourPerCaratPrice,
      @NonNull EditText etYourTotalPrice, @NonNull TextView graphTitle, @NonNull Group groupLoader,
      @NonNull Guideline horizontalContainersGuideline, @NonNull ImageView imageView11,
      @NonNull ImageView ivGraph, @NonNull ImageView ivGraphBack,
      @NonNull ImageView ivGraphTooltip, @NonNull ImageView ivKeySave,
      @NonNull ImageView ivNoDiamonds, @NonNull ImageView ivSearchDiamonds, @NonNull Button key0,
      @NonNull Button key1, @NonNull Button key2, @NonNull Button key3, @NonNull Button key4,
      @NonNull Button key5, @NonNull Button key6, @NonNull Button key7, @NonNull Button key8,
      @NonNull Button key9, @NonNull Button keyDec, @NonNull ImageView ivKeyDel,
      @NonNull TableLayout keyboardLayout,
      @NonNull HorizontalScrollViewWithoutIntercept keyboardScrollView,
      @NonNull LinearLayout llGraphScrollView, @NonNull ResizableTextNumberPicker npClarity,
      @NonNull ResizableTextNumberPicker npColor, @NonNull RapPercentNumberPicker npRapPercent,
      @NonNull ResizableTextNumberPicker npShape, @NonNull ProgressBar pbGraphLoader,
      @NonNull LineChart pricesGraph, @NonNull ProgressBar progressBarDiamondsCount,
      @NonNull RelativeLayout rlGraph, @NonNull RelativeLayout rlSave,
      @NonNull RelativeLayout rlSearchDiamonds, @NonNull Guideline shapeGuidelineBottom,
      @NonNull Guideline shapeGuidelineTop, @NonNull Guideline sizeGuidelineBottom,
      @NonNull Guideline sizeGuidelineTop, @NonNull HorizontalScrollView svStatistics,
      @NonNull TextView textView2, @NonNull TextView tvCalculationCustomRate,
      @NonNull TextView tvCustomCurrency, @NonNull TextView tvDiamondsCount,
      @NonNull TextView tvGraphAveragePrice, @NonNull TextView tvGraphHighestPrice,
      @NonNull TextView tvGraphLowestPrice, @NonNull TextView tvGraphYourPrice,
      @NonNull TextView tvListPrice, @NonNull TextView tvLoadingGraph,
      @NonNull TextView tvNoDiamonds, @NonNull TextView tvRapPercent,
      @NonNull TextView tvSizeError, @NonNull TextView tvTooltipInfo,
      @NonNull TextView tvYourPrice) {
    // Argument order must match bind's call exactly. Many parameters share a type, for example the
    // TextView run at the end, so a swapped pair compiles and silently puts views in the wrong
    // fields.
    this.rootView = rootView;
    this.btnChangeCurrency = btnChangeCurrency;
    this.btnClear = btnClear;
    this.btnCompare = btnCompare;
    this.btnRapPercentHandle = btnRapPercentHandle;
    this.clBottomContainer = clBottomContainer;
    this.clChangeCurrency = clChangeCurrency;
    this.clDiamondFilterContainer = clDiamondFilterContainer;
    this.clGraph = clGraph;
    // Through bind this receives the same object as rootView, assigned a few lines above.
    this.clRoot = clRoot;
    this.clTooltipInfo = clTooltipInfo;
    this.clTopContainer = clTopContainer;
    this.clarityGuidelineBottom = clarityGuidelineBottom;
    this.clarityGuidelineTop = clarityGuidelineTop;
    this.colorGuidelineBottom = colorGuidelineBottom;
    this.colorGuidelineTop = colorGuidelineTop;
    this.cvClarity = cvClarity;
    this.cvColor = cvColor;
    this.cvRapPercent = cvRapPercent;
    this.cvShape = cvShape;
    this.cvSize = cvSize;
    this.diamondParamsGuidelineBottom = diamondParamsGuidelineBottom;
    this.etListPerCaratPrice = etListPerCaratPrice;
    this.etListTotalPrice = etListTotalPrice;
    this.etSize = etSize;
    this.etYourPerCaratPrice = etYourPerCaratPrice;
    this.etYourTotalPrice = etYourTotalPrice;
    this.graphTitle = graphTitle;
    this.groupLoader = groupLoader;
    this.horizontalContainersGuideline = horizontalContainersGuideline;
    this.imageView11 = imageView11;
    this.ivGraph = ivGraph;
    this.ivGraphBack = ivGraphBack;
    this.ivGraphTooltip = ivGraphTooltip;
    this.ivKeySave = ivKeySave;
    this.ivNoDiamonds = ivNoDiamonds;
    this.ivSearchDiamonds = ivSearchDiamonds;
    this.key0 = key0;
    this.key1 = key1;
    this.key2 = key2;
    this.key3 = key3;
    this.key4 = key4;
    this.key5 = key5;
    this.key6 = key6;
    this.key7 = key7;
    this.key8 = key8;
    this.key9 = key9;
    this.keyDec = keyDec;
    this.ivKeyDel = ivKeyDel;
    this.keyboardLayout = keyboardLayout;
    this.keyboardScrollView = keyboardScrollView;
    this.llGraphScrollView = llGraphScrollView;
    this.npClarity = npClarity;
    this.npColor = npColor;
    this.npRapPercent = npRapPercent;
    this.npShape = npShape;
    this.pbGraphLoader = pbGraphLoader;
    this.pricesGraph = pricesGraph;
    this.progressBarDiamondsCount = progressBarDiamondsCount;
    this.rlGraph = rlGraph;
    this.rlSave = rlSave;
    this.rlSearchDiamonds = rlSearchDiamonds;
    this.shapeGuidelineBottom = shapeGuidelineBottom;
    this.shapeGuidelineTop = shapeGuidelineTop;
    this.sizeGuidelineBottom = sizeGuidelineBottom;
    this.sizeGuidelineTop = sizeGuidelineTop;
    this.svStatistics = svStatistics;
    this.textView2 = textView2;
    this.tvCalculationCustomRate = tvCalculationCustomRate;
    this.tvCustomCurrency = tvCustomCurrency;
    this.tvDiamondsCount = tvDiamondsCount;
    this.tvGraphAveragePrice = tvGraphAveragePrice;
    this.tvGraphHighestPrice = tvGraphHighestPrice;
    this.tvGraphLowestPrice = tvGraphLowestPrice;
    this.tvGraphYourPrice = tvGraphYourPrice;
    this.tvListPrice = tvListPrice;
    this.tvLoadingGraph = tvLoadingGraph;
    this.tvNoDiamonds = tvNoDiamonds;
    this.tvRapPercent = tvRapPercent;
    this.tvSizeError = tvSizeError;
    this.tvTooltipInfo = tvTooltipInfo;
    this.tvYourPrice = tvYourPrice;
  }

  /**
   * Satisfies ViewBinding with the narrower ConstraintLayout return type, so callers get the root
   * without a cast. For an instance made by bind this is the view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent may be null only when attachToParent is false. With attachToParent true and parent
   * null, parent.addView throws NullPointerException before bind runs.
   */
  @NonNull
  public static CalculatorBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, LayoutInflater returns the layout's own root instead of parent, and
    // bind needs that root. parent still supplies layout params for the root, and attaching is
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_calculator, parent, false);
    if (attachToParent) {
      // addView appends the root as parent's last child. Attaching happens before bind, so if bind
      // then throws, the tree stays attached to parent with no binding object returned.
      parent.addView(root);
    }
    // The freshly inflated root goes through the same checks as any view handed straight to bind.
    return bind(root);
  }

  /**
   * Works on any view whose tree contains every required id, so it can wrap a tree inflated
   * elsewhere, for example one a fragment already holds.
   */
  @NonNull
  public static CalculatorBinding2 bind(@NonNull View rootView) {
    // Holds the resource id of the lookup in progress. When a lookup fails and control leaves the
    // labeled block, it still names the view that was missing, for the message built at the end.
    int id;
    // The labeled block gives every missing-view case a single exit. Each failed lookup breaks
    // past the return to the throw statement after the block, so only a run where all lookups
    // succeed reaches the return.
    missingId: {
      id = R.id.btn_change_currency;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when none has the id. The result is cast to the declared type on assignment, so a
      // view of the wrong class throws ClassCastException here instead of producing null.
      ImageView btnChangeCurrency = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeCurrency == null) {
        // Example: if btn_change_currency is absent, id still equals R.id.btn_change_currency at
        // this break, no later lookup runs, and the exception names that view.
        break missingId;
      }

      // Lookups run strictly in this order and stop at the first failure. If both btn_clear and
      // cl_graph are absent, only btn_clear is reported.
      id = R.id.btn_clear;
      TextView btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btn_compare;
      ImageView btnCompare = ViewBindings.findChildViewById(rootView, id);
      if (btnCompare == null) {
        break missingId;
      }

      id = R.id.btn_rap_percent_handle;
      TextView btnRapPercentHandle = ViewBindings.findChildViewById(rootView, id);
      if (btnRapPercentHandle == null) {
        break missingId;
      }

      id = R.id.cl_bottom_container;
      ConstraintLayout clBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (clBottomContainer == null) {
        break missingId;
      }

      id = R.id.cl_change_currency;
      ConstraintLayout clChangeCurrency = ViewBindings.findChildViewById(rootView, id);
      if (clChangeCurrency == null) {
        break missingId;
      }

      id = R.id.cl_diamond_filter_container;
      ConstraintLayout clDiamondFilterContainer = ViewBindings.findChildViewById(rootView, id);
      if (clDiamondFilterContainer == null) {
        break missingId;
      }

      id = R.id.cl_graph;
      ConstraintLayout clGraph = ViewBindings.findChildViewById(rootView, id);
      if (clGraph == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and this step leaves id unchanged. If rootView is
      // not a ConstraintLayout, the cast throws ClassCastException instead of taking the
      // missing-view path.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_tooltip_info;
      ConstraintLayout clTooltipInfo = ViewBindings.findChildViewById(rootView, id);
      if (clTooltipInfo == null) {
        break missingId;
      }

      id = R.id.cl_top_container;
      ConstraintLayout clTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (clTopContainer == null) {
        break missingId;
      }

      id = R.id.clarity_guideline_bottom;
      Guideline clarityGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (clarityGuidelineBottom == null) {
        break missingId;
      }

      id = R.id.clarity_guideline_top;
      Guideline clarityGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (clarityGuidelineTop == null) {
        break missingId;
      }

      id = R.id.color_guideline_bottom;
      Guideline colorGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (colorGuidelineBottom == null) {
        break missingId;
      }

      id = R.id.color_guideline_top;
      Guideline colorGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (colorGuidelineTop == null) {
        break missingId;
      }

      id = R.id.cv_clarity;
      CardView cvClarity = ViewBindings.findChildViewById(rootView, id);
      if (cvClarity == null) {
        break missingId;
      }

      id = R.id.cv_color;
      CardView cvColor = ViewBindings.findChildViewById(rootView, id);
      if (cvColor == null) {
        break missingId;
      }

      id = R.id.cv_rap_percent;
      CardView cvRapPercent = ViewBindings.findChildViewById(rootView, id);
      if (cvRapPercent == null) {
        break missingId;
      }

      id = R.id.cv_shape;
      CardView cvShape = ViewBindings.findChildViewById(rootView, id);
      if (cvShape == null) {
        break missingId;
      }

      id = R.id.cv_size;
      CardView cvSize = ViewBindings.findChildViewById(rootView, id);
      if (cvSize == null) {
        break missingId;
      }

      id = R.id.diamond_params_guideline_bottom;
      Guideline diamondParamsGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (diamondParamsGuidelineBottom == null) {
        break missingId;
      }

      // Looked up as TextView. An EditText under this id also passes, since EditText extends
      // TextView, but the stored reference exposes only TextView methods.
      id = R.id.et_list_per_carat_price;
      TextView etListPerCaratPrice = ViewBindings.findChildViewById(rootView, id);
      if (etListPerCaratPrice == null) {
        break missingId;
      }

      id = R.id.et_list_total_price;
      TextView etListTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (etListTotalPrice == null) {
        break missingId;
      }

      id = R.id.et_size;
      EditText etSize = ViewBindings.findChildViewById(rootView, id);
      if (etSize == null) {
        break missingId;
      }

      id = R.id.et_your_per_carat_price;
      EditText etYourPerCaratPrice = ViewBindings.findChildViewById(rootView, id);
      if (etYourPerCaratPrice == null) {
        break missingId;
      }

      id = R.id.et_your_total_price;
      EditText etYourTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (etYourTotalPrice == null) {
        break missingId;
      }

      id = R.id.graph_title;
      TextView graphTitle = ViewBindings.findChildViewById(rootView, id);
      if (graphTitle == null) {
        break missingId;
      }

      // A Group is a helper view with its own id, so the same descendant lookup finds it like any
      // ordinary view.
      id = R.id.group_loader;
      Group groupLoader = ViewBindings.findChildViewById(rootView, id);
      if (groupLoader == null) {
        break missingId;
      }

      id = R.id.horizontal_containers_guideline;
      Guideline horizontalContainersGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalContainersGuideline == null) {
        break missingId;
      }

      id = R.id.imageView11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.iv_graph;
      ImageView ivGraph = ViewBindings.findChildViewById(rootView, id);
      if (ivGraph == null) {
        break missingId;
      }

      id = R.id.iv_graph_back;
      ImageView ivGraphBack = ViewBindings.findChildViewById(rootView, id);
      if (ivGraphBack == null) {
        break missingId;
      }

      id = R.id.iv_graph_tooltip;
      ImageView ivGraphTooltip = ViewBindings.findChildViewById(rootView, id);
      if (ivGraphTooltip == null) {
        break missingId;
      }

      id = R.id.iv_key_save;
      ImageView ivKeySave = ViewBindings.findChildViewById(rootView, id);
      if (ivKeySave == null) {
        break missingId;
      }

      id = R.id.iv_no_diamonds;
      ImageView ivNoDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (ivNoDiamonds == null) {
        break missingId;
      }

      id = R.id.iv_search_diamonds;
      ImageView ivSearchDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchDiamonds == null) {
        break missingId;
      }

      // Each key is a lookup of its own. A layout that lacks any single digit key fails the whole
      // bind, not just that key.
      id = R.id.key0;
      Button key0 = ViewBindings.findChildViewById(rootView, id);
      if (key0 == null) {
        break missingId;
      }

      id = R.id.key1;
      Button key1 = ViewBindings.findChildViewById(rootView, id);
      if (key1 == null) {
        break missingId;
      }

      id = R.id.key2;
      Button key2 = ViewBindings.findChildViewById(rootView, id);
      if (key2 == null) {
        break missingId;
      }

      id = R.id.key3;
      Button key3 = ViewBindings.findChildViewById(rootView, id);
      if (key3 == null) {
        break missingId;
      }

      id = R.id.key4;
      Button key4 = ViewBindings.findChildViewById(rootView, id);
      if (key4 == null) {
        break missingId;
      }

      id = R.id.key5;
      Button key5 = ViewBindings.findChildViewById(rootView, id);
      if (key5 == null) {
        break missingId;
      }

      id = R.id.key6;
      Button key6 = ViewBindings.findChildViewById(rootView, id);
      if (key6 == null) {
        break missingId;
      }

      id = R.id.key7;
      Button key7 = ViewBindings.findChildViewById(rootView, id);
      if (key7 == null) {
        break missingId;
      }

      id = R.id.key8;
      Button key8 = ViewBindings.findChildViewById(rootView, id);
      if (key8 == null) {
        break missingId;
      }

      id = R.id.key9;
      Button key9 = ViewBindings.findChildViewById(rootView, id);
      if (key9 == null) {
        break missingId;
      }

      id = R.id.keyDec;
      Button keyDec = ViewBindings.findChildViewById(rootView, id);
      if (keyDec == null) {
        break missingId;
      }

      // The id searched here is keyDel while the field is named ivKeyDel. A rename on either side
      // needs this line changed to match.
      id = R.id.keyDel;
      ImageView ivKeyDel = ViewBindings.findChildViewById(rootView, id);
      if (ivKeyDel == null) {
        break missingId;
      }

      id = R.id.keyboardLayout;
      TableLayout keyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (keyboardLayout == null) {
        break missingId;
      }

      id = R.id.keyboardScrollView;
      // The declared type of this local decides the cast. A layout that uses a different scroll
      // class under keyboardScrollView fails here with ClassCastException.
      HorizontalScrollViewWithoutIntercept keyboardScrollView = ViewBindings.findChildViewById(rootView, id);
      if (keyboardScrollView == null) {
        break missingId;
      }

      id = R.id.ll_graph_scroll_view;
      LinearLayout llGraphScrollView = ViewBindings.findChildViewById(rootView, id);
      if (llGraphScrollView == null) {
        break missingId;
      }

      id = R.id.np_clarity;
      ResizableTextNumberPicker npClarity = ViewBindings.findChildViewById(rootView, id);
      if (npClarity == null) {
        break missingId;
      }

      id = R.id.np_color;
      ResizableTextNumberPicker npColor = ViewBindings.findChildViewById(rootView, id);
      if (npColor == null) {
        break missingId;
      }

      id = R.id.np_rap_percent;
      RapPercentNumberPicker npRapPercent = ViewBindings.findChildViewById(rootView, id);
      if (npRapPercent == null) {
        break missingId;
      }

      id = R.id.np_shape;
      ResizableTextNumberPicker npShape = ViewBindings.findChildViewById(rootView, id);
      if (npShape == null) {
        break missingId;
      }

      id = R.id.pb_graph_loader;
      ProgressBar pbGraphLoader = ViewBindings.findChildViewById(rootView, id);
      if (pbGraphLoader == null) {
        break missingId;
      }

      id = R.id.prices_graph;
      // Fails through ClassCastException rather than the missing-view exception if the view at
      // prices_graph is not a LineChart.
      LineChart pricesGraph = ViewBindings.findChildViewById(rootView, id);
      if (pricesGraph == null) {
        break missingId;
      }

      id = R.id.progress_bar_diamonds_count;
      ProgressBar progressBarDiamondsCount = ViewBindings.findChildViewById(rootView, id);
      if (progressBarDiamondsCount == null) {
        break missingId;
      }

      id = R.id.rl_graph;
      RelativeLayout rlGraph = ViewBindings.findChildViewById(rootView, id);
      if (rlGraph == null) {
        break missingId;
      }

      id = R.id.rl_save;
      RelativeLayout rlSave = ViewBindings.findChildViewById(rootView, id);
      if (rlSave == null) {
        break missingId;
      }

      id = R.id.rl_search_diamonds;
      RelativeLayout rlSearchDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (rlSearchDiamonds == null) {
        break missingId;
      }

      id = R.id.shape_guideline_bottom;
      Guideline shapeGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (shapeGuidelineBottom == null) {
        break missingId;
      }

      id = R.id.shape_guideline_top;
      Guideline shapeGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (shapeGuidelineTop == null) {
        break missingId;
      }

      id = R.id.size_guideline_bottom;
      Guideline sizeGuidelineBottom = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuidelineBottom == null) {
        break missingId;
      }

      id = R.id.size_guideline_top;
      Guideline sizeGuidelineTop = ViewBindings.findChildViewById(rootView, id);
      if (sizeGuidelineTop == null) {
        break missingId;
      }

      id = R.id.sv_statistics;
      HorizontalScrollView svStatistics = ViewBindings.findChildViewById(rootView, id);
      if (svStatistics == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.tv_calculation_custom_rate;
      TextView tvCalculationCustomRate = ViewBindings.findChildViewById(rootView, id);
      if (tvCalculationCustomRate == null) {
        break missingId;
      }

      id = R.id.tv_custom_currency;
      TextView tvCustomCurrency = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomCurrency == null) {
        break missingId;
      }

      id = R.id.tv_diamonds_count;
      TextView tvDiamondsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDiamondsCount == null) {
        break missingId;
      }

      id = R.id.tv_graph_average_price;
      TextView tvGraphAveragePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGraphAveragePrice == null) {
        break missingId;
      }

      id = R.id.tv_graph_highest_price;
      TextView tvGraphHighestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGraphHighestPrice == null) {
        break missingId;
      }

      id = R.id.tv_graph_lowest_price;
      TextView tvGraphLowestPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGraphLowestPrice == null) {
        break missingId;
      }

      id = R.id.tv_graph_your_price;
      TextView tvGraphYourPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvGraphYourPrice == null) {
        break missingId;
      }

      id = R.id.tv_list_price;
      TextView tvListPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvListPrice == null) {
        break missingId;
      }

      id = R.id.tv_loading_graph;
      TextView tvLoadingGraph = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadingGraph == null) {
        break missingId;
      }

      id = R.id.tv_no_diamonds;
      TextView tvNoDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_rap_percent;
      TextView tvRapPercent = ViewBindings.findChildViewById(rootView, id);
      if (tvRapPercent == null) {
        break missingId;
      }

      id = R.id.tv_size_error;
      TextView tvSizeError = ViewBindings.findChildViewById(rootView, id);
      if (tvSizeError == null) {
        break missingId;
      }

      id = R.id.tv_tooltip_info;
      TextView tvTooltipInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTooltipInfo == null) {
        break missingId;
      }

      // Final lookup; getting past this check means every required view was found.
      id = R.id.tv_your_price;
      TextView tvYourPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPrice == null) {
        break missingId;
      }

      // Casts rootView a second time for the rootView field. The cast into clRoot already
      // succeeded on the same object, so this one cannot fail. Arguments follow the constructor's
      // parameter order one for one.
      return new CalculatorBinding2((ConstraintLayout) rootView, btnChangeCurrency, btnClear,
          btnCompare, btnRapPercentHandle, clBottomContainer, clChangeCurrency,
          clDiamondFilterContainer, clGraph, clRoot, clTooltipInfo, clTopContainer,
          clarityGuidelineBottom, clarityGuidelineTop, colorGuidelineBottom, colorGuidelineTop,
          cvClarity, cvColor, cvRapPercent, cvShape, cvSize, diamondParamsGuidelineBottom,
          etListPerCaratPrice, etListTotalPrice, etSize, etYourPerCaratPrice, etYourTotalPrice,
          graphTitle, groupLoader, horizontalContainersGuideline, imageView11, ivGraph, ivGraphBack,
          ivGraphTooltip, ivKeySave, ivNoDiamonds, ivSearchDiamonds, key0, key1, key2, key3, key4,
          key5, key6, key7, key8, key9, keyDec, ivKeyDel, keyboardLayout, keyboardScrollView,
          llGraphScrollView, npClarity, npColor, npRapPercent, npShape, pbGraphLoader, pricesGraph,
          progressBarDiamondsCount, rlGraph, rlSave, rlSearchDiamonds, shapeGuidelineBottom,
          shapeGuidelineTop, sizeGuidelineBottom, sizeGuidelineTop, svStatistics, textView2,
          tvCalculationCustomRate, tvCustomCurrency, tvDiamondsCount, tvGraphAveragePrice,
          tvGraphHighestPrice, tvGraphLowestPrice, tvGraphYourPrice, tvListPrice, tvLoadingGraph,
          tvNoDiamonds, tvRapPercent, tvSizeError, tvTooltipInfo, tvYourPrice);
    }
    // Reached only by a break. getResourceName turns the numeric id into its package:type/entry
    // form, so a missing btn_clear yields a name ending in id/btn_clear. If the id is unknown to
    // these resources, getResourceName itself throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not as a null return, so callers never
    // receive a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
