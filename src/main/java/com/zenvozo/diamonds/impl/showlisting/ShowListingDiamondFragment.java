/*
 * Shows the full detail page for one diamond passed in through the fragment arguments. onCreate
 * reads the diamond and the current user information, then logs a view event. onCreateView binds
 * every detail row and the show-seller contact block from that diamond. A toolbar icon lets
 * logged-in users with the tracked-diamonds permission toggle tracking through a view model. The
 * icon's enabled and selected state is driven by that view model's refresh and error events. Link
 * rows open a report check, a certificate or a Sarine view in BrowserActivity, and each row is
 * dimmed when its data is missing.
 */
package com.zenvozo.diamonds.impl.showlisting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment;
import com.zenvozo.base.presentation.BrowserActivity;
import com.zenvozo.core.utils.CollectionUtils2;
import com.zenvozo.core.utils.FormatStrings;
import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.impl.R;

import java.util.Locale;

import analytics.DiamondListingEvent;
import app.util.DateUtils;
import kotlin.Unit;
import app.storage.StorageFactory;
import app.diamonds.tracking.DiamondTrackViewModel;
import app.ui.EventObserver;
import app.account.CurrentUserInformation;
import userinfo.UserInfoProvider;
import app.diamonds.viewmodels.DiamondsViewModelFactory;

/**
 * fragment for displaying details of a selected diamond.
 */
public class ShowListingDiamondFragment extends BaseReplaceAbleToolbarFragment {
    /**
     * Diamond read from the arguments in onCreate; every bind method and click handler
     * dereferences it, so it must be set before onCreateView runs.
     */
    public Diamond diamond;
    /**
     * User information from UserInfoProvider, loaded in onCreate; its permissions decide whether
     * the tracked icon is shown.
     */
    public CurrentUserInformation featureFlags;

    /**
     * Creates a new instance of the show listing diamond fragment.
     *
     * @param diamond the diamond to display
     * @return new fragment instance
     */
    public static ShowListingDiamondFragment newInstance(Diamond diamond) {
        // The diamond travels in a Bundle, so Diamond must be Serializable and the fragment can be
        // rebuilt from its arguments after recreation.
        Bundle args = new Bundle();
        args.putSerializable("arg_diamond", diamond);

        ShowListingDiamondFragment fragment = new ShowListingDiamondFragment();
        fragment.setArguments(args);

        return fragment;
    }

    // opens the reportCheckInfo in an InAppBrowser
    private void openReportCheck(View v) {
        // Only wired when the report check URL is non-empty and a lab name is present, so those
        // values are already checked here.
        startActivity(BrowserActivity.createIntent(
                requireContext(),
                getString(R.string.diamond_details_caps),
                diamond.getReportCheckURL()
        ));
    }

    // opens the certificate in an InAppBrowser
    private void openCertificate(View view) {
        // The view-report row is enabled by isHasCertFile(), not by the URL, so the URL is
        // null-checked again before opening.
        if (diamond.getFiles().getCertificateURL() != null) {
            startActivity(BrowserActivity.createIntent(
                    requireContext(),
                    getString(R.string.diamond_details_caps),
                    diamond.getFiles().getCertificateURL()
            ));
        }
    }

    // opens the sarine screen in an InAppBrowser
    private void openSarine(View view) {
        // Only wired as a click listener when the Sarine URL is non-empty.
        startActivity(BrowserActivity.createIntent(
                requireContext(),
                getString(R.string.diamond_details_caps),
                diamond.getFiles().getSarineURL()
        ));
    }

    /**
     * Success path of a toggle: re-enables the icon and shows the state that was requested; the
     * event payload is ignored.
     */
    public static Unit setTrackedState(ImageView trackedIcon, boolean tracked, Unit unit) {
        trackedIcon.setEnabled(true);
        trackedIcon.setSelected(tracked);
        return Unit.INSTANCE;
    }

