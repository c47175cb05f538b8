/*
 * Renders one Diamond's details into the view_matched_pairs_diamond_info layout. Each private
 * setUp method fills one section: media, grading, prices, report, video and certificate links,
 * measurements, and lot details. Each one looks up child views by id, so the layout must already
 * be inflated, which every constructor does through inflateContent. Missing values show as "-",
 * either through orDash or through explicit null checks. Link rows are dimmed to 0.3 alpha when
 * their URL is absent; when present, their clicks go to actionsCallback.onUrlOpen with an empty
 * title, while media clicks go to the two listener fields, so all three must be set before the
 * user can click.
 */
package com.zenvozo.diamonds.impl.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.zenvozo.core.utils.CollectionUtils2;
import com.zenvozo.core.utils.FormatStrings;
import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.impl.R;

import app.diamonds.format.DiamondFormatter;

import app.ui.callbacks.PairListener;
import app.ui.callbacks.SelectionListener;

import app.util.DateUtils;

import app.export.CopyStockNumberAction;

import app.storage.StorageFactory;

import userinfo.UserInfoProvider;

import java.util.Collections;
import java.util.Locale;
import java.util.Set;

import z10.i0_2;

public class MatchedPairsDiamondInfoView extends FrameLayout {

    /**
     * Receives every URL open from the report-check, video and certificate rows; it is called
     * directly, so it must be set through setDiamondActionsCallback first.
     */
    public DiamondActionsCallback actionsCallback;
    public SelectionListener diamondImageClickListener;
    public PairListener openDiamondUrlListener;
    public FragmentActivity fragmentActivity;
    /**
     * Selects the rule in setUpViewReportSection: when true, a cert-file flag plus a non-empty
     * certificate URL enables the row; when false, a non-empty lab name is also required.
     */
    public boolean showAllCertLinks;

