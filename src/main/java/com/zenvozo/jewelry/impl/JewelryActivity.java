/*
 * Hosts the jewelry screens in one activity and picks a fragment for fragment_container from the
 * launching intent. The static intent factories write boolean and id extras under the key
 * constants, and onCreate reads the same extras to set the toolbar title. A MaintenanceViewModel
 * then drives the screen: its loading flag feeds the progress overlay, and each state either shows
 * the maintenance group or shows the container and adds a fragment. That fragment comes first from
 * a deep-link path in the intent data and otherwise from the extras. Fragments can fill the
 * replaceable toolbar through replaceToolBarWith, and back presses go first to a fragment
 * implementing BackPressHandler.
 */
package com.zenvozo.jewelry.impl;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.callback2.ItemSelectionListener;
import app.callback2.MaintenanceViewModel;
import app.callback2.MaintenanceViewModelFactory;

import app.core.refresh.Refreshable;
import app.jewelry.binding.ActivityJewelryBinding;
import jewelry2.MaintenanceStatus;
import app.jewelry4.JewelrySearch;
import app.jewelry4.LotDetails;
import app.ui.BackPressHandler;
import app.ui.ToolbarHost;
import app.ui.ViewExtensionsKt;

import com.zenvozo.base.presentation.BaseActivity;
import com.zenvozo.core.utils.FragmentUtils;
import com.zenvozo.jewelry.impl.details.JewelryDetailsFragment;
import com.zenvozo.jewelry.impl.filters.JewelryFiltersFragment;
import com.zenvozo.jewelry.impl.list.JewelryFragment;
import com.zenvozo.jewelry.impl.upload.JewelryUploadEditFragment;

import jewelry.Jewelry;

import zenvozo.diamonds.di.DiamondDependencies;

public class JewelryActivity extends BaseActivity implements ToolbarHost, ItemSelectionListener, Refreshable {
    /**
     * Extra keys shared by the intent factories, onCreate and showInitialFragment; a reader using
     * getBoolean sees false for a key that was never put.
     */
    private static final String IS_MY_LISTINGS_KEY = "is_my_listings";
    private static final String JEWELRY_SEARCH_EXTRA_ID = "JEWELRY_SEARCH_EXTRA_ID";
    private static final String IS_FILTER_JEWELRY_EXTRA = "IS_FILTER_JEWELRY_EXTRA";
    private static final String IS_EDIT_KEY = "IS_EDIT_KEY";
    private static final String IS_FROM_JEWELRY_DETAILS_KEY = "IS_FROM_JEWELRY_DETAILS_KEY";
    private static final String JEWELRY_DETAILS_EXTRA_KEY = "jewelry details extra key";
    private static final String JEWELRY_DETAILS_DATA_EXTRA_KEY = "jewelry details data extra key";
    private static final String IS_UPLOAD = "is_upload";
    private static final String IS_SEARCH = "is_search";
    private static final String SEARCH_QUERY = "search_query";
    private static final String IS_FROM_TRADE_CENTER = "is_from_trade_center";
    /**
     * Inflated in onCreate; every view access in this class goes through it.
     */
    public ActivityJewelryBinding binding;
    /**
     * Obtained from ViewModelProvider in onCreate, so it outlives configuration changes of this
     * activity.
     */
    public MaintenanceViewModel viewModel;

    private void onNavigationClick(View v) {
        onBackPressed();
    }

    private void setLoading(Boolean loading) {
        ViewExtensionsKt.setVisibleOrGone(binding.flProgress, loading);
    }

    /**
     * ctne is true only when the activity was recreated from saved state, and only then is the
     * toolbar mode derived again from the loading flag after a non-maintenance state. During
     * maintenance the temporary toolbar mode is forced on.
     */
    private void applyState(boolean ctne, MaintenanceStatus state) {
        if (state.getShowMaintenanceInProgress()) {
            binding.maintenanceGroup.setVisibility(View.VISIBLE);
            binding.fragmentContainer.setVisibility(View.GONE);
            setToolbarMode(true);
        } else {
            binding.maintenanceGroup.setVisibility(View.GONE);
            binding.fragmentContainer.setVisibility(View.VISIBLE);
            // Runs on every non-maintenance state; FragmentUtils skips a fragment whose tag is
            // already in the manager, so a repeated state does not add the first fragment again.
            showDetailsOrList();
            if (ctne) refreshToolbar();
        }
    }

