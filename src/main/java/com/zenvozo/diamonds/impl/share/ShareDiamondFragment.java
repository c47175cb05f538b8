/*
 * Shows one diamond's price range on the share screen. newInstance stores the PriceRange in the
 * fragment arguments, and onCreate reads it back into diamond before the base class builds the
 * view and calls createPresenter. The presenter later passes loaded data to onDataLoaded, which
 * binds the wrapped Diamond into the info view that createShareView inflated.
 */
package com.zenvozo.diamonds.impl.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import app.calculator2.PriceRange;
import app.ui.presenter.DiamondSharePresenter;
import app.ui.presenter.Presenter;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.impl.R;
import com.zenvozo.diamonds.impl.widget.ShareDiamondInfoView;
import userinfo.UserInfoProvider;

public class ShareDiamondFragment extends ShareFragment<PriceRange<Diamond>> {

    /**
     * Bundle key used by both newInstance and onCreate; if they used different keys, onCreate
     * would leave diamond null.
     */
    private static final String PRICE_RANGE_DIAMOND_ARGUMENT = "diamond argument";

    public ShareDiamondInfoView diamondInfoView;
    public PriceRange<Diamond> diamond;

    /**
     * Create new instance of {@link ShareDiamondFragment} containing data for given {@link PriceRange<Diamond>}
     *
     * @param diamondPairPriceRange diamond to show
     * @return new instance of {@link ShareDiamondFragment}
     */
    public static ShareDiamondFragment newInstance(PriceRange<Diamond> diamondPairPriceRange) {
        ShareDiamondFragment fragment = new ShareDiamondFragment();

        Bundle args = new Bundle();
        // The range travels in the arguments Bundle, so it is restored when the system recreates
        // the fragment.
        args.putSerializable(PRICE_RANGE_DIAMOND_ARGUMENT, diamondPairPriceRange);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View createShareView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        View diamondView = inflater.inflate(R.layout.item_share_diamond, viewGroup, false);

        // Kept for onDataLoaded. It is looked up inside the inflated item, not in the outer share
        // layout.
        diamondInfoView = diamondView.findViewById(R.id.share_diamond_info_container);

        return diamondView;
    }

    @Override
    public Presenter createPresenter() {
        return new DiamondSharePresenter(
                this,
                diamond,
                UserInfoProvider.getUserInfo(requireContext())
        );
    }

    @Override
    public void onDataLoaded(PriceRange<Diamond> diamondPriceRange) {
        // Only the wrapped Diamond is bound here.
        diamondInfoView.bindDiamond(diamondPriceRange.getValue());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments, diamond stays null and createPresenter passes null to the presenter.
        if (getArguments() != null) {
            diamond = (PriceRange<Diamond>) getArguments().getSerializable(PRICE_RANGE_DIAMOND_ARGUMENT);
        }
    }
}
