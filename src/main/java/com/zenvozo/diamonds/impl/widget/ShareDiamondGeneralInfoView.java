/*
 * Fills a share card with a diamond's grading details. The constructor inflates the layout and
 * looks up each image and text view once into final fields. bindDiamond then writes one
 * DiamondFormatter result into each field, so it can be called again to show another diamond. The
 * lab subtitle is hidden when the lab name is null or empty and made visible again otherwise.
 */
package com.zenvozo.diamonds.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvozo.core.utils.FormatStrings;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.impl.R;

import app.diamonds.format.DiamondFormatter;

public class ShareDiamondGeneralInfoView extends FrameLayout {

    public final ImageView shapeImage;
    public final TextView titleText;
    public final TextView subTitleText;
    public final TextView shapeText;
    public final TextView sizeText;
    public final TextView colorText;
    public final TextView clarityText;
    public final TextView cutText;
    public final TextView polishText;
    public final TextView symmetryText;
    public final TextView fluorescenceText;
    public final TextView treatmentsText;
    public final TextView tableText;
    public final TextView ratioText;
    public final TextView depthText;
    public final TextView measurementsText;

    /**
     * The shorter constructors pass zero defaults down the chain, so all setup happens in the
     * four-argument one.
     */
    public ShareDiamondGeneralInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShareDiamondGeneralInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ShareDiamondGeneralInfoView(Context context, AttributeSet attrs, int defStyleAttr,
                                       int defStyleRes) {
        // The four-argument FrameLayout constructor is available only from API 21.
        super(context, attrs, defStyleAttr, defStyleRes);

        // Inflating with `this` as the parent attaches the layout as a child and returns this
        // view, so the lookups below search within it.
        View root = inflate(getContext(), R.layout.view_diamond_details_share_main_info, this);

        shapeImage = root.findViewById(R.id.diamondShapeImage);
        titleText = root.findViewById(R.id.diamondTitleText);
        subTitleText = root.findViewById(R.id.diamondSubTitleText);

        shapeText = root.findViewById(R.id.shapeText);
        sizeText = root.findViewById(R.id.sizeText);
        colorText = root.findViewById(R.id.colorText);
        clarityText = root.findViewById(R.id.clarityText);
        cutText = root.findViewById(R.id.cutText);
        polishText = root.findViewById(R.id.polishText);
        symmetryText = root.findViewById(R.id.symmetryText);
        fluorescenceText = root.findViewById(R.id.fluorescenceText);
        treatmentsText = root.findViewById(R.id.treatmentsText);
        tableText = root.findViewById(R.id.tableText);
        ratioText = root.findViewById(R.id.ratioText);
        depthText = root.findViewById(R.id.depthText);
        measurementsText = root.findViewById(R.id.measurementsText);
    }

    /**
     * Expects a non-null diamond with a non-null lab object, because both are dereferenced without
     * checks. Each field is formatted on its own, so one label does not depend on another.
     */
    public void bindDiamond(Diamond diamond) {
        shapeImage.setImageResource(DiamondFormatter.getIconResId(diamond, getContext()));
        titleText.setText(DiamondFormatter.formatTitle(diamond));

        // The subtitle depends only on whether the lab name is present; setting VISIBLE in the
        // other branch undoes an earlier hide when a view is rebound.
        if (FormatStrings.isNullOrEmpty(diamond.getLab().getLab())) {
            subTitleText.setVisibility(GONE);
        } else {
            subTitleText.setText(DiamondFormatter.formatSubTitle(diamond));
            subTitleText.setVisibility(VISIBLE);
        }

        shapeText.setText(DiamondFormatter.formatShape(diamond));
        polishText.setText(DiamondFormatter.polish(diamond));
        sizeText.setText(DiamondFormatter.formatCarat(diamond));
        symmetryText.setText(DiamondFormatter.symmetry(diamond));
        colorText.setText(DiamondFormatter.colorOf(diamond));
        fluorescenceText.setText(DiamondFormatter.formatFluorescence(diamond));
        clarityText.setText(DiamondFormatter.formatClarity(diamond));
        cutText.setText(DiamondFormatter.cut(diamond));
        treatmentsText.setText(DiamondFormatter.treatment(diamond));
        depthText.setText(DiamondFormatter.formatDepth(diamond));
        tableText.setText(DiamondFormatter.formatTable(diamond));
        measurementsText.setText(DiamondFormatter.formatMeasurements(diamond));
        ratioText.setText(DiamondFormatter.formatRatio(diamond));
    }
}
