/*
 * Collects typed references to the home screen under a ScrollView root. It covers an ad container
 * and pager, three banner views, another ad view, a button, several FrameLayout slots and two
 * nested header bindings. bind walks the IDs in a fixed order, stops at the first missing one and
 * throws with its resource name. For the two header sections it finds the header's own root view
 * and delegates to that header's bind, so their children are exposed through nested bindings
 * rather than as flat fields here. inflate builds fragment_home and feeds it to bind.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvozo.advertising.widgets.BannerView;
import com.zenvozo.advertising.widgets.ZenvoZoAdsView;
import com.zenvozo.advertising.widgets.ZenvoZoAdsViewPager;
import com.zenvozo.base.presentation.widget.RatioFrameLayout;
import com.zenvozo.dashboard.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeFragmentBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final RatioFrameLayout adsContainer;

  @NonNull
  public final ZenvoZoAdsViewPager adsViewPager;

  /**
   * The FrameLayout fields ending in Lasts, and the tutorials container, are bound only as plain
   * containers. This class puts no content into them.
   */
  @NonNull
  public final FrameLayout auctionsLasts;

  @NonNull
  public final Button btnShowListings;

  @NonNull
  public final BannerView firstBanner;

  @NonNull
  public final FrameLayout jewelryLasts;

  @NonNull
  public final FrameLayout newsLasts;

  @NonNull
  public final ZenvoZoAdsView zenvozoBanner;

  @NonNull
  public final FrameLayout searchesLasts;

  @NonNull
  public final BannerView secondBanner;

  /**
   * A nested binding rather than a view. Reach the header's root through its getRoot and the
   * header's children through its own fields.
   */
  @NonNull
  public final MarketSummaryHeaderBinding sectionMarketHeader;

  @NonNull
  public final UserSummaryHeaderBinding sectionUserSummaryHeader;

  @NonNull
  public final FrameLayout similarDiamondsLasts;

  @NonNull
  public final BannerView thirdBanner;

  @NonNull
  public final FrameLayout tradeLasts;

  @NonNull
  public final FrameLayout tutorialsContainer;

  /**
   * Parameters follow the field order. The two header bindings arrive already bound, not as raw
   * views.
   */
  public HomeFragmentBinding(@NonNull ScrollView rootView,
      @NonNull RatioFrameLayout adsContainer, @NonNull ZenvoZoAdsViewPager adsViewPager,
      @NonNull FrameLayout auctionsLasts, @NonNull Button btnShowListings,
      @NonNull BannerView firstBanner, @NonNull FrameLayout jewelryLasts,
      @NonNull FrameLayout newsLasts, @NonNull ZenvoZoAdsView zenvozoBanner,
      @NonNull FrameLayout searchesLasts, @NonNull BannerView secondBanner,
      @NonNull MarketSummaryHeaderBinding sectionMarketHeader,
      @NonNull UserSummaryHeaderBinding sectionUserSummaryHeader,
      @NonNull FrameLayout similarDiamondsLasts, @NonNull BannerView thirdBanner,
      @NonNull FrameLayout tradeLasts, @NonNull FrameLayout tutorialsContainer) {
    this.rootView = rootView;
    this.adsContainer = adsContainer;
    this.adsViewPager = adsViewPager;
    this.auctionsLasts = auctionsLasts;
    this.btnShowListings = btnShowListings;
    this.firstBanner = firstBanner;
    this.jewelryLasts = jewelryLasts;
    this.newsLasts = newsLasts;
    this.zenvozoBanner = zenvozoBanner;
    this.searchesLasts = searchesLasts;
    this.secondBanner = secondBanner;
    this.sectionMarketHeader = sectionMarketHeader;
    this.sectionUserSummaryHeader = sectionUserSummaryHeader;
    this.similarDiamondsLasts = similarDiamondsLasts;
    this.thirdBanner = thirdBanner;
    this.tradeLasts = tradeLasts;
    this.tutorialsContainer = tutorialsContainer;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same pattern as the other inflate methods: the root takes layout params from parent, and it
    // is added to parent afterward only on request. That add requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block as soon as a required view is missing.
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block, id names exactly
    // the view that was missing. When every view is present, the return inside the block runs and
    // the throw after it is skipped.
    missingId: {
      id = R.id.ads_container;
      RatioFrameLayout adsContainer = (RatioFrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (adsContainer == null) {
        break missingId;
      }

      id = R.id.ads_view_pager;
      ZenvoZoAdsViewPager adsViewPager = (ZenvoZoAdsViewPager) ViewBindings.findChildViewById(rootView, id);
      if (adsViewPager == null) {
        break missingId;
      }

      id = R.id.auctions_lasts;
      FrameLayout auctionsLasts = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (auctionsLasts == null) {
        break missingId;
      }

      id = R.id.btn_show_listings;
      Button btnShowListings = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnShowListings == null) {
        break missingId;
      }

      id = R.id.first_banner;
      BannerView firstBanner = (BannerView) ViewBindings.findChildViewById(rootView, id);
      if (firstBanner == null) {
        break missingId;
      }

      id = R.id.jewelry_lasts;
      FrameLayout jewelryLasts = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (jewelryLasts == null) {
        break missingId;
      }

      id = R.id.news_lasts;
      FrameLayout newsLasts = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (newsLasts == null) {
        break missingId;
      }

      id = R.id.zenvozo_banner;
      ZenvoZoAdsView zenvozoBanner = (ZenvoZoAdsView) ViewBindings.findChildViewById(rootView, id);
      if (zenvozoBanner == null) {
        break missingId;
      }

      id = R.id.searches_lasts;
      FrameLayout searchesLasts = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (searchesLasts == null) {
        break missingId;
      }

      id = R.id.second_banner;
      BannerView secondBanner = (BannerView) ViewBindings.findChildViewById(rootView, id);
      if (secondBanner == null) {
        break missingId;
      }

      id = R.id.section_market_header;
      // Looked up as a plain View because only the header's children need types. A failure inside
      // MarketSummaryHeaderBinding.bind throws from there, so the message names an ID from the
      // header layout rather than one from this list.
      View sectionMarketHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionMarketHeader == null) {
        break missingId;
      }
      // The header's lookups run against sectionMarketHeader, not rootView. Its IDs therefore
      // resolve inside that header only, even though the user summary header uses the same icon
      // and summary-text IDs.
      MarketSummaryHeaderBinding binding5 = MarketSummaryHeaderBinding.bind(sectionMarketHeader);

      id = R.id.section_user_summary_header;
      View sectionUserSummaryHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionUserSummaryHeader == null) {
        break missingId;
      }
      // Same delegation as for the market header. Scoping the lookup to this section's view keeps
      // the shared IDs from matching the other header's views.
      UserSummaryHeaderBinding binding6 = UserSummaryHeaderBinding.bind(sectionUserSummaryHeader);

      id = R.id.similar_diamonds_lasts;
      FrameLayout similarDiamondsLasts = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (similarDiamondsLasts == null) {
        break missingId;
      }

      id = R.id.third_banner;
      BannerView thirdBanner = (BannerView) ViewBindings.findChildViewById(rootView, id);
      if (thirdBanner == null) {
        break missingId;
      }

      id = R.id.trade_lasts;
      FrameLayout tradeLasts = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tradeLasts == null) {
        break missingId;
      }

      id = R.id.tutorials_container;
      FrameLayout tutorialsContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (tutorialsContainer == null) {
        break missingId;
      }

      // binding5 and binding6 fill the sectionMarketHeader and sectionUserSummaryHeader fields.
      // The ScrollView cast means a layout with a different root type throws ClassCastException
      // here.
      return new HomeFragmentBinding((ScrollView) rootView, adsContainer, adsViewPager,
          auctionsLasts, btnShowListings, firstBanner, jewelryLasts, newsLasts, zenvozoBanner,
          searchesLasts, secondBanner, binding5, binding6, similarDiamondsLasts, thirdBanner,
          tradeLasts, tutorialsContainer);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a readable
    // package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
