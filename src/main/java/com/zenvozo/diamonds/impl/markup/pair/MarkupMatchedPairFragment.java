/*
 * Markup screen for a matched pair of diamonds, following the same flow as the single-diamond
 * screen. The pair comes from arguments written by newInstance. The item view also installs a
 * toolbar with the pair title and shows both stones and the pair's banner price. A TotalPriceItem
 * presenter does the pricing. On target reached, the field values are parsed and sent to the host
 * as a PriceRange.
 */
package com.zenvozo.diamonds.impl.markup.pair;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.calculator2.CalculatorPresenter;
import app.calculator2.PriceRange;
import pricing.TotalPriceItem;

import com.zenvozo.core.utils.GroupedNumberParser;
import com.zenvozo.diamonds.api.data.models.DiamondPair;
import com.zenvozo.diamonds.impl.R;
import com.zenvozo.diamonds.impl.markup.MarkupFragment;
import com.zenvozo.diamonds.impl.widget.MatchedPairBannerPriceView;
import com.zenvozo.diamonds.impl.widget.ShortDiamondView;

import java.util.Objects;

import diamondmarkup.MarkupListener;

public class MarkupMatchedPairFragment extends MarkupFragment<DiamondPair> {

    public DiamondPair matchedPair;
    public MarkupListener<DiamondPair> listener;

    /**
     * Stores the pair under the same key that onCreate reads; arguments are kept by the fragment
     * manager across recreation.
     */
    public static MarkupMatchedPairFragment newInstance(DiamondPair matchedPair) {
        final MarkupMatchedPairFragment fragment = new MarkupMatchedPairFragment();
        final Bundle args = new Bundle();
        args.putSerializable("matched_pair_argument", matchedPair);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement MarkupListener; otherwise the cast throws on attach.
        listener = (MarkupListener<DiamondPair>) context;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        if (getArguments() != null) {
            matchedPair = (DiamondPair) getArguments().getSerializable("matched_pair_argument");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public View createItemView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        final View view = layoutInflater.inflate(R.layout.view_markup_matched_pair, viewGroup, false);
        // Runs inside the base onCreateView. The toolbar layout is set before the binding lookup,
        // since the title view lives in that toolbar.
        setToolbarLayout(R.layout.view_common_toolbar);
        final TextView viewTitle = getViewBinding().findViewById(R.id.toolbar_title);
        viewTitle.setText(R.string.markup_pair_title);
        final ShortDiamondView diamondAView = view.findViewById(R.id.diamond_a);
        final ShortDiamondView diamondBView = view.findViewById(R.id.diamond_b);
        final MatchedPairBannerPriceView priceView = view.findViewById(R.id.pair_price);
        // Each ShortDiamondView shows one stone of the pair; the banner below is bound to the
        // whole pair.
        diamondAView.bindDiamond(matchedPair.getDiamondA());
        diamondBView.bindDiamond(matchedPair.getDiamondB());
        priceView.bindPrices(matchedPair);
        return view;
    }

    @Override
    public CalculatorPresenter createPresenter() {
        // The presenter receives the pair and this fragment as its view.
        return new TotalPriceItem(matchedPair, this);
    }

    @Override
    public void onTargetReached(DiamondPair target) {
        final String cash = Objects.requireNonNull(cashMarkupEdit.getText()).toString();
        final String percent = Objects.requireNonNull(percentageEdit.getText()).toString();
        final String totalPrice = Objects.requireNonNull(totalPriceEdit.getText()).toString();
        // Grouped parsing because the fields may show comma-grouped numbers outside editing.
        final double cashValue = GroupedNumberParser.parseGroupedDouble(cash);
        final double percentValue = GroupedNumberParser.parseGroupedDouble(percent);
        final double totalPriceValue = GroupedNumberParser.parseGroupedDouble(totalPrice);
        // Arguments go in the order percent, cash, total, matching the single-diamond screen.
        listener.onRangeChosen(new PriceRange<>(target,
                percentValue,
                cashValue,
                totalPriceValue)
        );
    }
}
