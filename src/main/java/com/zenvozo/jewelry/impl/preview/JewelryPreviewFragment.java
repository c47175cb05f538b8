/*
 * Shows a short preview of the newest jewelry lots, using a search sorted by newest with five
 * records per page and a view model scoped to the activity. Each results list from the view model
 * rebuilds the row adapter. Rows load their photos asynchronously, and every finished load bumps a
 * counter that hides the shimmer placeholder at three. A connectivity receiver runs the view
 * model's resume hook on reconnect; it is unregistered in onPause and registered again in
 * onResume. The host activity must implement both listener interfaces, which receive the view-more
 * tap and row selections.
 */
package com.zenvozo.jewelry.impl.preview;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.calculator.di.RequestHandlerProvider;
import app.callback2.ItemSelectionListener;
import app.callback2.StringValueListener;
import app.jewelry2.SelectItemEvent;
import app.jewelry4.JewelrySearch;
import app.jewelry4.LotDetails;
import app.price.di.PriceServiceModule;
import app.storage.StorageFactory;
import app.ui.DrawableTarget;

import adapter.BaseViewHolder;
import adapter.SimpleListAdapter;

import network.NetworkUtils;

import zenvozo.diamonds.di.DiamondDependencies;

import userinfo.UserInfoProvider;

import ui.widget.DebouncedClickListener;

import kotlin.Unit;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment;
import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.jewelry.impl.R;

import java.util.List;

public class JewelryPreviewFragment extends BaseViewModelFragment<JewelrySearchViewModel> {

    public ShimmerFrameLayout shimmer;
    public FrameLayout shimmerContainer;

    public EmptyAutoLoadRecyclerView jewelryList;
    public BroadcastReceiver receiver;

    public StringValueListener navigator;
    public ItemSelectionListener detailsNavigator;

    public int scrollPosition;
    public JewelrySearch search;

    /**
     * Counts finished photo loads since the last onResume; onPhotoCountChanged compares it with
     * three.
     */
    public int loadedCount = 0;

    public static JewelryPreviewFragment newInstance() {
        return new JewelryPreviewFragment();
    }

    @Override
    public JewelrySearchViewModel createViewModel(Bundle savedInstanceState) {
        DiamondDependencies diamondDependencies = DiamondDependencies.INSTANCE;
        // The sort and page size are set on this search before it is passed to the view model
        // factory below.
        search = diamondDependencies.createDiamondCache(requireContext()).provideJewelrySearch();
        final JewelrySearch.Sort sort = new JewelrySearch.Sort(true, "newest", null);
        search.setSort(sort);
        search.getPage().setRecordsPerPage(5);

        // Because the provider is scoped to the activity, the existing view model is returned
        // while the activity lives, and the factory only builds one when none exists yet.
        return new ViewModelProvider(requireActivity(), new JewelrySearchViewModel.JewelrySearchViewModelFactory(
                diamondDependencies.createDiamondPresenter(requireContext()),
                search,
                PriceServiceModule.provideFeatureFlagSource(requireContext()),
                RequestHandlerProvider.INSTANCE.createRequestHandler(requireContext())
        )).get(JewelrySearchViewModel.class);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host context implements both listener
        // interfaces.
        navigator = (StringValueListener) context;
        detailsNavigator = (ItemSelectionListener) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_jewelry_preview, container, false);

        shimmerContainer = root.findViewById(R.id.fl_shimmer_container);
        shimmer = root.findViewById(R.id.fl_shimmer);

        jewelryList = root.findViewById(R.id.jewelry_lasts);
        jewelryList.setEmptyView(root.findViewById(R.id.tv_no_items));
        

