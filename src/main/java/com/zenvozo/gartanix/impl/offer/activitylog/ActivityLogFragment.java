/*
 * Shows an offer's activity log in a RecyclerView and splits the entries into two row layouts by
 * who acted. newInstance packs the offer id and party role into the arguments, and onCreate
 * unpacks them. onCreateView then builds the presenter with that id and with this fragment as its
 * callback. The presenter starts and stops with onResume and onPause, and it delivers entries
 * through showActivityLogs.
 */
package com.zenvozo.gartanix.impl.offer.activitylog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import comr.zenvozo.gartanix.impl.R;

import app.filters.ActivityLog;
import app.filters.PartyRole;

import app.gartanix.di.GartaNixProviders;

import adapter.BaseViewHolder;
import adapter.FooterListAdapter;
import adapter.WaitViewHolder;

import activitylog.ActivityLogSentViewHolder;
import activitylog.BuyRequestResult;
import activitylog.BuyRequestsEditState;
import activitylog.CompareScreenState;
import activitylog.LoginViewModel;

import schedulers.SchedulerProvider;

import java.util.List;
import java.util.Objects;

public class ActivityLogFragment extends Fragment implements BuyRequestResult {

    /**
     * newInstance writes these bundle keys and onCreate reads them. If only one side changes,
     * offerId stays 0 and offerType stays null.
     */
    private static final String ORDER_ID_KEY = "offer_id_key";
    private static final String OFFER_TYPE_KEY = "offer_type_key";

    /**
     * getItemViewType returns these view type codes and createViewHolder matches them. Any other
     * code gets a WaitViewHolder.
     */
    private static final int ACTIVITY_LOG_RECEIVED = 101;
    private static final int ACTIVITY_LOG_SENT = 102;

    /**
     * Set in onCreateView, and replaced by a new presenter each time the view is created again.
     */
    public LoginViewModel presenter;
    public RecyclerView recyclerView;
    public long offerId;
    public PartyRole offerType;

    public ActivityLogFragment() {}

    public static ActivityLogFragment newInstance(long offerId, PartyRole offerType) {
        ActivityLogFragment fragment = new ActivityLogFragment();

        Bundle bundle = new Bundle();
        bundle.putLong(ORDER_ID_KEY, offerId);
        // PartyRole is stored as a Serializable, so onCreate has to cast it back.
        bundle.putSerializable(OFFER_TYPE_KEY, offerType);
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void showActivityLogs(List<ActivityLog> activityLogs) {
        // Every call installs a new adapter in place of the old one, so each delivery redraws the
        // whole list instead of merging into it.
        FooterListAdapter<ActivityLog> adapter = new FooterListAdapter<>(
                activityLogs,
                this::createViewHolder,
                this::getItemViewType
        );
        adapter.setHasFooter(false);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // offerType has to be set before any entry with a non-null actor is bound, because
        // getItemViewType calls its getValue.
        if (getArguments() != null) {
            offerId = getArguments().getLong(ORDER_ID_KEY);
            offerType = (PartyRole) getArguments().getSerializable(OFFER_TYPE_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_activity_log, container, false);
        recyclerView = rootView.findViewById(R.id.rv_activity_log);
        // This depends on onCreate having read offerId first, because the presenter keeps the id
        // it is given here.
        presenter = new CompareScreenState(this,
                GartaNixProviders.createTradeRepository(getContext()),
                SchedulerProvider.getMainScheduler(getContext()),
                offerId
        );

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
    }

    private BaseViewHolder createViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ACTIVITY_LOG_RECEIVED) {
            return new BuyRequestsEditState(
                    getLayoutInflater(),
                    parent
            );
        }
        if (viewType == ACTIVITY_LOG_SENT) {
            return new ActivityLogSentViewHolder(
                    getLayoutInflater(),
                    parent
            );
        }


        return new WaitViewHolder<>(getLayoutInflater(), parent);
    }

    /**
     * An entry whose actor equals the role's value uses the received layout. A null entry, a null
     * actor or any other actor uses the sent layout. For example, with offerType SELLER and an
     * actor equal to SELLER's value, the result is 101.
     */
    private int getItemViewType(ActivityLog activityLog) {
        if (activityLog == null || activityLog.getActor() == null) {
            return ACTIVITY_LOG_SENT;
        }

        return Objects.equals(activityLog.getActor(), offerType.getValue())
                ? ACTIVITY_LOG_RECEIVED
                : ACTIVITY_LOG_SENT;
    }
}