    /**
     * The id goes under JEWELRY_DETAILS_EXTRA_KEY, so onCreate gives this intent the
     * jewelry_details title, while showInitialFragment routes it to the edit case.
     */
    public static Intent createEditIntent(Context context, long jewelryId, boolean isFromJewelryDetails) {
        return new Intent(context, JewelryActivity.class)
                .putExtra(IS_EDIT_KEY, true)
                .putExtra(IS_FROM_JEWELRY_DETAILS_KEY, isFromJewelryDetails)
                .putExtra(JEWELRY_DETAILS_EXTRA_KEY, jewelryId);
    }

    /**
     * The search is read back with getSerializable in showInitialFragment. With isMyList true
     * onCreate gives the filter title through the my-listings branch; with false it reaches the
     * last branch, which also picks filter.
     */
    public static Intent createFilterIntent(Context context, JewelrySearch stoneSearch, boolean isMyList) {
        return new Intent(context, JewelryActivity.class)
                .putExtra(IS_FILTER_JEWELRY_EXTRA, true)
                .putExtra(JEWELRY_SEARCH_EXTRA_ID, stoneSearch)
                .putExtra(IS_MY_LISTINGS_KEY, isMyList);
    }

    /**
     * isMyList is stored under IS_FROM_TRADE_CENTER, which showInitialFragment passes as the third
     * JewelryDetailsFragment argument while the my-listings argument reads false.
     */
    public static Intent createGartaNixDetailsIntent(Context context, long jewelryId, Jewelry jewelry, boolean isMyList) {
        return new Intent(context, JewelryActivity.class)
                .putExtra(JEWELRY_DETAILS_EXTRA_KEY, jewelryId)
                .putExtra(JEWELRY_DETAILS_DATA_EXTRA_KEY, jewelry)
                .putExtra(IS_FROM_TRADE_CENTER, isMyList);
    }

    /**
     * Carries the same extras that onSelectionChanged builds by hand.
     */
    public static Intent createMyListingDetailsIntent(Context context, long jewelryId, boolean isMyList) {
        return new Intent(context, JewelryActivity.class)
                .putExtra(JEWELRY_DETAILS_EXTRA_KEY, jewelryId)
                .putExtra(IS_MY_LISTINGS_KEY, isMyList);
    }

    public static Intent createUploadIntent(Context context, boolean upload) {
        return new Intent(context, JewelryActivity.class)
                .putExtra(IS_UPLOAD, upload);
    }

    public static Intent createMyListingsIntent(Context context) {
        return new Intent(context, JewelryActivity.class)
                .putExtra(IS_MY_LISTINGS_KEY, true);
    }

    public static Intent createSearchIntent(Context context) {
        return new Intent(context, JewelryActivity.class)
                .putExtra(IS_SEARCH, true);
    }

    public static Intent createSearchQueryIntent(Context context, String diamondsSearchQuery) {
        return new Intent(context, JewelryActivity.class)
                .putExtra(IS_SEARCH, true)
                .putExtra(SEARCH_QUERY, diamondsSearchQuery);
    }

    /**
     * Pops or finishes through onBackPressed, then makes the replaceable toolbar visible again.
     */
    @Override
    public void refresh() {
        onBackPressed();
        showToolbar();
    }

    @Override
    public void clearToolBar() {
        binding.replaceableToolbar.setVisibility(View.GONE);
    }

    public final void refreshToolbar() {
        // Boolean.TRUE.equals treats a null or false loading value as not refreshing.
        boolean isRefreshing = Boolean.TRUE.equals(viewModel.getLoading2().getValue());
        setToolbarMode(isRefreshing);
    }