    /**
     * Error path of a toggle: re-enables the icon and rebuilds it from diamond.getTracking(), so
     * the icon shows the stored value rather than the requested one; the error text is not
     * displayed.
     */
    private Unit onTrackingRefreshed(ImageView trackedIcon, String unit) {
        trackedIcon.setEnabled(true);
        refreshTrackingState();
        return Unit.INSTANCE;
    }

    private void refreshTrackingState() {
        setupTrackedIcon();
    }

    // toggles tracking state for the diamond and updates the icon.
    private void toggleTracking(final ImageView trackedIcon, View v) {
        // The icon stays disabled until a refresh or error event re-enables it, which blocks
        // repeated taps while a request is in flight.
        trackedIcon.setEnabled(false);
        // Requested new state: if tracking is TRUE, false is requested; if it is false or null,
        // true is requested.
        final boolean tracking = !Boolean.TRUE.equals(diamond.getTracking());
        DiamondTrackViewModel viewModel =  DiamondsViewModelFactory.createSearchFormViewModel(this, requireContext());
        viewModel.toggleTracking(diamond, tracking);
        // Each tap adds observers again, so old ones for this view lifecycle are removed first;
        // otherwise one event would run several callbacks.
        viewModel.getRefreshEvents().removeObservers(getViewLifecycleOwner());
        viewModel.getRefreshEvents().observe(getViewLifecycleOwner(), new EventObserver<>(refreshEventsUnit -> setTrackedState(trackedIcon, tracking, refreshEventsUnit)));
        viewModel.getErrorMessage().removeObservers(getViewLifecycleOwner());
        viewModel.getErrorMessage().observe(getViewLifecycleOwner(), new EventObserver<>(trackingError -> onTrackingRefreshed(trackedIcon, trackingError)));
    }


