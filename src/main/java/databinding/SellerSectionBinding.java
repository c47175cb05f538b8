/*
 * Gives typed access to the views of the seller section layout: who sold the diamond, the contact
 * person, the phone number, the location and the seller's rating. The inflate overloads create the
 * layout and hand its root to bind. bind finds each view by id under that root and passes them all
 * to the private constructor. getRoot returns the root LinearLayout. The fields are final and
 * public, so callers fill the views directly.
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
 * View binding for {@code seller_section.xml}: the views the diamond details
 * screen binds.
 */
public final class SellerSectionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to LinearLayout, so the layout's root must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSoldBy;

  @NonNull
  public final TextView tvSoldBy;

  @NonNull
  public final TextView tvIdSold;

  @NonNull
  public final ImageView ivPrimarySupplier;

  @NonNull
  public final TextView tvZenvoZoId;

  @NonNull
  public final TextView tvZenvoZoIdValue;

  @NonNull
  public final TextView tvContactSellerTitle;

  @NonNull
  public final TextView tvContactPerson;

  @NonNull
  public final TextView tvContactSellerName;

  @NonNull
  public final TextView tvPhoneNumberTitle;

  @NonNull
  public final TextView tvShowPhoneNumber;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvRatingSellerValue;

  /**
   * Private and called only from bind, so every field comes from lookups under the same root.
   */
  private SellerSectionBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSoldBy, @NonNull TextView tvSoldBy, @NonNull TextView tvIdSold, @NonNull ImageView ivPrimarySupplier, @NonNull TextView tvZenvoZoId, @NonNull TextView tvZenvoZoIdValue, @NonNull TextView tvContactSellerTitle, @NonNull TextView tvContactPerson, @NonNull TextView tvContactSellerName, @NonNull TextView tvPhoneNumberTitle, @NonNull TextView tvShowPhoneNumber, @NonNull TextView tvPhoneNumber, @NonNull TextView tvLocation, @NonNull TextView tvRatingSellerValue) {
    this.rootView = rootView;
    this.ivSoldBy = ivSoldBy;
    this.tvSoldBy = tvSoldBy;
    this.tvIdSold = tvIdSold;
    this.ivPrimarySupplier = ivPrimarySupplier;
    this.tvZenvoZoId = tvZenvoZoId;
    this.tvZenvoZoIdValue = tvZenvoZoIdValue;
    this.tvContactSellerTitle = tvContactSellerTitle;
    this.tvContactPerson = tvContactPerson;
    this.tvContactSellerName = tvContactSellerName;
    this.tvPhoneNumberTitle = tvPhoneNumberTitle;
    this.tvShowPhoneNumber = tvShowPhoneNumber;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvLocation = tvLocation;
    this.tvRatingSellerValue = tvRatingSellerValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SellerSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes cannot be turned into layout params and
    // are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SellerSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by hand below, because inflating with attach on would return the parent,
    // and bind must receive the section's own root.
    View root = inflater.inflate(R.layout.seller_section, parent, false);
    // Passing true together with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SellerSectionBinding bind(@NonNull View rootView) {
    // The lookups are not checked, so every id here must be present in this layout for the
    // @NonNull fields to hold views.
    ImageView ivSoldBy = rootView.findViewById(R.id.iv_sold_by);
    TextView tvSoldBy = rootView.findViewById(R.id.tv_sold_by);
    TextView tvIdSold = rootView.findViewById(R.id.tv_id_sold);
    ImageView ivPrimarySupplier = rootView.findViewById(R.id.iv_primary_supplier);
    TextView tvZenvoZoId = rootView.findViewById(R.id.tv_zenvo_zo_id);
    TextView tvZenvoZoIdValue = rootView.findViewById(R.id.tv_zenvo_zo_id_value);
    TextView tvContactSellerTitle = rootView.findViewById(R.id.tv_contact_seller_title);
    TextView tvContactPerson = rootView.findViewById(R.id.tv_contact_person);
    TextView tvContactSellerName = rootView.findViewById(R.id.tv_contact_seller_name);
    TextView tvPhoneNumberTitle = rootView.findViewById(R.id.tv_phone_number_title);
    TextView tvShowPhoneNumber = rootView.findViewById(R.id.tv_show_phone_number);
    TextView tvPhoneNumber = rootView.findViewById(R.id.tv_phone_number);
    // The details layout also uses the id tv_location. Since ids are shared across layouts, this
    // lookup stays correct only because it searches within this section's root.
    TextView tvLocation = rootView.findViewById(R.id.tv_location);
    TextView tvRatingSellerValue = rootView.findViewById(R.id.tv_rating_seller_value);
    // This cast throws ClassCastException if the view given to bind is not a LinearLayout.
    return new SellerSectionBinding((LinearLayout) rootView, ivSoldBy, tvSoldBy, tvIdSold, ivPrimarySupplier, tvZenvoZoId, tvZenvoZoIdValue, tvContactSellerTitle, tvContactPerson, tvContactSellerName, tvPhoneNumberTitle, tvShowPhoneNumber, tvPhoneNumber, tvLocation, tvRatingSellerValue);
  }
}