    /**
     * The two toolbars always get opposite flags, so true favours temporaryToolbar and false
     * favours replaceableToolbar.
     */
    public final void setToolbarMode(boolean isRefreshing) {
        ViewExtensionsKt.setVisibleOrGone(binding.replaceableToolbar, !isRefreshing);
        ViewExtensionsKt.setVisibleOrGone(binding.temporaryToolbar, isRefreshing);
    }

    /**
     * Returns (true, encodedPath) when the intent has a data Uri with a non-empty encoded path,
     * and (false, null) otherwise, so callers test first before using second.
     */
    public final Pair<Boolean, String> parseDetailsPath() {
        Uri data = getIntent().getData();
        if (data != null) {
            String encodedPath = data.getEncodedPath();
            if (!TextUtils.isEmpty(encodedPath)) {
                return Pair.create(true, encodedPath);
            }
        }
        return Pair.create(false, null);
    }

    public final void showDetailsOrList() {
        Pair<Boolean, String> stonePair = parseDetailsPath();
        if (Boolean.TRUE.equals(stonePair.first)) {
            // The lot id is the last segment of the deep link path
            String[] split = stonePair.second.split("/");
            // For a path "/jewelry/123" the split ends in "123"; a segment that is not a number
            // falls back to the initial fragment.
            String lotId = split[split.length - 1];
            long parsedLotId;
            try {
                parsedLotId = Long.parseLong(lotId);
            } catch (NumberFormatException e) {
                showInitialFragment();
                return;
            }
            // A lot id that parses from the intent data wins over any extras, and
            // showInitialFragment is not consulted.
            FragmentUtils.addFragmentNoAnimation(JewelryDetailsFragment
                    .newInstance(parsedLotId, false,
                            false, null), this, R.id.fragment_container);
        } else {
            showInitialFragment();
        }
    }

    @Override
    public void onSelectionChanged(LotDetails item, boolean isMyList) {
        // Opens the details in a new instance of this activity instead of swapping fragments here.
        Intent intent = new Intent(this, JewelryActivity.class);
        intent.putExtra(JEWELRY_DETAILS_EXTRA_KEY, item.getLotId());
        intent.putExtra(IS_MY_LISTINGS_KEY, isMyList);
        startActivity(intent);
    }

    public void showEditFragment(long jewelryId, boolean isFromJewelryDetails) {
        FragmentUtils.addFragmentNoAnimation(JewelryUploadEditFragment.newInstance(null), this, R.id.fragment_container);
    }