    /**
     * Configures the visibility and behavior of the tracked icon in the Toolbar.
     */
    public final void setupTrackedIcon() {
        ImageView trackedIcon = getViewBinding().findViewById(R.id.iv_tracked);

        // The icon is usable only when the user is logged in and the tracked-diamonds feature is
        // enabled; featureFlags must already be loaded by onCreate.
        if (UserInfoProvider.getAuthDataSource(requireContext()).isLoggedIn() &&
                featureFlags.getPermissions().getFeatureTrackedDiamonds().isEnabled()) {
            trackedIcon.setVisibility(View.VISIBLE);
            trackedIcon.setImageResource(R.drawable.icn_tracked);
            trackedIcon.setBackground(null);
            // A null tracking value leaves the icon's selected state unchanged.
            if(diamond.getTracking() != null)
                trackedIcon.setSelected(diamond.getTracking());
            trackedIcon.setOnClickListener(v -> toggleTracking(trackedIcon, v));
        } else {
            // 4 is the value of View.INVISIBLE, so the icon keeps its space in the toolbar but is
            // hidden.
            final int INVISIBLE = 4;
            trackedIcon.setVisibility(INVISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The toolbar layout is set just before binding because setupTrackedIcon looks up the icon
        // through getViewBinding() rather than through v.
        View v = inflater.inflate(R.layout.fragment_show_listing_diamond_fragmet, container, false);
        setToolbarLayout(R.layout.toolbar_show_listings_diamond);
        bindDiamondDetails(v);
        bindShowListingSeller(v);
        return v;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so both are shown as "-".
     */
    public final String valueOrDash(String value) {
        return TextUtils.isEmpty(value) ? "-" : value;
    }

    public final void bindDiamondDetails(final View v) {
        setupTrackedIcon();

        ImageView diamondShapeImage = v.findViewById(R.id.diamondShapeImage);
        // Builds a drawable name from the shape, for example "Cushion Modified" gives
        // "icn_cushion_modified_idle"; if no drawable has that name, getIdentifier returns 0.
        String shapeIconName = "icn_" + diamond.getShape().toLowerCase().replace(" ", "_") + "_idle";
        diamondShapeImage.setImageResource(getResources().getIdentifier(shapeIconName, "drawable", requireActivity().getPackageName()));

        TextView diamondTitleText = v.findViewById(R.id.diamondTitleText);
        // For example, a size of 1.5 and the shape "Round" give "1.5ct Round"; the size uses its
        // default string form.
        diamondTitleText.setText(String.format("%sct %s",
                diamond.getSize(),
                diamond.getShape()));

        TextView diamondInfoText = v.findViewById(R.id.diamondSubTitleText);
        // The subtitle is hidden entirely when there is no lab name, instead of showing a dash.
        if (diamond.getLab() != null && !TextUtils.isEmpty(diamond.getLab().getLab())) {
            diamondInfoText.setText(String.format("%s %s", diamond.getLab().getLab(), diamond.getCertificateNumber()));
        } else {
            diamondInfoText.setVisibility(View.GONE);
        }

        View reportCheckLayout = v.findViewById(R.id.reportCheckLayout);
        // The report check row is dimmed to 0.3 alpha with no click listener when the URL is empty
        // or no lab name exists.
        if (TextUtils.isEmpty(diamond.getReportCheckURL())
                || diamond.getLab() == null
                || TextUtils.isEmpty(diamond.getLab().getLab())) {
            reportCheckLayout.setAlpha(0.3f);
        } else {
            reportCheckLayout.setAlpha(1);
            reportCheckLayout.setOnClickListener(this::openReportCheck);
        }

        View viewReportLayout = v.findViewById(R.id.viewReportLayout);
        if (diamond.getFiles().isHasCertFile()) {
            viewReportLayout.setAlpha(1);
            viewReportLayout.setOnClickListener(this::openCertificate);
        } else {
            viewReportLayout.setAlpha(0.3f);
        }

        View sarineLayout = v.findViewById(R.id.sarineLayout);
        // The Sarine row is active only when a Sarine URL is present.
        if (!TextUtils.isEmpty(diamond.getFiles().getSarineURL())) {
            sarineLayout.setAlpha(1);
            sarineLayout.setOnClickListener(this::openSarine);
        } else {
            sarineLayout.setAlpha(0.3f);
        }

        TextView shapeText = v.findViewById(R.id.shapeText);
        shapeText.setText(valueOrDash(diamond.getShape()));

        TextView polishText = v.findViewById(R.id.polishText);
        polishText.setText(valueOrDash(diamond.getPolish()));

        TextView sizeText = v.findViewById(R.id.sizeText);
        // The size has no dash fallback; it is always passed through the two-decimal formatter.
        sizeText.setText(NumberUtils.formatUpToTwoDecimals(diamond.getSize()));

        TextView symmetryText = v.findViewById(R.id.symmetryText);
        symmetryText.setText(valueOrDash(diamond.getSymmetry()));

        // Falls back to the accumulated fancy color when the regular color is empty.
        if (!TextUtils.isEmpty(diamond.getColor())) {
            TextView colorText = v.findViewById(R.id.colorText);
            colorText.setText(valueOrDash(diamond.getColor()));
        } else {
            TextView colorText = v.findViewById(R.id.colorText);
            colorText.setText(valueOrDash(diamond.getFancyColorAccumulated()));
        }

        TextView fluorescenceText = v.findViewById(R.id.fluorescenceText);
        // Intensity and color titles are joined; valueOrDash turns an empty result into "-".
        fluorescenceText.setText(valueOrDash(FormatStrings.joinNonEmptyVarargs(
                diamond.getFluorecence().getIntensityLongTitle(),
                diamond.getFluorecence().getColorLongTitle())));

        TextView clarityText = v.findViewById(R.id.clarityText);
        clarityText.setText(valueOrDash(diamond.getClarity()));

        TextView labText = v.findViewById(R.id.labText);
        // With no lab object the field is left blank rather than showing "-".
        if (diamond.getLab() != null) {
            labText.setText(valueOrDash(diamond.getLab().getLab()));
        } else {
            labText.setText(null);
        }

        TextView cutText = v.findViewById(R.id.cutText);
        cutText.setText(valueOrDash(diamond.getCut()));

        TextView treatmentsText = v.findViewById(R.id.treatmentsText);
        treatmentsText.setText(valueOrDash(CollectionUtils2.joinStringsOrDefault(diamond.getTreatments(), "")));

        TextView pricePerCaratText = v.findViewById(R.id.pricePerCaratText);
        // Whole dollar amount prefixed with "$"; a null price per carat shows "-".
        pricePerCaratText.setText(diamond.getPrice().getPricePerCarat() == null ? "-" : "$" + NumberUtils.formatWholeNumber(diamond.getPrice().getPricePerCarat()));

        TextView priceRapListText = v.findViewById(R.id.priceRapListText);
        // The discount is stored as a fraction and multiplied by 100 before formatting, for
        // example -0.25 gives -25 followed by "%".
        priceRapListText.setText(diamond.getPrice().getListDiscount() == null ? "-" : NumberUtils.formatUpToTwoDecimals(diamond.getPrice().getListDiscount() * 100) + "%");

        TextView priceTotalText = v.findViewById(R.id.priceTotalText);
        priceTotalText.setText(diamond.getPrice().getTotalPrice() == null ? "-" : "$" + NumberUtils.formatWholeNumber(diamond.getPrice().getTotalPrice()));

        TextView cashPricePerCaratText = v.findViewById(R.id.cashPricePerCaratText);
        cashPricePerCaratText.setText(diamond.getPrice().getCashPricePerCarat() == null ? "-" : "$" + NumberUtils.formatWholeNumber(diamond.getPrice().getCashPricePerCarat()));

        TextView cashPriceRapListText = v.findViewById(R.id.cashPriceRapListText);
        cashPriceRapListText.setText(diamond.getPrice().getCashListDiscount() == null ? "-" : NumberUtils.formatUpToTwoDecimals(diamond.getPrice().getCashListDiscount() * 100) + "%");

        TextView cashPriceTotalText = v.findViewById(R.id.cashPriceTotalText);
        cashPriceTotalText.setText(diamond.getPrice().getCashTotalPrice() == null ? "-" : "$" + NumberUtils.formatWholeNumber(diamond.getPrice().getCashTotalPrice()));

        TextView depthText = v.findViewById(R.id.depthText);
        // Depth and table are already percentages, so they are not scaled, only suffixed with "%".
        depthText.setText(diamond.getDepthPercent() == null ? "-" : NumberUtils.formatUpToTwoDecimals(diamond.getDepthPercent()) + "%");

        TextView tableText = v.findViewById(R.id.tableText);
        tableText.setText(diamond.getTablePercent() == null ? "-" : NumberUtils.formatUpToTwoDecimals(diamond.getTablePercent()) + "%");

        String measurements = "";
        // Measurements appear only when length, width and depth are all present; otherwise the row
        // shows "-".
        if (diamond.getMeasurements().getDepth() != null && diamond.getMeasurements().getLength() != null && diamond.getMeasurements().getWidth() != null) {
            // Locale.ENGLISH forces a dot decimal separator; for example 6.41, 6.45 and 3.98 give
            // "6.41-6.45x3.98", in length-width x depth order.
            measurements = String.format(Locale.ENGLISH, "%.2f-%.2fx%.2f", diamond.getMeasurements().getLength(), diamond.getMeasurements().getWidth(),diamond.getMeasurements().getDepth());
        }
        TextView measurementsText = v.findViewById(R.id.measurementsText);
        measurementsText.setText(measurements.isEmpty() ? "-" : measurements);

        TextView culetText = v.findViewById(R.id.culetText);
        culetText.setText(valueOrDash(FormatStrings.joinNonEmptyVarargs(diamond.getCulet().getSize(), diamond.getCulet().getCondition())));

        // Girdle stays "-" unless both min and max are set; equal values collapse to one, for
        // example "Thin"; different ones give "Thin - Medium".
        String girdle = "-";
        if (!TextUtils.isEmpty(diamond.getGirdle().getGirdleMin()) && !TextUtils.isEmpty(diamond.getGirdle().getGirdleMax())) {
            girdle = diamond.getGirdle().getGirdleMin().equals(diamond.getGirdle().getGirdleMax()) ?
                    diamond.getGirdle().getGirdleMin() :
                    String.format("%s - %s", diamond.getGirdle().getGirdleMin(), diamond.getGirdle().getGirdleMax());
        }

        // "%%" is a literal percent, so 3.5 becomes "3.5 %"; a null percent becomes "", for the
        // join to drop.
        String girdlePercent = diamond.getGirdle().getGirdlePercent() == null ? "" : String.format("%s %%", diamond.getGirdle().getGirdlePercent());

        TextView girdleText = v.findViewById(R.id.girdleText);
        // No valueOrDash here, because girdle already defaults to "-".
        girdleText.setText(FormatStrings.joinNonEmptyVarargs(girdle, diamond.getGirdle().getGirdleCondition(), girdlePercent));

        TextView inclusionText = v.findViewById(R.id.inclusionText);
        inclusionText.setText(valueOrDash(diamond.getInclusionsFull()));

        TextView shadeText = v.findViewById(R.id.shadeText);
        shadeText.setText(valueOrDash(diamond.getShade()));

        TextView brandText = v.findViewById(R.id.brandText);
        brandText.setText(valueOrDash(diamond.getBrand()));

        TextView keyToSymbolText = v.findViewById(R.id.keyToSymbolText);
        if (diamond.getLab() != null) {
            // Key-to-symbols are joined with "-" as the default for an empty list.
            keyToSymbolText.setText(CollectionUtils2.joinStringsOrDefault(diamond.getLab().getKeyToSymbols(), "-"));
        } else {
            keyToSymbolText.setText("-");
        }

        TextView crownText = v.findViewById(R.id.crownText);
        crownText.setText(diamond.getCrown().getCrownAngle() == null ? "-" : NumberUtils.formatUpToTwoDecimals(diamond.getCrown().getCrownAngle()) + "°");

        TextView pavilionText = v.findViewById(R.id.pavilionText);
        pavilionText.setText(diamond.getPavilion().getPavilionAngle() == null ? "-" : NumberUtils.formatUpToTwoDecimals(diamond.getPavilion().getPavilionAngle()) + "°");

        TextView inscriptionText = v.findViewById(R.id.inscriptionText);
        inscriptionText.setText(valueOrDash(diamond.getLaserInscription()));

        TextView starLengthText = v.findViewById(R.id.starLengthText);
        starLengthText.setText(diamond.getStarLength() == null ? "-" : NumberUtils.formatUpToTwoDecimals(diamond.getStarLength()));

        TextView ratioText = v.findViewById(R.id.ratioText);
        ratioText.setText(diamond.getMeasurements().getRatio() == null ? "-" : NumberUtils.formatUpToTwoDecimals(diamond.getMeasurements().getRatio()));

        TextView customerCommentText = v.findViewById(R.id.customerCommentText);
        customerCommentText.setText(valueOrDash(diamond.getMemberComment()));

        TextView reportCommentText = v.findViewById(R.id.reportCommentText);
        reportCommentText.setText(valueOrDash(diamond.getComment()));

        TextView lotNumberText = v.findViewById(R.id.lotNumberText);
        // The lot number comes from a formatted string resource with the diamond ID as its
        // argument.
        lotNumberText.setText(getString(R.string.diamond_details_lot_number, diamond.getDiamondID()));

        TextView stockNumberText = v.findViewById(R.id.stockNumberText);
        stockNumberText.setText(valueOrDash(diamond.getVendorStocknumber()));

        TextView updatedText = v.findViewById(R.id.updatedText);
        updatedText.setText(valueOrDash(DateUtils.formatFullDateTime(diamond.getDateUpdated())));

        TextView availabilityText = v.findViewById(R.id.availabilityText);
        availabilityText.setText(valueOrDash(diamond.getAvailabilityTitle()));

        TextView lotLocationText = v.findViewById(R.id.lotLocationText);
        lotLocationText.setText(valueOrDash(diamond.getLocation().toString()));

        TextView rapIdText = v.findViewById(R.id.rapIdText);
        // Account ID, then ", " and the company code when that code is non-empty; for example
        // 12345 and "ABC" give "12345, ABC".
        rapIdText.setText(valueOrDash(diamond.getSeller().getAccountID() + (TextUtils.isEmpty(diamond.getSeller().getCompanyCode()) ? "" : ", " + diamond.getSeller().getCompanyCode())));

        TextView companyNameText = v.findViewById(R.id.companyNameText);
        companyNameText.setText(valueOrDash(diamond.getSeller().getCompanyName()));

        TextView nameText = v.findViewById(R.id.nameText);
        nameText.setText(valueOrDash(diamond.getSeller().getContactPrimaryName()));

        TextView phone1Text = v.findViewById(R.id.phone1Text);
        phone1Text.setText(valueOrDash(diamond.getSeller().getTelephone()));

        View phone2Text = v.findViewById(R.id.phone2Text);
        // The second phone row is always hidden on this screen.
        phone2Text.setVisibility(View.GONE);

        TextView faxText = v.findViewById(R.id.faxText);
        faxText.setText(valueOrDash(diamond.getSeller().getFax()));

        TextView sellerLocationText = v.findViewById(R.id.sellerLocationText);
        // Seller location is set as is, with no dash fallback.
        sellerLocationText.setText(diamond.getSeller().getLocation());

        String ratingText = "-";
        if (diamond.getSeller().getRatingPercent() != null) {
            // Rating percent is a fraction scaled by 100 and followed by the total count, for
            // example 0.98 and 120 give "98%/120".
            ratingText = String.format("%s%%/%s",
                    NumberUtils.formatUpToTwoDecimals(diamond.getSeller().getRatingPercent() * 100),
                    NumberUtils.formatUpToTwoDecimals(diamond.getSeller().getTotalRating()));
        }
        TextView ratingTextView = v.findViewById(R.id.ratingText);
        ratingTextView.setText(ratingText);
    }

    /**
     * Fills the show-specific contact block. Booth location and number are joined as "Hall - 12"
     * when both exist, or one is used alone; when both are null the booth text is left as the
     * layout set it.
     */
    public final void bindShowListingSeller(View view) {
        TextView boothLocation = view.findViewById(R.id.booth_location);
        TextView contactName = view.findViewById(R.id.contact_name);
        TextView contactNumber = view.findViewById(R.id.contact_phone_number);

        String boothLocationStringBuilder = diamond.getShowListingSeller().getBoothLocation();
        String boothNumber = diamond.getShowListingSeller().getBoothNumber();
        if (boothLocationStringBuilder != null && boothNumber != null) {
            boothLocation.setText(String.format("%s - %s", boothLocationStringBuilder, boothNumber));
        } else if (boothLocationStringBuilder != null) {
            boothLocation.setText(boothLocationStringBuilder);
        } else if (boothNumber != null) {
            boothLocation.setText(boothNumber);
        }

        contactName.setText(diamond.getShowListingSeller().getContactName());
        contactNumber.setText(diamond.getShowListingSeller().getContactPhone());

        TextView title = view.findViewById(R.id.contactDetailsTitle);
        title.setText(diamond.getShowListingSeller().getCompany());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are read here, before onCreateView, because the bind methods need the diamond.
        Bundle args = this.getArguments();
        if (args != null) {
            diamond = (Diamond) args.getSerializable("arg_diamond");
        }
        featureFlags = UserInfoProvider.getCurrentUserInformation(requireContext());

        // Runs on every onCreate, so a recreated fragment logs the view event again.
        StorageFactory.openSession(requireContext()).trackEvent(new DiamondListingEvent(
                "Show Diamond View",
                diamond,
                UserInfoProvider.getCurrentUserInformation(requireContext()),
                UserInfoProvider.getAuthDataSource(requireContext()),
                false));
    }
}
