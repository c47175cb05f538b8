/*
 * Shows a searchable, paged list of sellers and reports the chosen one to its host. onCreateView
 * sets up a RecyclerView whose adapter draws one row per seller, plus a progress row while hasMore
 * is true. Binding that progress row increments page and calls loadSellers, which asks the view
 * model for the next page and appends the result. Typing three or more characters restarts the
 * list for the new query after a one-second pause. Taps go to viewModel.selectItem, whose events
 * either pass the seller to the host or open lead registration, after which onResume selects the
 * stored seller again.
 */
package com.zenvozo.diamonds.impl.showlisting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment;
import com.zenvozo.base.presentation.widget.TextChangedWatcher;
import com.zenvozo.diamonds.api.data.models.CompanyInfo;
import com.zenvozo.diamonds.impl.R;

import app.diamonds.binding.ShowListingCompaniesBinding;
import app.di4.SearchModule;
import app.ui.EventObserver;
import kotlin.Unit;
import api.response.SingleResponse;
import app.result.FlagCount;
import app.result.Holder;
import app.sdk.SdkConfig;
import userinfo.UserInfoProvider;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Timer;
import java.util.TimerTask;

public class ShowListingSellersFragment extends BaseViewModelFragment<ListingSearchViewModel> {

    public SellerSelectionListener listener;
    public List<CompanyInfo> sellers;
    /**
     * The seller waiting for lead registration to return; it is put in the saved state so it
     * survives recreation.
     */
    public CompanyInfo pendingSeller;
    public Handler mainHandler;
    public Timer searchTimer;
    public String searchQuery;
    public boolean hasMore;
    /**
     * Guards loadSellers so that only one page request is observed at a time.
     */
    public boolean loading;
    /**
     * The 1-based page number sent to the view model; resetState sets it back to 1 for each new
     * query.
     */
    public int page = 1;

    public ShowListingCompaniesBinding binding;

    public interface SellerSelectionListener {

        void onSellerSelected(CompanyInfo companyInfo);

    }

    public static ShowListingSellersFragment newInstance() {
        return new ShowListingSellersFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the host does not implement
        // SellerSelectionListener.
        listener = (SellerSelectionListener) context;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            pendingSeller = (CompanyInfo) savedInstanceState.getSerializable("pending_seller_arg");
        }
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater,
                             final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        binding = ShowListingCompaniesBinding.inflate(inflater, container, false);
        setToolbarTitleRes(R.string.find_people);

        mainHandler = new Handler(Looper.getMainLooper());

        setupList();
        setupSearch();

