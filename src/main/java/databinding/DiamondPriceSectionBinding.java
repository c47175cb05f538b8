/*
 * Holds the views of the diamond price layout: one markup image plus the title and value text
 * views for price per carat, list discount, total price and cash figures. bind finds each id once
 * under the given root and passes the views to the private constructor. inflate inflates the
 * layout and then calls bind. DiamondDetailsSectionBinding.bind also calls bind on the included
 * price section, so the same class serves both a standalone and an included copy.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zenvozo.diamonds.impl.R;

/**
 * View binding for {@code diamond_price_section.xml}: the views the diamond details
 * screen binds.
 */
public final class DiamondPriceSectionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only image view here; every other view field is a TextView.
   */
  @NonNull
  public final ImageView ivPriceMarkup;

  @NonNull
  public final TextView pricePerCaratTitle;

  @NonNull
  public final TextView pricePerCaratText;

  @NonNull
  public final TextView listDiscountText;

  @NonNull
  public final TextView totalPriceTitle;

  @NonNull
  public final TextView totalPriceText;

  @NonNull
  public final TextView titleCash;

  @NonNull
  public final TextView cashText;

  @NonNull
  public final TextView cashPriceRapListText;

  @NonNull
  public final TextView totalCashText;

  /**
   * Private, so instances come only from bind.
   */
  private DiamondPriceSectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivPriceMarkup, @NonNull TextView pricePerCaratTitle, @NonNull TextView pricePerCaratText, @NonNull TextView listDiscountText, @NonNull TextView totalPriceTitle, @NonNull TextView totalPriceText, @NonNull TextView titleCash, @NonNull TextView cashText, @NonNull TextView cashPriceRapListText, @NonNull TextView totalCashText) {
    this.rootView = rootView;
    this.ivPriceMarkup = ivPriceMarkup;
    this.pricePerCaratTitle = pricePerCaratTitle;
    this.pricePerCaratText = pricePerCaratText;
    this.listDiscountText = listDiscountText;
    this.totalPriceTitle = totalPriceTitle;
    this.totalPriceText = totalPriceText;
    this.titleCash = titleCash;
    this.cashText = cashText;
    this.cashPriceRapListText = cashPriceRapListText;
    this.totalCashText = totalCashText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiamondPriceSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiamondPriceSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is added to the parent by hand only when attachToParent is true, and in that case
    // the parent must not be null.
    View root = inflater.inflate(R.layout.diamond_price_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiamondPriceSectionBinding bind(@NonNull View rootView) {
    // Lookups run only under the given root, so a view outside it is not found.
    ImageView ivPriceMarkup = rootView.findViewById(R.id.iv_price_markup);
    TextView pricePerCaratTitle = rootView.findViewById(R.id.price_per_carat_title);
    TextView pricePerCaratText = rootView.findViewById(R.id.price_per_carat_text);
    TextView listDiscountText = rootView.findViewById(R.id.list_discount_text);
    TextView totalPriceTitle = rootView.findViewById(R.id.total_price_title);
    TextView totalPriceText = rootView.findViewById(R.id.total_price_text);
    TextView titleCash = rootView.findViewById(R.id.title_cash);
    TextView cashText = rootView.findViewById(R.id.cash_text);
    TextView cashPriceRapListText = rootView.findViewById(R.id.cash_price_rap_list_text);
    TextView totalCashText = rootView.findViewById(R.id.total_cash_text);
    // Throws ClassCastException if the root is not a LinearLayout.
    return new DiamondPriceSectionBinding((LinearLayout) rootView, ivPriceMarkup, pricePerCaratTitle, pricePerCaratText, listDiscountText, totalPriceTitle, totalPriceText, titleCash, cashText, cashPriceRapListText, totalCashText);
  }
}
