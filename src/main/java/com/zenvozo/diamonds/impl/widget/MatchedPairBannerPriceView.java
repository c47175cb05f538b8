/*
 * Fills a two-line price banner for a matched pair of diamonds. The constructors chain to the
 * four-argument form, which inflates item_matched_pair_price into this FrameLayout and keeps its
 * two text views. bindPrices then writes the average price per carat and the total price, each
 * through its own formatter. It writes a dash instead when a value is missing or zero.
 */
package com.zenvozo.diamonds.impl.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.diamonds.api.data.models.DiamondPair;
import com.zenvozo.diamonds.impl.R;

import app.diamonds.format.DiamondFormatter;

public class MatchedPairBannerPriceView extends FrameLayout {
    public final TextView avgPricePerCaratView;
    public final TextView totalPriceView;

    public MatchedPairBannerPriceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MatchedPairBannerPriceView(
            @NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * The four-argument FrameLayout constructor exists only from API level 21 on.
     */
    public MatchedPairBannerPriceView(
            @NonNull Context context,
            @Nullable AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        View inflated = View.inflate(getContext(), R.layout.item_matched_pair_price, this);
        avgPricePerCaratView = inflated.findViewById(R.id.tv_matched_pair_avg_price_per_carat);
        totalPriceView = inflated.findViewById(R.id.tv_matched_pair_total_price);
    }

    public void bindPrices(DiamondPair matchedPairBanner) {
        // Null and zero are treated alike: an average of 0 or 0.0 shows "-" rather than a
        // formatted zero.
        if (matchedPairBanner.getAvgPrice() != null && matchedPairBanner.getAvgPrice().doubleValue() != 0) {
            final String formattedAvgPrice = NumberUtils.formatWholeNumber(matchedPairBanner.getAvgPrice());
            avgPricePerCaratView.setText(getContext().getString(R.string.avg_per_carat_with_placeholder, formattedAvgPrice));
        } else {
            avgPricePerCaratView.setText("-");
        }

        if (matchedPairBanner.getTotalPrice() != null && matchedPairBanner.getTotalPrice().doubleValue() != 0) {
            // The total uses DiamondFormatter.formatValue while the average uses
            // NumberUtils.formatWholeNumber, so the two lines can be formatted differently.
            String formattedTotalPrice = DiamondFormatter.formatValue(
                matchedPairBanner.getTotalPrice()
			);
            totalPriceView.setText(getContext().getString(R.string.total_price_with_placeholder, formattedTotalPrice));
        } else {
            totalPriceView.setText("-");
        }
    }
}
