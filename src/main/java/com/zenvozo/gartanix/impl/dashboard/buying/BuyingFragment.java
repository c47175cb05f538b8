/*
 * Hosts the buyer side of the trade dashboard as a tab. It embeds one OffersFragment child and
 * passes list, refresh and dialog callbacks down to it, while selection, menu and result events go
 * up to its target fragment. A GartaNixViewModel scoped to this fragment supplies the unread
 * counts, and onPause removes its buyer-count observers and pauses it. The child is created on
 * first creation and looked up by container id after recreation, and handleBackPress,
 * refreshOffers and onRefresh check that it is not null.
 */
package com.zenvozo.gartanix.impl.dashboard.buying;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.zenvozo.core.utils.FragmentUtils;
import com.zenvozo.gartanix.impl.GartaNixFragment;
import com.zenvozo.gartanix.impl.GartaNixListener;
import com.zenvozo.gartanix.impl.GartaNixViewModel;
import com.zenvozo.gartanix.impl.dashboard.buying.offers.OffersFragment;

import comr.zenvozo.gartanix.impl.R;

import negotiation.list.NegotiationListListener;
import app.filters.Negotiation;
import app.filters.Offer;
import app.filters.PartyRole;
import app.gartanix.di.GartaNixProviders;
import tabs.TabContent;
import tabs.TradeTabsListener;

public class BuyingFragment extends Fragment
    implements NegotiationListListener, TabContent, TradeTabsListener, GartaNixListener.GartaNixViewListener {

    public OffersFragment offersFragment;

    /**
     * Created in onCreate through a factory given the negotiation task; ViewModelProvider with
     * this fragment as owner returns the same instance across configuration changes.
     */
    public GartaNixViewModel viewModel;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = new ViewModelProvider(this, new GartaNixViewModel.GartaNixViewModelFactory(GartaNixProviders.createNegotiationTask(getContext())))
            .get(GartaNixViewModel.class);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_buying, container, false);
        // On first creation the child is added. After recreation the FragmentManager has already
        // restored it, so it is only looked up, which avoids adding a second OffersFragment.
        if (savedInstanceState == null) {
            offersFragment = OffersFragment.newInstance();
            FragmentUtils.addFragmentToManager(offersFragment, getChildFragmentManager(), R.id.fragment_container_view);
        } else {
            offersFragment = (OffersFragment) getChildFragmentManager().findFragmentById(R.id.fragment_container_view);
        }
        return view;
    }

    @Override
    public void onPause() {
        // Removes every observer of the unread buyer count owned by this fragment before pausing
        // the view model.
        viewModel.getUnreadBuyerSinglesCount().removeObservers(this);
        viewModel.onPause();
        super.onPause();
    }

    public boolean handleBackPress() {
        // Returns false when there is no child, so back handling falls to the caller.
        if (offersFragment == null) {
            return false;
        }
        return offersFragment.handleBackPress();
    }

    public void notifyTargetUpdated() {
        // Target-fragment callbacks are skipped when no target is set; a set target is assumed to
        // be a GartaNixFragment, or the cast throws.
        if(getTargetFragment() != null)
            ((GartaNixFragment) getTargetFragment()).exitSelectionMode();
    }

    public void refreshOffers() {
        // Runs this fragment's own onResume before asking the child to refresh its offers.
        onResume();
        if (offersFragment != null) {
            offersFragment.refreshOffers();
        }
    }

    public void notifyTargetOffersChanged() {
        if(getTargetFragment() != null)
            ((GartaNixFragment) getTargetFragment()).showEditButtons();
    }

    @Override
    public void onRefresh() {
        if (offersFragment != null) {
            offersFragment.onRefresh();
        }
    }

    @Override
    public void forwardResult(PartyRole partyRole, Offer offer, Negotiation negotiation) {
        // The target must implement TradeTabsListener; the result is dropped when no target is
        // set.
        if (getTargetFragment() != null) {
            ((TradeTabsListener) getTargetFragment()).forwardResult(partyRole, offer, negotiation);
        }
    }

    /**
     * The target is cast to GartaNixFragment, and both menu updates are skipped when there is no
     * target.
     */
    public void updateTargetState() {
        if(getTargetFragment() != null) {
            GartaNixFragment gartaNixFragment = (GartaNixFragment) getTargetFragment();
            gartaNixFragment.showSortAndFilter();
            gartaNixFragment.hideMoreMenu();
        }
    }

    /**
     * This callback and the next two reach offersFragment without a null check, so they expect the
     * child to exist already.
     */
    @Override
    public void onViewClicked(View view) {
        offersFragment.onViewClicked(view);
    }

    @Override
    public void onDismissed() {
        offersFragment.onDismissed();
    }

    @Override
    public void onRetry() {
        offersFragment.onRetry();
    }

    @Override
    public void reloadUnreadCounts() {
        // The null check covers calls made before onCreate has created the view model.
        if (viewModel != null) {
            viewModel.loadUnreadCounts();
        }
    }

}
