/*
 * Binds the listing search form in R.layout.fragment_show_listing_search to fifteen typed child
 * fields under a LinearLayout root. The fields are five SearchFromToSelect widgets, two
 * SearchMultiSelect widgets, two SearchFromToView widgets, a color view, a shape view, a numeric
 * keyboard view, a SearchTabBar and two Buttons. inflate hands the inflated root to bind. bind
 * looks up every child by ID and throws NullPointerException naming the first ID it cannot find.
 * Only a complete set of views yields an instance, and the fields keep those references for its
 * lifetime.
 */
package app.diamonds.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.zenvozo.base.presentation.widget.KeyboardNumericView;
import com.zenvozo.base.presentation.widget.SearchFromToSelect;
import com.zenvozo.base.presentation.widget.SearchFromToView;
import com.zenvozo.diamonds.api.DiamondShapeView;
import com.zenvozo.diamonds.impl.R;
import com.zenvozo.diamonds.impl.widget.DiamondColorView;
import com.zenvozo.diamonds.impl.widget.SearchMultiSelect;
import com.zenvozo.diamonds.impl.widget.SearchTabBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentShowListingSearchBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final SearchFromToSelect claritySelect;

  public final SearchFromToSelect cutSelect;

  public final DiamondColorView diamondColorView;

  public final DiamondShapeView diamondShapeView;

  public final SearchMultiSelect fluorescenceColorSelect;

  public final SearchFromToSelect fluorescenceIntensitySelect;

  public final SearchMultiSelect gradingReportSelect;

  public final KeyboardNumericView keyboardView;

  public final SearchFromToSelect polishSelect;

  public final SearchFromToView priceFromTo;

  public final SearchTabBar priceTabBar;

  public final Button resetButton;

  public final Button searchButton;

  public final SearchFromToView sizeFromTo;

  public final SearchFromToSelect symmetrySelect;

  public FragmentShowListingSearchBinding(LinearLayout rootView,
      SearchFromToSelect claritySelect, SearchFromToSelect cutSelect,
      DiamondColorView diamondColorView, DiamondShapeView diamondShapeView,
      SearchMultiSelect fluorescenceColorSelect,
      SearchFromToSelect fluorescenceIntensitySelect,
      SearchMultiSelect gradingReportSelect, KeyboardNumericView keyboardView,
      SearchFromToSelect polishSelect, SearchFromToView priceFromTo,
      SearchTabBar priceTabBar, Button resetButton, Button searchButton,
      SearchFromToView sizeFromTo, SearchFromToSelect symmetrySelect) {
    this.rootView = rootView;
    this.claritySelect = claritySelect;
    this.cutSelect = cutSelect;
    this.diamondColorView = diamondColorView;
    this.diamondShapeView = diamondShapeView;
    this.fluorescenceColorSelect = fluorescenceColorSelect;
    this.fluorescenceIntensitySelect = fluorescenceIntensitySelect;
    this.gradingReportSelect = gradingReportSelect;
    this.keyboardView = keyboardView;
    this.polishSelect = polishSelect;
    this.priceFromTo = priceFromTo;
    this.priceTabBar = priceTabBar;
    this.resetButton = resetButton;
    this.searchButton = searchButton;
    this.sizeFromTo = sizeFromTo;
    this.symmetrySelect = symmetrySelect;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * No single-argument inflate exists here, so callers always choose parent and attachToParent;
   * parent may be null only when attachToParent is false.
   */
  public static FragmentShowListingSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root, which bind casts to LinearLayout.
    View root = inflater.inflate(R.layout.fragment_show_listing_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * IDs are searched in alphabetical order of their names, from claritySelect to symmetrySelect.
   * The reported ID is the first missing one in that order. For example, with both keyboardView
   * and searchButton absent, the message names keyboardView. A new view's lookup must set id
   * before it searches, or a miss would report the previous ID.
   */
  public static FragmentShowListingSearchBinding bind(View rootView) {
    int id;
    missingId: {
      // claritySelect, cutSelect, fluorescenceIntensitySelect, polishSelect and symmetrySelect
      // share the type SearchFromToSelect and differ only by ID, so mixing up their IDs in the
      // layout binds fields to the wrong widgets with no exception.
      id = R.id.claritySelect;
      SearchFromToSelect claritySelect =
          (SearchFromToSelect) ViewBindings.findChildViewById(rootView, id);
      if (claritySelect == null) {
        break missingId;
      }

      id = R.id.cutSelect;
      SearchFromToSelect cutSelect = (SearchFromToSelect) ViewBindings.findChildViewById(rootView, id);
      if (cutSelect == null) {
        break missingId;
      }

      id = R.id.diamondColorView;
      DiamondColorView diamondColorView =
          (DiamondColorView) ViewBindings.findChildViewById(rootView, id);
      if (diamondColorView == null) {
        break missingId;
      }

      // DiamondShapeView comes from the api package while the other diamond widgets come from
      // impl.widget; the layout must declare that class or a subclass for this cast to succeed.
      id = R.id.diamondShapeView;
      DiamondShapeView diamondShapeView =
          (DiamondShapeView) ViewBindings.findChildViewById(rootView, id);
      if (diamondShapeView == null) {
        break missingId;
      }

      // fluorescenceColorSelect and gradingReportSelect are both SearchMultiSelect, so only their
      // IDs tell them apart.
      id = R.id.fluorescenceColorSelect;
      SearchMultiSelect fluorescenceColorSelect =
          (SearchMultiSelect) ViewBindings.findChildViewById(rootView, id);
      if (fluorescenceColorSelect == null) {
        break missingId;
      }

      id = R.id.fluorescenceIntensitySelect;
      SearchFromToSelect fluorescenceIntensitySelect =
          (SearchFromToSelect) ViewBindings.findChildViewById(rootView, id);
      if (fluorescenceIntensitySelect == null) {
        break missingId;
      }

      id = R.id.gradingReportSelect;
      SearchMultiSelect gradingReportSelect =
          (SearchMultiSelect) ViewBindings.findChildViewById(rootView, id);
      if (gradingReportSelect == null) {
        break missingId;
      }

      id = R.id.keyboardView;
      KeyboardNumericView keyboardView =
          (KeyboardNumericView) ViewBindings.findChildViewById(rootView, id);
      if (keyboardView == null) {
        break missingId;
      }

      id = R.id.polishSelect;
      SearchFromToSelect polishSelect =
          (SearchFromToSelect) ViewBindings.findChildViewById(rootView, id);
      if (polishSelect == null) {
        break missingId;
      }

      // priceFromTo and sizeFromTo are both SearchFromToView; swapping their IDs in the layout
      // would silently bind each field to the other view.
      id = R.id.priceFromTo;
      SearchFromToView priceFromTo = (SearchFromToView) ViewBindings.findChildViewById(rootView, id);
      if (priceFromTo == null) {
        break missingId;
      }

      id = R.id.priceTabBar;
      SearchTabBar priceTabBar = (SearchTabBar) ViewBindings.findChildViewById(rootView, id);
      if (priceTabBar == null) {
        break missingId;
      }

      // resetButton and searchButton are plain Buttons distinguished only by ID.
      id = R.id.resetButton;
      Button resetButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.searchButton;
      Button searchButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.sizeFromTo;
      SearchFromToView sizeFromTo = (SearchFromToView) ViewBindings.findChildViewById(rootView, id);
      if (sizeFromTo == null) {
        break missingId;
      }

      id = R.id.symmetrySelect;
      SearchFromToSelect symmetrySelect =
          (SearchFromToSelect) ViewBindings.findChildViewById(rootView, id);
      if (symmetrySelect == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter order; several parameters share
      // a type, so the compiler would not catch two of them being swapped.
      return new FragmentShowListingSearchBinding((LinearLayout) rootView, claritySelect, cutSelect,
          diamondColorView, diamondShapeView, fluorescenceColorSelect,
          fluorescenceIntensitySelect, gradingReportSelect, keyboardView, polishSelect,
          priceFromTo, priceTabBar, resetButton, searchButton, sizeFromTo, symmetrySelect);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
