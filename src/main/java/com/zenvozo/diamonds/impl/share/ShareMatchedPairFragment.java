/*
 * Shares a matched pair of diamonds. newInstance stores the PriceRange<DiamondPair> in the
 * arguments, and onCreate restores it into pair before the base class calls createShareView and
 * createPresenter. onDataLoaded then fills both diamond panels and the price banner. While
 * building its view, the screen also installs a common toolbar and sets its title for the pair.
 */
package com.zenvozo.diamonds.impl.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.calculator2.PriceRange;
import app.di4.SearchModule;
import app.ui.presenter.MatchedPairSharePresenter;
import app.ui.presenter.Presenter;
import com.zenvozo.diamonds.api.data.models.DiamondPair;
import com.zenvozo.diamonds.impl.R;
import com.zenvozo.diamonds.impl.widget.MatchedPairBannerPriceView;
import com.zenvozo.diamonds.impl.widget.ShareDiamondGeneralInfoView;
import userinfo.UserInfoProvider;

public class ShareMatchedPairFragment extends ShareFragment<PriceRange<DiamondPair>> {

    /**
     * Bundle key shared by newInstance and onCreate.
     */
    private static final String MATCHED_PAIR_ARGUMENT = "matched pair argument";

    public ShareDiamondGeneralInfoView diamondADetails;
    public ShareDiamondGeneralInfoView diamondBDetails;
    public MatchedPairBannerPriceView priceBannerView;
    public PriceRange<DiamondPair> pair;

    /**
     * Create instance of {@link ShareMatchedPairFragment} containing data for given {@link PriceRange<DiamondPair>}
     *
     * @param diamondPairPriceRange {@link PriceRange<DiamondPair>} to share
     * @return new instance of {@link ShareMatchedPairFragment}
     */
    public static ShareMatchedPairFragment newInstance(PriceRange<DiamondPair> diamondPairPriceRange) {
        final ShareMatchedPairFragment fragment = new ShareMatchedPairFragment();

        Bundle args = new Bundle();
        // Stored as Serializable so the pair survives when the fragment is recreated from its
        // arguments.
        args.putSerializable(MATCHED_PAIR_ARGUMENT, diamondPairPriceRange);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View createShareView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View diamondView = inflater.inflate(R.layout.view_share_matched_pair, viewGroup, false);
        // Called before the toolbar_title lookup below.
        setToolbarLayout(R.layout.view_common_toolbar);

        TextView toolbarTitle = getViewBinding().findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.share_pair_title);

        diamondADetails = diamondView.findViewById(R.id.diamond_details_a);
        diamondBDetails = diamondView.findViewById(R.id.diamond_details_b);

        priceBannerView = diamondView.findViewById(R.id.pair_price);

        return diamondView;
    }

    @Override
    public Presenter createPresenter() {
        // Unlike the single-diamond screen, this presenter also receives a price selector built by
        // SearchModule.
        return new MatchedPairSharePresenter(
                this,
                pair,
                UserInfoProvider.getUserInfo(requireContext()),
                SearchModule.createPriceSelector()
        );
    }

    @Override
    public void onDataLoaded(PriceRange<DiamondPair> matchedPairPair) {
        // Each diamond of the pair gets its own panel of the same view type. The banner below
        // takes the whole DiamondPair to show its prices.
        diamondADetails.bindDiamond(matchedPairPair.getValue().getDiamondA());
        diamondBDetails.bindDiamond(matchedPairPair.getValue().getDiamondB());

        priceBannerView.bindPrices(matchedPairPair.getValue());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            // getSerializable returns null when the key is missing, which leaves pair null for
            // createPresenter.
            pair = (PriceRange<DiamondPair>) getArguments().getSerializable(MATCHED_PAIR_ARGUMENT);
        }
    }
}
