/*
 * Hosts one diamond search screen and picks which fragment to show from the Intent extras that its
 * static factories write. The factories and onCreate share the string keys, so a key renamed in
 * one place must be renamed in the other. A request with the matched-pairs option opens the pairs
 * fragment. A request that carries both preloaded results and totals opens the results fragment
 * with that data. A request without them opens the results fragment to load its own data. A lab
 * number with no request opens the quick search. Back presses go to the current fragment first,
 * and a diamond picked in a fragment opens its details screen.
 */
package com.zenvozo.diamonds.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;

import api.response.SingleResponse;

import app.callback.ResultCallback;

import app.ui.BackPressHandler;

import com.zenvozo.base.presentation.BaseToolbarActivity;
import com.zenvozo.core.utils.FragmentUtils;
import com.zenvozo.diamonds.api.data.models.Diamond;
import com.zenvozo.diamonds.api.data.models.DiamondSearchResults;
import com.zenvozo.diamonds.api.data.models.DiamondsWithPromotions;
import com.zenvozo.diamonds.api.data.models.InventoryTotals;
import com.zenvozo.diamonds.api.data.models.PromotedDiamond;
import com.zenvozo.diamonds.api.data.models.PromotedDiamondsResult;
import com.zenvozo.diamonds.api.network.request.DiamondSearch;
import com.zenvozo.diamonds.impl.legacy.DiamondDetailsActivity;
import com.zenvozo.diamonds.impl.pairs.result.DiamondSearchMatchedPairsFragment;
import com.zenvozo.diamonds.impl.search.quick.QuickSearchResultsFragment;
import com.zenvozo.diamonds.impl.search.regular.results.DiamondsSearchResultFragment;

import java.io.Serializable;
import java.util.List;

public class DiamondsSearchResultsActivity extends BaseToolbarActivity implements ResultCallback {

    /**
     * Packs the request with preloaded results and totals. No promoted list is added, so onCreate
     * reads null for it and still passes true as the last fragment argument.
     */
    public static Intent createResultsIntent(Context context, DiamondSearch request, DiamondSearchResults results) {
        return new Intent(context, DiamondsSearchResultsActivity.class)
                .putExtra("DIAMOND_SEARCH_REQUEST_EXTRA", request)
                .putExtra("DIAMONDS_RESULTS_EXTRA", results.getSearchDiamondResponse())
                .putExtra("DIAMONDS_AGGREGATIONS", results.getDiamondSearchAggregations().getData());
    }

    /**
     * Same as createResultsIntent, plus the promoted diamonds. This assumes the promoted data is a
     * PromotedDiamondsResult; any other type makes the cast throw.
     */
    public static Intent createPromotedResultsIntent(Context context, DiamondSearch request, DiamondsWithPromotions diamondsWithPromotions) {
        return new Intent(context, DiamondsSearchResultsActivity.class)
                .putExtra("DIAMOND_SEARCH_REQUEST_EXTRA", request)
                .putExtra("DIAMONDS_RESULTS_EXTRA", diamondsWithPromotions.getDiamondsWithAggregations().getSearchDiamondResponse())
                .putExtra("DIAMONDS_AGGREGATIONS", diamondsWithPromotions.getDiamondsWithAggregations().getDiamondSearchAggregations().getData())
                .putExtra("PROMOTED_DIAMONDS_RESULTS_EXTRA",
                        (Serializable) ((PromotedDiamondsResult) diamondsWithPromotions.getPromotedDiamonds().getData()).getDiamonds());
    }

    /**
     * Carries only the request, so onCreate takes the last branch, and getBoolean returns false
     * for the missing promoted flag.
     */
    public static Intent createRequestIntent(Context context, DiamondSearch request) {
        return new Intent(context, DiamondsSearchResultsActivity.class)
                .putExtra("DIAMOND_SEARCH_REQUEST_EXTRA", request);
    }

    /**
     * Without a request extra, onCreate reaches the quick-search branch.
     */
    public static Intent createQuickSearchIntent(Context context, String labNumber) {
        return new Intent(context, DiamondsSearchResultsActivity.class)
                .putExtra("QUICK_SEARCH_LAB_NUMBER_EXTRA", labNumber);
    }