        // The fields outlive the view, so a list that is already loaded is kept when only the view
        // is recreated, and it is not fetched again.
        if (sellers == null || sellers.isEmpty()) {
            resetState();
            loadSellers(true);
        }

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops any pending debounced search and any posted work, because both would touch binding
        // after it is set to null below.
        if (searchTimer != null) {
            searchTimer.cancel();
        }
        mainHandler.removeCallbacksAndMessages(null);
        binding = null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Repeats the selection with the second flag true once lead registration has returned,
        // then clears the seller so this runs only once.
        if (pendingSeller != null) {
            viewModel.selectItem(pendingSeller, true);
            pendingSeller = null;
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (pendingSeller != null) {
            outState.putSerializable("pending_seller_arg", pendingSeller);
        }
    }

    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel.getPrimaryItemData()
                .observe(getViewLifecycleOwner(), new EventObserver<>(this::onSellerPicked));
        viewModel.getSecondaryItemData()
                .observe(getViewLifecycleOwner(), new EventObserver<>(this::onLeadRequested));
    }

    @Override
    public ListingSearchViewModel createViewModel(final Bundle savedInstanceState) {
        return new ViewModelProvider(this, new ListingSearchViewModel.ListingSearchViewModelFactory(
                SearchModule.provideSearchRepository(requireContext()),
                SdkConfig.getSessionProvider(requireContext()),
                UserInfoProvider.getAuthDataSource(requireContext())))
                .get(ListingSearchViewModel.class);
    }

    private Unit onSellerPicked(final CompanyInfo seller) {
        listener.onSellerSelected(seller);
        return Unit.INSTANCE;
    }

    private Unit onLeadRequested(final CompanyInfo seller) {
        // Stored before navigating, so onResume can finish the selection when the user comes back.
        pendingSeller = seller;
        SdkConfig.getAppConfig().navigate("LEAD_REGISTER_ROUTE", requireActivity(),
                new Holder<>(new FlagCount(true, 0)));
        return Unit.INSTANCE;
    }

    @SuppressLint("NotifyDataSetChanged")
    public final void loadSellers(final boolean showLoading) {
        // A second call while a request is in flight does nothing; the debounced search clears the
        // flag first to force a new request.
        if (loading) {
            return;
        }
        loading = true;

        if (showLoading) {
            // Redraws so the progress row appears for the list that was just reset.
            Objects.requireNonNull(binding.recyclerView.getAdapter()).notifyDataSetChanged();
        }

        // LiveData delivers its latest value to a new observer, so the old observer is dropped and
        // the current value is kept; the check below compares by reference, skips that old result
        // and waits for the fresh response.
        viewModel.getSearchResultData().removeObservers(getViewLifecycleOwner());
        final Object stale = viewModel.getSearchResultData().getValue();
        viewModel.searchDiamonds(page, searchQuery);
        viewModel.getSearchResultData().observe(getViewLifecycleOwner(), response -> {
            if (response != stale) {
                onSellersLoaded(response);
            }
        });
    }

    private void onSellersLoaded(final SingleResponse<ArrayList<CompanyInfo>> response) {
        loading = false;
        // Appends rather than replaces, so pages build up; resetState supplies a new empty list
        // for a new query.
        sellers.addAll(response.getData());
        hasMore = response.getPagination().hasMore();
        binding.recyclerView.post(this::refreshAdapter);
    }

    private void refreshAdapter() {
        Objects.requireNonNull(binding.recyclerView.getAdapter()).notifyDataSetChanged();
    }

    public final void resetState() {
        sellers = new LinkedList<>();
        page = 1;
        searchQuery = "";
        hasMore = true;
    }

    public final void setupList() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(new SellerAdapter());
    }

    public final void setupSearch() {
        binding.searchText.addTextChangedListener(new TextChangedWatcher(this::onSearchTextChanged));
    }

    private void onSearchTextChanged(final String query) {
        // Queries of one or two characters, including a cleared field, start no search and leave
        // the current list unchanged.
        if (query.length() > 2) {
            if (searchTimer != null) {
                searchTimer.cancel();
            }

            // Debounce: search one second after the last change
            searchTimer = new Timer();
            searchTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Runs on the timer thread, then posts the reset and load to the main thread,
                    // since they touch views, the list and LiveData.
                    mainHandler.post(this::loadSellersAfterDelay);
                }

                private void loadSellersAfterDelay() {
                    resetState();
                    // Reads the field again instead of using query, so the search uses the text
                    // present when the timer fires.
                    searchQuery = binding.searchText.getText().toString();
                    // Clears the guard so that a request still running for the old query does not
                    // block this one.
                    loading = false;
                    loadSellers(true);
                }
            }, 1000);
        }
    }


    public class SellerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            // Adds one row at the end while hasMore is true; with 10 sellers there are 11 rows,
            // and position 10 is the progress row.
            return sellers.size() + (hasMore ? 1 : 0);
        }

        @Override
        public int getItemViewType(final int position) {
            return position == sellers.size() ? 1 : 0;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
            if (viewType == 1) {
                final ProgressBar progressBar = new ProgressBar(ShowListingSellersFragment.this.getActivity());
                final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                progressBar.setLayoutParams(layoutParams);
                return new PlaceholderViewHolder(progressBar);
            } else {
                final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_show_listing_seller,
                        parent, false);

                return new SellerViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
            final int viewType = getItemViewType(position);
            if (viewType == 1) {
                // Binding the progress row means the end of the list was reached, so the next page
                // is fetched; the loading check keeps page from advancing twice for one request.
                if (!loading) {
                    page++;
                    loadSellers(false);
                }
            } else {
                final SellerViewHolder sellerViewHolder = (SellerViewHolder) holder;
                final CompanyInfo seller = sellers.get(position);
                sellerViewHolder.bind(seller);

                sellerViewHolder.companyNameView.setText(seller.getCompany());
                // Both null and false hide the badge.
                sellerViewHolder.supplierBadge.setVisibility(seller.isPrimarySupplier() == null
                        || Boolean.FALSE.equals(seller.isPrimarySupplier()) ? View.GONE : View.VISIBLE);
            }
        }

    }

    public static class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(@NonNull final View itemView) {
            super(itemView);
        }

    }

    /**
     * bind stores the seller so that a tap on the row passes it to selectItem with the second flag
     * false.
     */
    public class SellerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public CompanyInfo seller;
        public TextView companyNameView;
        public ImageView supplierBadge;

        public SellerViewHolder(@NonNull final View itemView) {
            super(itemView);
            companyNameView = itemView.findViewById(R.id.company_name);
            supplierBadge = itemView.findViewById(R.id.primarySupplierBadge);
            itemView.setOnClickListener(this);
        }

        public void bind(final CompanyInfo seller) {
            this.seller = seller;
        }

        @Override
        public void onClick(final View v) {
            viewModel.selectItem(seller, false);
        }

    }

}
