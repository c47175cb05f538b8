/*
 * Displays a short list of upcoming events inside a host screen and acts as the view side of
 * ObdevoEventsPresenter. onCreateView inflates the layout, wires the "view more" link and builds
 * the presenter. onResume asks the presenter to load events and onPause disposes it, so loading
 * starts again each time the fragment comes back to the foreground. Results arrive through
 * showEvents or showEmpty, and rootView is made visible only from those two callbacks in this
 * class.
 */
package com.zenvozo.events.preview;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;

import adapter.BaseViewHolder;
import adapter.FooterListAdapter;
import adapter.SimpleListAdapter;
import com.zenvozo.base.presentation.widget.EmptyAutoLoadRecyclerView;
import com.zenvozo.events.R;
import events.EventItem;
import app.events.di.EventModule;
import app.obdevo.events.ObdevoEventsPresenter;
import app.obdevo.events.ObdevoEventsView;
import events2.UpcomingEventViewHolder;
import app.result.GlobalNavigator;
import ui.widget.DebouncedClickListener;

import java.util.List;

/**
 * Shows a preview list of events.
 */
@Deprecated
public class EventsPreviewFragment extends Fragment implements ObdevoEventsView {

    /**
     * Created in onCreateView, which the fragment lifecycle runs before onResume and onPause use
     * it.
     */
    public ObdevoEventsPresenter presenter;

    public View rootView;

    public EmptyAutoLoadRecyclerView recyclerView;

    public TextView emptyView;

    @Override
    public void showEvents(List<EventItem> events) {
        // A new adapter is built on every call, and each row comes from createEventViewHolder.
        SimpleListAdapter adapter = new SimpleListAdapter<>(events, new FooterListAdapter.FooterViewHolderFactory(this::createEventViewHolder, getLayoutInflater()));
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * viewType is ignored, so every row is an UpcomingEventViewHolder whose click goes to the
     * no-op onEventClicked.
     */
    private BaseViewHolder createEventViewHolder(ViewGroup parent, int viewType) {
        return new UpcomingEventViewHolder(getLayoutInflater(), parent,
                EventsPreviewFragment::onEventClicked);
    }

    public static void onEventClicked(View v, EventItem eventItem) {
        // Item clicks are intentionally ignored in the preview
    }

    @Override
    public void showEmpty() {
        rootView.setVisibility(View.VISIBLE);
    }

    /**
     * The framework recreates fragments through a public no-argument constructor.
     */
    public EventsPreviewFragment() {

    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The local rootView shadows the field; it is copied to the field next so the view
        // callbacks can reach it.
        View rootView = inflater.inflate(R.layout.fragment_events_preview, container, false);
        this.rootView = rootView;
        recyclerView = rootView.findViewById(R.id.events_lasts);
        recyclerView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        emptyView = rootView.findViewById(R.id.tv_no_items);

        rootView.findViewById(R.id.view_more).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                GlobalNavigator.Companion.getInstance().navigate("events", getContext());
            }
        });

        presenter = new ObdevoEventsPresenter(this, EventModule.createEventController(getContext()));

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.dispose();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadEvents();
    }
}
