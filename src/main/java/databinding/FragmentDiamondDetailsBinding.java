/*
 * Gives typed access to the views of the diamond details layout so the screen looks each view up
 * only once. Both inflate overloads create the layout and pass its root to bind. bind finds every
 * view by id under that root, builds the included details section through that section's own
 * binding, and hands all the views to the private constructor. getRoot returns the root
 * LinearLayout, which the caller puts on screen. Every field is final and is set only by the
 * constructor.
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
import com.zenvozo.diamonds.impl.widget.DiamondMediaScrollViewer;

/**
 * View binding for {@code fragment_diamond_details.xml}: the views the diamond details
 * screen binds, sections included by their include ids.
 */
public final class FragmentDiamondDetailsBinding implements ViewBinding {
  /**
   * The view getRoot returns; bind casts whatever view it is given to LinearLayout, so the
   * layout's root must be one or bind throws ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DiamondMediaScrollViewer mediaWidget;

  @NonNull
  public final TextView noInternet;

  @NonNull
  public final TextView slowConnection;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View backImage;

  @NonNull
  public final TextView tvDiamondTitle;

  @NonNull
  public final TextView diamondColorParams;

  @NonNull
  public final ImageView ivGreenstar;

  @NonNull
  public final TextView tvGiaNumber;

  @NonNull
  public final TextView tvStockNumber;

  @NonNull
  public final TextView tvAvailability;

  @NonNull
  public final TextView tvDiamondDescription;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvYourDiamond;

  @NonNull
  public final ImageView ivFav;

  @NonNull
  public final ImageView ivCalculator;

  @NonNull
  public final TextView btnNote;

  @NonNull
  public final TextView btnReport;

  @NonNull
  public final TextView btnBuyNow;

  @NonNull
  public final LinearLayout btnContactSeller;

  @NonNull
  public final TextView tvContactSeller;

  /**
   * A nested binding for the included section; its own views are reached through it, not through
   * this class.
   */
  @NonNull
  public final DiamondDetailsSectionBinding detailsSection;

  /**
   * Private, and inside the class only bind calls it, so each instance holds views found under one
   * and the same root.
   */
  private FragmentDiamondDetailsBinding(@NonNull LinearLayout rootView, @NonNull DiamondMediaScrollViewer mediaWidget, @NonNull TextView noInternet, @NonNull TextView slowConnection, @NonNull View backImage, @NonNull TextView tvDiamondTitle, @NonNull TextView diamondColorParams, @NonNull ImageView ivGreenstar, @NonNull TextView tvGiaNumber, @NonNull TextView tvStockNumber, @NonNull TextView tvAvailability, @NonNull TextView tvDiamondDescription, @NonNull TextView tvLocation, @NonNull TextView tvYourDiamond, @NonNull ImageView ivFav, @NonNull ImageView ivCalculator, @NonNull TextView btnNote, @NonNull TextView btnReport, @NonNull TextView btnBuyNow, @NonNull LinearLayout btnContactSeller, @NonNull TextView tvContactSeller, @NonNull DiamondDetailsSectionBinding detailsSection) {
    this.rootView = rootView;
    this.mediaWidget = mediaWidget;
    this.noInternet = noInternet;
    this.slowConnection = slowConnection;
    this.backImage = backImage;
    this.tvDiamondTitle = tvDiamondTitle;
    this.diamondColorParams = diamondColorParams;
    this.ivGreenstar = ivGreenstar;
    this.tvGiaNumber = tvGiaNumber;
    this.tvStockNumber = tvStockNumber;
    this.tvAvailability = tvAvailability;
    this.tvDiamondDescription = tvDiamondDescription;
    this.tvLocation = tvLocation;
    this.tvYourDiamond = tvYourDiamond;
    this.ivFav = ivFav;
    this.ivCalculator = ivCalculator;
    this.btnNote = btnNote;
    this.btnReport = btnReport;
    this.btnBuyNow = btnBuyNow;
    this.btnContactSeller = btnContactSeller;
    this.tvContactSeller = tvContactSeller;
    this.detailsSection = detailsSection;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDiamondDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater cannot build layout params for the root, so the root's layout_
    // attributes are dropped until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDiamondDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params for it. Attaching stays off here
    // because with attach on, inflate returns the parent rather than the new root, and bind would
    // then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_diamond_details, parent, false);
    // A true attachToParent with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDiamondDetailsBinding bind(@NonNull View rootView) {
    // bind does not check what findViewById returns, so each id below must exist under rootView
    // for the @NonNull fields to hold real views.
    DiamondMediaScrollViewer mediaWidget = rootView.findViewById(R.id.media_widget);
    TextView noInternet = rootView.findViewById(R.id.no_internet);
    TextView slowConnection = rootView.findViewById(R.id.slow_connection);
    View backImage = rootView.findViewById(R.id.back_image);
    TextView tvDiamondTitle = rootView.findViewById(R.id.tv_diamond_title);
    TextView diamondColorParams = rootView.findViewById(R.id.diamond_color_params);
    ImageView ivGreenstar = rootView.findViewById(R.id.iv_greenstar);
    TextView tvGiaNumber = rootView.findViewById(R.id.tv_gia_number);
    TextView tvStockNumber = rootView.findViewById(R.id.tv_stock_number);
    TextView tvAvailability = rootView.findViewById(R.id.tv_availability);
    TextView tvDiamondDescription = rootView.findViewById(R.id.tv_diamond_description);
    TextView tvLocation = rootView.findViewById(R.id.tv_location);
    TextView tvYourDiamond = rootView.findViewById(R.id.tv_your_diamond);
    ImageView ivFav = rootView.findViewById(R.id.iv_fav);
    ImageView ivCalculator = rootView.findViewById(R.id.iv_calculator);
    TextView btnNote = rootView.findViewById(R.id.btn_note);
    TextView btnReport = rootView.findViewById(R.id.btn_report);
    TextView btnBuyNow = rootView.findViewById(R.id.btn_buy_now);
    LinearLayout btnContactSeller = rootView.findViewById(R.id.btn_contact_seller);
    TextView tvContactSeller = rootView.findViewById(R.id.tv_contact_seller);
    // The include's id is looked up here, and the nested bind then finds the section's own views
    // under that include root.
    DiamondDetailsSectionBinding detailsSection = DiamondDetailsSectionBinding.bind(rootView.findViewById(R.id.details_section));
    return new FragmentDiamondDetailsBinding((LinearLayout) rootView, mediaWidget, noInternet, slowConnection, backImage, tvDiamondTitle, diamondColorParams, ivGreenstar, tvGiaNumber, tvStockNumber, tvAvailability, tvDiamondDescription, tvLocation, tvYourDiamond, ivFav, ivCalculator, btnNote, btnReport, btnBuyNow, btnContactSeller, tvContactSeller, detailsSection);
  }
}