        View more = root.findViewById(R.id.view_more);
        // Tapping view more asks the host to navigate with the fixed value "Dashboard Feed".
        more.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                navigator.onValueChanged("Dashboard Feed");
            }
        });

        // The receiver is registered here and again in onResume only after onPause has nulled it,
        // so at most one registration is held at a time.
        registerNetworkReceiver();

        return root;
    }

    // Hides the shimmer placeholder once three photo loads have finished
    public final void onPhotoCountChanged() {
        loadedCount++;
        // Three finished loads (ready, failed or cleared all count) are enough to drop the
        // placeholder; with fewer than three items showJewelry drops it directly.
        if (loadedCount >= 3) {
            shimmer.stopShimmer();
            shimmerContainer.setVisibility(View.GONE);
        }
    }

    public final void registerNetworkReceiver() {
        receiver = NetworkUtils.registerConnectivityReceiver(requireContext(), new NetworkUtils.ConnectivityCallback() {
            @Override
            public void onConnected() {
                // Reconnecting runs the same view model resume hook that onResume calls.
                viewModel.onResume();
            }

            @Override
            public void onDisconnected() {

            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Each new results list goes to showJewelry; observing with the view lifecycle owner stops
        // updates once the view is destroyed.
        viewModel.getResults().observe(getViewLifecycleOwner(), this::showJewelry);
    }

    public void showJewelry(List<LotDetails> list) {
        // The shimmer itself is hidden here while its container stays visible until three photos
        // finish loading, or is hidden at once when fewer than three items are shown.
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
        jewelryList.setVisibility(View.VISIBLE);
        if (list.size() < 3) {
            shimmerContainer.setVisibility(View.GONE);
        }

        // A new adapter is built on every update, and scrollToPosition then restores the position
        // saved in onPause, which is 0 before the first pause.
        SimpleListAdapter adapter = new SimpleListAdapter<LotDetails>(list, this::createItemViewHolder);
        jewelryList.setAdapter(adapter);
        jewelryList.scrollToPosition(scrollPosition);
    }

    @Override
    public void onPause() {
        // Nulling the receiver keeps a second onPause from unregistering it twice; onResume
        // registers it again.
        if (receiver != null) {
            requireContext().unregisterReceiver(receiver);
            receiver = null;
        }
        viewModel.onPause();

        // The cast requires the list to use a LinearLayoutManager; any other manager throws
        // ClassCastException.
        LinearLayoutManager manager = (LinearLayoutManager) jewelryList.getLayoutManager();
        // findFirstCompletelyVisibleItemPosition returns -1 (NO_POSITION) when no item is fully
        // visible, and that value is what showJewelry will scroll to.
        scrollPosition = manager.findFirstCompletelyVisibleItemPosition();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the counter makes the three-load threshold count only photo loads finished
        // after this resume.
        loadedCount = 0;
        if (receiver == null) {
            registerNetworkReceiver();
        }
        viewModel.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to the detached activity.
        navigator = null;
        detailsNavigator = null;
    }

    /**
     * Every row gets the same holder type whatever viewType is.
     */
    private BaseViewHolder<LotDetails> createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new JewelryViewHolder(getLayoutInflater(), parent);
    }

    /**
     * An inner class, so rows can reach the fragment's view model, load counter and navigator.
     */
    public class JewelryViewHolder extends BaseViewHolder<LotDetails> {
        public LotDetails item;

        public final TextView typeView;
        public final TextView priceView;
        public final ImageView photoView;

        /**
         * Kept so the next bind can clear this row's earlier Glide request before starting a new
         * one.
         */
        private DrawableTarget photoTarget;

        public JewelryViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
            super(inflater, container, R.layout.item_jewelry_preview);

            typeView = itemView.findViewById(R.id.tv_jewelry_item_type);
            priceView = itemView.findViewById(R.id.tv_jewelry_item_price);
            photoView = itemView.findViewById(R.id.iv_jewelry_item_photo);

            itemView.setOnClickListener(this::onItemClicked);
        }

        @Override
        public void bind(@NonNull LotDetails data) {
            item = data;

            // On a recycled row this cancels the previous item's photo request so it cannot land
            // on the new item; on the first bind the target is null, which Glide's clear ignores.
            com.bumptech.glide.Glide.with(itemView.getContext()).clear(photoTarget);
            // Empties the image so the old photo does not show while the new one loads.
            photoView.setImageDrawable(null);
            photoTarget = new DrawableTarget(
                    this::onPhotoReady,
                    this::onPhotoFailed,
                    this::onPhotoCleared
            );
            com.bumptech.glide.Glide.with(itemView.getContext())
                    .load(data.getPhotoURL())
                    .into(photoTarget);

            // Without delivery prices the price view is emptied.
            if (data.getDeliveryLocationPrices() != null) {
                long priceValue = data.getDeliveryLocationPrices().getDeliveryLocationPriceValue();
                // The delivery location price is formatted by the view model, with true passed as
                // the second argument.
                String formattedPrice = viewModel.formatLongPrice(priceValue, true);
                priceView.setText(formattedPrice);
            } else {
                priceView.setText("");
            }

            typeView.setText(data.getJewelryType());
        }

        @NonNull
        private Unit onPhotoReady(Drawable drawable) {
            photoView.setImageDrawable(drawable);
            onPhotoCountChanged();
            // Returning Unit.INSTANCE satisfies the Kotlin function type these callbacks are
            // passed as.
            return Unit.INSTANCE;
        }

        @NonNull
        private Unit onPhotoFailed(Drawable drawable) {
            // The failure drawable is not shown; the image stays empty as bind left it.
            onPhotoCountChanged();
            return Unit.INSTANCE;
        }

        @NonNull
        private Unit onPhotoCleared(Drawable drawable) {
            onPhotoCountChanged();
            return Unit.INSTANCE;
        }

        private void onItemClicked(View view) {
            // Opens details for the bound item, then records a selection event tagged "Dashboard"
            // with the current user info.
            detailsNavigator.onSelectionChanged(item, false);
            StorageFactory.openSession(getContext()).reportEvent(new SelectItemEvent(item, "Dashboard", UserInfoProvider.getUserInfo(getContext())));
        }
    }
}
