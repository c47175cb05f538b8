/*
 * Hosts the show-listing flow in one container and serves as the callback target for its
 * fragments. The first fragment is added only on a fresh start, because the fragment manager
 * restores it after recreation. Each callback adds the next screen to the same container: diamond
 * search, people search, seller details, a single diamond, or search results, all without
 * animation.
 */
package com.zenvozo.diamonds.impl.showlisting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.zenvozo.base.presentation.BaseToolbarActivity;
import com.zenvozo.core.utils.FragmentUtils;
import com.zenvozo.diamonds.api.data.models.CompanyInfo;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;
import com.zenvozo.diamonds.api.network.request.DiamondSearchSummary;
import com.zenvozo.diamonds.impl.R;

import api.response.SingleResponse;

/**
 * Implementing SellerSelectionListener satisfies the cast that ShowListingSellersFragment makes in
 * onAttach.
 */
public class ShowListingsActivity extends BaseToolbarActivity
        implements ShowListingFragment.Callbacks,
        ShowListingSellersFragment.SellerSelectionListener,
        ShowListingSearchFragment.Listener,
        ShowListingDiamondResultFragment.Listener {

    /**
     * Builds the explicit intent that opens this screen; it carries no extras.
     */
    public static Intent createIntent(final Context context) {
        return new Intent(context, ShowListingsActivity.class);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_listings);
        setToolbarContainer((ViewGroup) findViewById(R.id.toolbar));
        if (savedInstanceState == null) {
            FragmentUtils.addFragmentNoAnimation(ShowListingFragment.newInstance(),
                    this, R.id.show_listing_container);
        }
    }

    @Override
    public void openDiamondSearch() {
        FragmentUtils.addFragmentNoAnimation(ShowListingSearchFragment.newInstance(),
                this, R.id.show_listing_container);
    }

    @Override
    public void openPeopleSearch() {
        FragmentUtils.addFragmentNoAnimation(ShowListingSellersFragment.newInstance(),
                this, R.id.show_listing_container);
    }

    @Override
    public void onSellerSelected(final CompanyInfo sellerInfo) {
        FragmentUtils.addFragmentNoAnimation(ShowListingSellerDetailsFragment.newInstance(sellerInfo),
                this, R.id.show_listing_container);
    }

    @Override
    public void onLeadRequested(final Diamond diamond) {
        FragmentUtils.addFragmentNoAnimation(ShowListingDiamondFragment.newInstance(diamond),
                this, R.id.show_listing_container);
    }

    @Override
    public void onSearch(final DiamondSearch criteria, final SingleResponse<DiamondSearchSummary> searchResult) {
        // Passes both the criteria and the loaded response, so the result screen receives the
        // response together with the search that produced it.
        FragmentUtils.addFragmentNoAnimation(ShowListingDiamondResultFragment.newInstance(criteria, searchResult),
                this, R.id.show_listing_container);
    }

}