    /**
     * Checks the extras in a fixed priority: filter, edit, search with or without a query, my
     * listings without a details id, upload, then details id. When extras are null or no case
     * matches, no fragment is added. For example, createMyListingsIntent sets only
     * IS_MY_LISTINGS_KEY, so it reaches the fourth case and opens the my-jewelry list.
     */
    public final void showInitialFragment() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getBoolean(IS_FILTER_JEWELRY_EXTRA)) {
                FragmentUtils.addFragmentNoAnimation(JewelryFiltersFragment.newInstance(
                        (JewelrySearch) extras.getSerializable(JEWELRY_SEARCH_EXTRA_ID),
                        extras.getBoolean(IS_MY_LISTINGS_KEY)),
                        this, R.id.fragment_container);
            } else if (extras.getBoolean(IS_EDIT_KEY)) {
                showEditFragment(extras.getLong(JEWELRY_DETAILS_EXTRA_KEY), extras.getBoolean(IS_FROM_JEWELRY_DETAILS_KEY));
            } else if (extras.getBoolean(IS_SEARCH)) {
                // A search intent without a query opens the plain list with back navigation.
                if (extras.getString(SEARCH_QUERY) != null) {
                    FragmentUtils.addFragmentNoAnimation(
                            JewelryFragment.Factory
                                    .createForSearch(extras.getString(SEARCH_QUERY), true), this, R.id.fragment_container);
                } else {
                    FragmentUtils.addFragmentNoAnimation(
                            JewelryFragment.Factory
                                    .createWithBackNavigation(), this, R.id.fragment_container);
                }
            } else {
                // A my-listings flag together with a details id falls through to the details
                // fragment below, with isMyList passed as true.
                if (extras.getBoolean(IS_MY_LISTINGS_KEY) && !extras.containsKey(JEWELRY_DETAILS_EXTRA_KEY)) {
                    FragmentUtils.addFragmentNoAnimation(
                            JewelryFragment.Factory
                                    .createForMyJewelry(true), this, R.id.fragment_container);
                } else {
                    if (extras.getBoolean(IS_UPLOAD)) {
                        FragmentUtils.addFragmentNoAnimation(JewelryUploadEditFragment.newInstance(null), this, R.id.fragment_container);
                    } else {
                        if (extras.containsKey(JEWELRY_DETAILS_EXTRA_KEY)) {
                            FragmentUtils.addFragmentNoAnimation(
                                    JewelryDetailsFragment
                                            .newInstance(extras.getLong(JEWELRY_DETAILS_EXTRA_KEY),
                                                    extras.getBoolean(IS_MY_LISTINGS_KEY),
                                                    extras.getBoolean(IS_FROM_TRADE_CENTER)), this, R.id.fragment_container);
                        }
                    }
                }
            }
        }
    }

    public void showToolbar() {
        binding.replaceableToolbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to whichever fragment currently occupies fragment_container.
        final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Fragment fragmentToBack = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // A BackPressHandler fragment that returns true consumes the press. Otherwise the activity
        // finishes with zero or one back-stack entry, and with two or more the top entry is
        // popped.
        if (!(fragmentToBack instanceof BackPressHandler && ((BackPressHandler) fragmentToBack).onBackPressed())) {
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                finish();
            } else {
                getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityJewelryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // onSaveInstanceState always writes isctne as true, so this is true exactly when the
        // activity is recreated from a saved bundle.
        boolean ctne = (savedInstanceState != null) && savedInstanceState.getBoolean("isctne");

        // Title priority is search, then my listings without a details id (filter or my_jewelry),
        // upload, details id or deep-link path, and finally filter when that key exists. With no
        // extras no title is set, even for a deep link.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.getBoolean(IS_SEARCH)) {
                binding.toolbarTitle.setText(R.string.jewelry);
            } else if (extras.getBoolean(IS_MY_LISTINGS_KEY) && !extras.containsKey(JEWELRY_DETAILS_EXTRA_KEY)) {
                if (extras.containsKey(IS_FILTER_JEWELRY_EXTRA)) {
                    binding.toolbarTitle.setText(R.string.filter);
                } else {
                    binding.toolbarTitle.setText(R.string.my_jewelry);
                }
            } else if (extras.getBoolean(IS_UPLOAD)) {
                binding.toolbarTitle.setText(R.string.upload_item);
            } else if (extras.containsKey(JEWELRY_DETAILS_EXTRA_KEY) || Boolean.TRUE.equals(parseDetailsPath().first)) {
                binding.toolbarTitle.setText(R.string.jewelry_details);
            } else {
                if (extras.containsKey(IS_FILTER_JEWELRY_EXTRA)) {
                    binding.toolbarTitle.setText(R.string.filter);
                }
            }
        }
        binding.toolbarLeftButton.setOnClickListener(this::onNavigationClick);

        // The factory receives the diamond list data source, and the view model is scoped to this
        // activity.
        viewModel = new ViewModelProvider(this, new MaintenanceViewModelFactory(
                DiamondDependencies.createDiamondListDataSource(this))).get(MaintenanceViewModel.class);

        viewModel.getLoading2().observe(this, this::setLoading);
        // ctne is captured by the lambda, so every later state uses the value from this creation.
        viewModel.getState().observe(this, state -> applyState(ctne, state));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before super so it lands in the bundle that onCreate reads after recreation.
        outState.putBoolean("isctne", true);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void replaceToolBarWith(View newToolbar) {
        // Drops any earlier custom toolbar, then applies the toolbar mode again for the current
        // loading flag.
        binding.replaceableToolbar.removeAllViews();
        binding.replaceableToolbar.addView(newToolbar);
        refreshToolbar();
    }
}