    /**
     * Chains with defStyleAttr 0 and then defStyleRes 0 down to the four-argument constructor, so
     * every construction path inflates the layout once.
     */
    public MatchedPairsDiamondInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchedPairsDiamondInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Inflating here guarantees that the findViewById lookups in the setUp methods find the
     * layout's children.
     */
    public MatchedPairsDiamondInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateContent();
    }

    /**
     * TextUtils.isEmpty covers both null and "", so a null polish and an empty polish both display
     * as "-".
     */
    public final String orDash(String text) {
        return TextUtils.isEmpty(text)? "-": text;
    }

    /**
     * Passes the diamond to the media viewer together with two lambdas that route an image click
     * and a title/value pair to handleImageClick and openDiamondUrl.
     */
    private void setUpDiamondImages(Diamond diamond) {
        DiamondMediaScrollViewer mediaScrollViewer = findViewById(R.id.media_scroll_viewer);
        mediaScrollViewer.showDiamond(diamond,
                imageUrl -> handleImageClick(imageUrl),
                (textTitle, textValue) -> openDiamondUrl(textTitle, textValue));
    }

    /**
     * The title is size, then "ct", then shape; for example, size 1.02 and shape Round give
     * "1.02ct Round".
     */
    private void setUpGeneralInfo(Diamond diamond) {
        ((ImageView)findViewById(R.id.diamondShapeImage)).setImageResource(DiamondFormatter.getShapeImageResource(diamond, getContext()));

        ((TextView)findViewById(R.id.diamondTitleText)).setText(String.format("%sct %s", diamond.getSize(), diamond.getShape()));
        TextView diamondSubTitleText = findViewById(R.id.diamondSubTitleText);
        // The subtitle is hidden when the lab name is null or empty. Otherwise it shows the lab
        // and the certificate number, with a null number becoming "", so lab "L" with no number
        // shows "L " with a trailing space.
        if (FormatStrings.isNullOrEmpty(diamond.getLab().getLab())) {
            diamondSubTitleText.setVisibility(GONE);
        } else {
            diamondSubTitleText.setVisibility(VISIBLE);
            diamondSubTitleText.setText(String.format("%s %s", diamond.getLab().getLab(),
                    diamond.getCertificateNumber() != null ? diamond.getCertificateNumber() : ""));
        }

        ((TextView)findViewById(R.id.shapeText)).setText(orDash(diamond.getShape()));
        ((TextView)findViewById(R.id.polishText)).setText(orDash(diamond.getPolish()));
        ((TextView)findViewById(R.id.sizeText)).setText(NumberUtils.formatUpToTwoDecimals(diamond.getSize()));
        ((TextView)findViewById(R.id.symmetryText)).setText(orDash(diamond.getSymmetry()));
        // The color text is assembled from the color grade and the fancy color's intensity, its
        // overtones joined with an empty default, and its dominant and secondary colors, all
        // passed to joinNonEmptyVarargs; an empty result shows "-".
        String color = FormatStrings.joinNonEmptyVarargs(diamond.getColor(),
                diamond.getFancyColor().getIntensity(),
                CollectionUtils2.joinStringsOrDefault(diamond.getFancyColor().getOvertones(), ""),
                diamond.getFancyColor().getDominantColor(),
                diamond.getFancyColor().getSecondaryColor());
        ((TextView)findViewById(R.id.colorText)).setText(orDash(color));

        // Fluorescence combines the long titles for intensity and color in the same way, falling
        // back to "-".
        String fluorescence = FormatStrings.joinNonEmptyVarargs(diamond.getFluorecence().getIntensityLongTitle(),
                diamond.getFluorecence().getColorLongTitle());
        ((TextView)findViewById(R.id.fluorescenceText)).setText(orDash(fluorescence));
        ((TextView)findViewById(R.id.clarityText)).setText(orDash(diamond.getClarity()));
        ((TextView)findViewById(R.id.labText)).setText(orDash(diamond.getLab().getLab()));
        ((TextView)findViewById(R.id.cutText)).setText(orDash(diamond.getCut()));
        ((TextView)findViewById(R.id.treatmentsText)).setText(orDash(CollectionUtils2.joinStringsOrDefault(diamond.getTreatments(), "")));
        ((TextView)findViewById(R.id.tv_origin)).setText(orDash(diamond.getSellerOrigin()));
    }

    /**
     * Each price is "$" plus NumberUtils.formatWholeNumber, or "-" when the value is null; the
     * cash prices below follow the same pattern.
     */
    private void setUpPriceInfo(Diamond diamond) {
        ((TextView)findViewById(R.id.pricePerCaratText)).setText(diamond.getPrice().getPricePerCarat() == null? "-" : "$" + NumberUtils.formatWholeNumber(diamond.getPrice().getPricePerCarat()));
        // The list discount has three cases: null shows "-", exactly 0 shows the R.string.list
        // text, and anything else is treated as a fraction times 100 with one decimal, so -0.253
        // becomes "-25.3%". Locale.ENGLISH keeps the decimal separator a dot on every device
        // locale.
        if (diamond.getPrice().getListDiscount() == null){
            ((TextView)findViewById(R.id.priceRapListText)).setText("-");
        } else if (diamond.getPrice().getListDiscount() == 0){
            ((TextView)findViewById(R.id.priceRapListText)).setText(R.string.list);
        } else{
            ((TextView)findViewById(R.id.priceRapListText)).setText(String.format(Locale.ENGLISH, "%.1f%%", diamond.getPrice().getListDiscount() * 100));
        }
        ((TextView)findViewById(R.id.priceTotalText)).setText(diamond.getPrice().getTotalPrice() == null? "-" : "$" + NumberUtils.formatWholeNumber(diamond.getPrice().getTotalPrice()));

        ((TextView)findViewById(R.id.cashPricePerCaratText)).setText(diamond.getPrice().getCashPricePerCarat() == null? "-" : "$" + NumberUtils.formatWholeNumber(diamond.getPrice().getCashPricePerCarat()));
        // Cash discount uses the same three-way rule as the list discount above.
        if (diamond.getPrice().getCashListDiscount() == null){
            ((TextView)findViewById(R.id.cashPriceRapListText)).setText("-");
        } else if (diamond.getPrice().getCashListDiscount() == 0){
            ((TextView)findViewById(R.id.cashPriceRapListText)).setText(R.string.list);
        } else{
            ((TextView)findViewById(R.id.cashPriceRapListText)).setText(String.format(Locale.ENGLISH, "%.1f%%", diamond.getPrice().getCashListDiscount() * 100));
        }
        ((TextView)findViewById(R.id.cashPriceTotalText)).setText(diamond.getPrice().getCashTotalPrice() == null? "-" : "$" + NumberUtils.formatWholeNumber(diamond.getPrice().getCashTotalPrice()));
    }

    /**
     * The row is fully opaque and gets a click listener only when a report-check URL exists;
     * otherwise it is drawn at 0.3 alpha.
     */
    private void setUpReportCheckSection(Diamond diamond) {
        View reportCheckLayout = findViewById(R.id.reportCheckLayout);
        if (!TextUtils.isEmpty(diamond.getReportCheckURL())) {
            reportCheckLayout.setAlpha(1f);
            reportCheckLayout.setOnClickListener(view -> onReportCheckClick(diamond, view));
        } else {
            reportCheckLayout.setAlpha(0.3f);
        }
    }

    /**
     * Forwards the report-check URL to the actions callback with an empty title.
     */
    private void onReportCheckClick(Diamond diamond, View view) {
        actionsCallback.onUrlOpen("", diamond.getReportCheckURL());
    }

    /**
     * Same enable/dim rule as the report-check row, keyed on the files' video link.
     */
    private void setUpVideoSection(Diamond diamond) {
        View videoLayout = findViewById(R.id.videoLayout);
        if (!TextUtils.isEmpty(diamond.getFiles().getVideoLink())) {
            videoLayout.setAlpha(1f);
            videoLayout.setOnClickListener(view -> onVideoClick(diamond, view));
        } else {
            videoLayout.setAlpha(0.3f);
        }
    }

    /**
     * Forwards the video link to the actions callback with an empty title.
     */
    private void onVideoClick(Diamond diamond, View view) {
        actionsCallback.onUrlOpen("", diamond.getFiles().getVideoLink());
    }

    /**
     * Both branches dim the row to 0.3 unless the diamond has a cert file and a non-empty
     * certificate URL; the branch for false showAllCertLinks also requires a non-empty lab name.
     */
    private void setUpViewReportSection(Diamond diamond) {
        View viewReportLayout = findViewById(R.id.viewReportLayout);
        if (showAllCertLinks){
            if (diamond.getFiles().isHasCertFile() && diamond.getFiles().getCertificateURL() != null && !diamond.getFiles().getCertificateURL().isEmpty()){
                viewReportLayout.setAlpha(1f);
                viewReportLayout.setOnClickListener(view -> onViewReportClick(diamond, view));
            } else {
                viewReportLayout.setAlpha(.3f);
            }
        } else {
            // Each null check sits before its isEmpty call, so the && short-circuit avoids calling
            // isEmpty on a null lab or URL.
            if (diamond.getFiles().isHasCertFile() && diamond.getLab().getLab() != null && !diamond.getLab().getLab().isEmpty() && diamond.getFiles().getCertificateURL() != null && !diamond.getFiles().getCertificateURL().isEmpty()) {
                viewReportLayout.setAlpha(1f);
                viewReportLayout.setOnClickListener(view -> onLabCertClick(diamond, view));
            } else {
                viewReportLayout.setAlpha(0.3f);
            }
        }
    }

    /**
     * Used when showAllCertLinks is true; opens the certificate URL with an empty title.
     */
    private void onViewReportClick(Diamond diamond, View view) {
        actionsCallback.onUrlOpen("", diamond.getFiles().getCertificateURL());
    }

    /**
     * Used on the lab-required branch; it opens the same certificate URL as onViewReportClick.
     */
    private void onLabCertClick(Diamond diamond, View view) {
        actionsCallback.onUrlOpen("", diamond.getFiles().getCertificateURL());
    }

    private void setUpAdditionalInfo(Diamond diamond) {
        ((TextView)findViewById(R.id.depthText)).setText(diamond.getDepthPercent() == null? "-" : NumberUtils.formatUpToTwoDecimals(diamond.getDepthPercent()) + "%");
        ((TextView)findViewById(R.id.tableText)).setText(diamond.getTablePercent() == null? "-" : NumberUtils.formatUpToTwoDecimals(diamond.getTablePercent()) + "%");
        // isEmpty is called on the result directly, so formatMeasurements must return a non-null
        // string here; an empty string shows "-".
        String measurements = DiamondFormatter.formatMeasurements(diamond);
        ((TextView)findViewById(R.id.measurementsText)).setText(measurements.isEmpty() ? "-" : measurements);
        String culet = FormatStrings.joinNonEmptyVarargs(diamond.getCulet().getSize(), diamond.getCulet().getCondition());
        ((TextView)findViewById(R.id.culetText)).setText(orDash(culet));

        String girdle;
        // Girdle picks a range. If min and max are both present and equal, it shows one value; if
        // they differ, it shows "min - max", for example "Thin - Medium". If only one is present,
        // it shows that one, and if neither is present it shows "-".
        if (!TextUtils.isEmpty(diamond.getGirdle().getGirdleMin()) && !TextUtils.isEmpty(diamond.getGirdle().getGirdleMax())) {
            girdle = diamond.getGirdle().getGirdleMin().equals(diamond.getGirdle().getGirdleMax()) ?
                    diamond.getGirdle().getGirdleMin() :
                    String.format("%s - %s", diamond.getGirdle().getGirdleMin(), diamond.getGirdle().getGirdleMax());
        } else if (!TextUtils.isEmpty(diamond.getGirdle().getGirdleMin())) {
            girdle = diamond.getGirdle().getGirdleMin();
        } else if (!TextUtils.isEmpty(diamond.getGirdle().getGirdleMax())) {
            girdle = diamond.getGirdle().getGirdleMax();
        } else {
            girdle = "-";
        }
        // The percent gets a space before the sign, so 3.5 becomes "3.5 %"; a null percent gives
        // "" rather than "-".
        String girdlePercent = diamond.getGirdle().getGirdlePercent() == null ? "" : String.format("%s %%", diamond.getGirdle().getGirdlePercent());
        ((TextView)findViewById(R.id.girdleText)).setText(FormatStrings.joinNonEmptyVarargs(girdle, diamond.getGirdle().getGirdleCondition(), girdlePercent));

        // Crown height gets " %" and the angle gets a degree sign; a null part becomes null before
        // the join, so height 15 and angle 34.5 give the parts "15 %" and "34.5°", and an empty
        // join shows "-".
        String crownAngle = diamond.getCrown().getCrownAngle() == null? null: NumberUtils.formatUpToTwoDecimals(diamond.getCrown().getCrownAngle()) + "°";
        String crown = FormatStrings.joinNonEmptyVarargs(diamond.getCrown().getCrownHeight() == null? null: String.format("%s %%", diamond.getCrown().getCrownHeight()), crownAngle);
        ((TextView)findViewById(R.id.crownText)).setText(crown.isEmpty()? "-": crown);

        // Pavilion is built by hand. ", " is appended to the angle only when a depth follows, and
        // the depth is concatenated raw with "%" and no space. So angle 40.8 and depth 43 give
        // "40.8°, 43%", depth alone gives "43%", and neither gives "-".
        String pavilionAngle = "";
        if (diamond.getPavilion().getPavilionAngle() != null) {
            pavilionAngle = NumberUtils.formatUpToTwoDecimals(diamond.getPavilion().getPavilionAngle())
                    + "°";
        }
        String pavilionDepth = "";
        if (diamond.getPavilion().getPavilionDepth() != null) {
            if (!pavilionAngle.equals("")) {
                pavilionAngle += ", ";
            }
            pavilionDepth = "" + diamond.getPavilion().getPavilionDepth() + "%";
        }
        String pavilion = pavilionAngle + pavilionDepth;
        ((TextView)findViewById(R.id.pavilionText)).setText(pavilion.equals("") ? "-" : pavilion);
        ((TextView)findViewById(R.id.treatmentText)).setText(CollectionUtils2.joinStringsOrDefault(diamond.getTreatments(), "-"));
        ((TextView)findViewById(R.id.inscriptionText)).setText(orDash(diamond.getLaserInscription()));
        ((TextView)findViewById(R.id.starLengthText)).setText(diamond.getStarLength() == null? "-": NumberUtils.formatUpToTwoDecimals(diamond.getStarLength()));
        ((TextView)findViewById(R.id.ratioText)).setText(diamond.getMeasurements().getRatio() == null? "-": NumberUtils.formatWithDecimals(diamond.getMeasurements().getRatio(), 3));
        ((TextView)findViewById(R.id.inclusionText)).setText(orDash(diamond.getInclusionsFull()));
        ((TextView)findViewById(R.id.shadeText)).setText(orDash(diamond.getShade()));
        ((TextView)findViewById(R.id.brandText)).setText(orDash(diamond.getBrand()));
        ((TextView)findViewById(R.id.keyToSymbolText)).setText(CollectionUtils2.joinStringsOrDefault(diamond.getLab().getKeyToSymbols(), "-"));
        ((TextView)findViewById(R.id.customerCommentText)).setText(orDash(diamond.getMemberComment()));
        ((TextView)findViewById(R.id.reportCommentText)).setText(orDash(diamond.getComment()));
    }

    /**
     * View.inflate with this as the root attaches the layout's views to this frame; calling it
     * again would attach another copy.
     */
    public final void inflateContent() {
        inflate(getContext(), R.layout.view_matched_pairs_diamond_info, this);
    }

    /**
     * Serves as the media viewer's image-click lambda; diamondImageClickListener must be set
     * through setOnDiamondImageClick before any click.
     */
    private i0_2 handleImageClick(String imageUrl) {
        diamondImageClickListener.onSelected(imageUrl);
        return i0_2.a;
    }

    /**
     * Serves as the media viewer's title/value lambda; openDiamondUrlListener must be set through
     * setOnOpenDiamondUrl beforehand.
     */
    private i0_2 openDiamondUrl(String title, String value) {
        this.openDiamondUrlListener.onValuesChanged(title, value);
        return i0_2.a;
    }

    public void setDiamondActionsCallback(DiamondActionsCallback actionsCallback) {
        this.actionsCallback = actionsCallback;
    }

    public void setOnDiamondImageClick(SelectionListener diamondImageClickListener) {
        this.diamondImageClickListener = diamondImageClickListener;
    }

    public void setOnOpenDiamondUrl(PairListener openDiamondUrlListener){
        this.openDiamondUrlListener = openDiamondUrlListener;
    }

    /**
     * The lot number inserts the diamond ID into a string resource, and the update date is
     * formatted by DateUtils before orDash. getLocation().toString() requires a non-null location.
     */
    private void setUpDiamondLotDetails(Diamond diamond) {
        ((TextView)findViewById(R.id.lotNumberText)).setText( getContext().getString(R.string.diamond_details_lot_number, String.valueOf(diamond.getDiamondID())));
        ((TextView)findViewById(R.id.stockNumberText)).setText(orDash(diamond.getVendorStocknumber()));
        ((TextView)findViewById(R.id.updatedText)).setText(orDash(DateUtils.formatFullDateTime(diamond.getDateUpdated())));
        ((TextView)findViewById(R.id.availabilityText)).setText(orDash(diamond.getAvailabilityTitle()));
        ((TextView)findViewById(R.id.lotLocationText)).setText(orDash(diamond.getLocation().toString()));

        // Setup copy stock # button.
        TextView copyStockButton = findViewById(R.id.copy_stock_to_clipboard);

        // The whole copy label becomes a single ClickableSpan, so the TextView behaves like an
        // underlined link button.
        String wholeText = getContext().getString(R.string.copy_to_clipboard);
        SpannableString spannableString = new SpannableString(wholeText);

        // A tap copies the vendor stock number as plain text labelled "Stock #", shows a long
        // toast, then saves a CopyStockNumberAction for this diamond with the current user info
        // through a storage session.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Stock #", diamond.getVendorStocknumber());
                clipboard.setPrimaryClip(clip);

                Toast.makeText(getContext(), R.string.stock_number_copied_to_clipboard, Toast.LENGTH_LONG).show();

                // The action takes a set of lot IDs, so this diamond's ID is wrapped as a
                // one-element set; longValue unboxes it, so a null ID would throw here.
                Set<Long> lotIds = Collections.singleton(diamond.getDiamondID().longValue());
                StorageFactory.openSession(getContext()).save(new CopyStockNumberAction(lotIds, UserInfoProvider.getUserInfo(getContext())));
            }

            // Keeps the span's default link styling from super and forces the underline on.
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }
        };
        // Spanning index 0 to the full length makes a tap anywhere on the label trigger the copy.
        spannableString.setSpan(clickableSpan, 0, wholeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        copyStockButton.setText(spannableString);
        // LinkMovementMethod routes touch events to the ClickableSpan; without it, the span draws
        // but onClick never fires.
        copyStockButton.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setParentActivity(FragmentActivity parentActivity) {
        this.fragmentActivity = parentActivity;
    }

    /**
     * The single URL-opening hook; every call from this view passes an empty title.
     */
    public interface DiamondActionsCallback {
        void onUrlOpen(String title, String url);
    }
}