    /**
     * Same as createSearchIntentWithPromoted with the promoted flag set to false.
     */
    public static Intent createSearchIntent(Context context, DiamondSearch request) {
        return createSearchIntentWithPromoted(context, request, false);
    }

    /**
     * No results or totals are included, so the results fragment fetches its own data and uses
     * this flag to decide about promoted diamonds.
     */
    public static Intent createSearchIntentWithPromoted(Context context, DiamondSearch request, boolean showPromotedDiamonds) {
        return new Intent(context, DiamondsSearchResultsActivity.class)
                .putExtra("DIAMOND_SEARCH_REQUEST_EXTRA", request)
                .putExtra("SHOW_PROMOTED_DIAMONDS_RESULTS_EXTRA", showPromotedDiamonds);
    }

    @Override
    public void onBackPressed() {
        // A fragment in the container that implements BackPressHandler sees the press first. If it
        // returns false, the press ends there; if it returns true, or the fragment is not a
        // handler, the default back action runs.
        if (getSupportFragmentManager().findFragmentById(R.id.search_fragment) instanceof BackPressHandler) {
            if (!((BackPressHandler) getSupportFragmentManager()
                    .findFragmentById(R.id.search_fragment)).onBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before findViewById, or the toolbar container would be null.
        setContentView(R.layout.activity_diamonds_search);
        ViewGroup toolbarContainer = findViewById(R.id.toolbar);
        setToolbarContainer(toolbarContainer);

        Bundle extras = getIntent().getExtras();

        // Only a fresh start adds a fragment. After recreation the fragment manager restores the
        // existing one, and adding another here would replace it. Without extras, no fragment is
        // added.
        if (savedInstanceState == null && extras != null) {
            // A request extra takes priority over a lab number if both are present.
            if (extras.containsKey("DIAMOND_SEARCH_REQUEST_EXTRA")) {
                DiamondSearch request = (DiamondSearch) extras.getSerializable("DIAMOND_SEARCH_REQUEST_EXTRA");
                // Both of these are null when the Intent came from createRequestIntent or the
                // search factories.
                SingleResponse results = (SingleResponse) extras.getSerializable("DIAMONDS_RESULTS_EXTRA");
                InventoryTotals inventoryTotals = (InventoryTotals) extras.getSerializable("DIAMONDS_AGGREGATIONS");
                // Matched pairs take priority over any preloaded results, which are then ignored.
                if (request.getFilter().getShowOnly().isMatchedPairs()) {
                    FragmentUtils.replaceFragment(
                            DiamondSearchMatchedPairsFragment.newInstance(request),
                            this,
                            R.id.search_fragment);
                } else if (results != null && inventoryTotals != null) {
                    // Passes the preloaded data along so the fragment can show it without
                    // searching again.
                    FragmentUtils.replaceFragment(
                            DiamondsSearchResultFragment.newInstance(
                                    request, results, inventoryTotals,
                                    (List<PromotedDiamond>) extras.getSerializable("PROMOTED_DIAMONDS_RESULTS_EXTRA"),
                                    true), this, R.id.search_fragment);
                } else {
                    // The fragment runs the search itself; the promoted flag comes from the Intent
                    // or defaults to false.
                    FragmentUtils.replaceFragment(DiamondsSearchResultFragment
                                    .newInstance(request, null, null, null, extras.getBoolean("SHOW_PROMOTED_DIAMONDS_RESULTS_EXTRA")),
                            this,
                            R.id.search_fragment);
                }
            } else if (extras.containsKey("QUICK_SEARCH_LAB_NUMBER_EXTRA")) {
                // The lab number is passed through unchanged, null included.
                String labNumber = extras.getString("QUICK_SEARCH_LAB_NUMBER_EXTRA");
                FragmentUtils.replaceFragment(QuickSearchResultsFragment.newInstance(labNumber), this, R.id.search_fragment);
            }
        }
    }

    @Override
    public void onResult(Diamond diamond) {
        // Receives a diamond picked in a hosted fragment through ResultCallback and opens its
        // details screen on top of this one.
        startActivity(DiamondDetailsActivity.intentFor(this, diamond));
    }
}
