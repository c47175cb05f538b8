/*
 * Shows a separate empty view in place of the list when the adapter has no items. The empty view
 * is set directly or found by an id from the layout attributes once the view is attached.
 * setAdapter moves a data observer from the old adapter to the new one. The observer callbacks,
 * setEmptyView, setEmptyViewEnabled and setAdapter all rerun updateEmptyState, which gives the
 * list and the empty view opposite visibilities. Turning inEmptyMode off freezes whatever
 * visibilities are current.
 */
package com.zenvozo.base.presentation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvozo.base.presentation.R;

public class EmptyAutoLoadRecyclerView extends AutoLoadRecyclerView {

    /**
     * Null until set, and while null updateEmptyState changes nothing.
     */
    public View emptyView;

    /**
     * 0 means no attribute was given, and no lookup happens on attach.
     */
    public int emptyViewId;

    /**
     * When false the list stays visible even with no items.
     */
    public boolean emptyViewEnabled = true;

    public boolean inEmptyMode = true;

    public EmptyAutoLoadRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyAutoLoadRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(attrs);
    }

    // Observer which updates the empty state on a change in dataset
    public final RecyclerView.AdapterDataObserver adapterDataObserver = new RecyclerView.AdapterDataObserver() {
        // Only callbacks that can change the item count are overridden; item changes and moves
        // leave the count as it is.
        @Override
        public void onChanged() {
            updateEmptyState();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updateEmptyState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updateEmptyState();
        }
    };

    public void updateEmptyState() {
        // Does nothing until both an empty view and an adapter exist, or while inEmptyMode is
        // false.
        if (emptyView != null && getAdapter() != null && inEmptyMode) {
            final boolean isEmpty = getAdapter().getItemCount() == 0;
            // Example: 0 items and enabled gives a visible empty view and a GONE list; 3 items, or
            // enabled false, gives a visible list and a GONE empty view.
            boolean emptyViewVisible = isEmpty && emptyViewEnabled;
            emptyView.setVisibility(emptyViewVisible ? View.VISIBLE : View.GONE);
            setVisibility(emptyViewVisible ? View.GONE : View.VISIBLE);
        }
    }

    public final void readAttributes(AttributeSet attrs) {
        TypedArray attribute = getContext().obtainStyledAttributes(attrs, R.styleable.EmptyAutoLoadRecyclerView);
        emptyViewId = attribute.getResourceId(R.styleable.EmptyAutoLoadRecyclerView_emptyViewId, 0);
        attribute.recycle();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (emptyViewId != 0) {
            // Deferred to attach because in the constructor the view has no parent, so getRootView
            // would return this view itself; looking from the root lets the empty view sit
            // anywhere in the hierarchy.
            setEmptyView(getRootView().findViewById(emptyViewId));
        }
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        final RecyclerView.Adapter oldAdapter = getAdapter();
        if (oldAdapter != null) {
            // Unregistered first so that the old adapter's changes no longer drive this view's
            // empty state.
            oldAdapter.unregisterAdapterDataObserver(adapterDataObserver);
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(adapterDataObserver);
        }
        // Runs even for a null adapter, in which case nothing changes.
        updateEmptyState();
    }

    public void setEmptyView(View emptyView) {
        this.emptyView = emptyView;
        updateEmptyState();
    }

    public void setEmptyViewEnabled(boolean enabled) {
        this.emptyViewEnabled = enabled;
        updateEmptyState();
    }

    public void setInEmptyMode(boolean inEmptyMode) {
        // Unlike the other setters, this does not call updateEmptyState, so the new value takes
        // effect at the next update.
        this.inEmptyMode = inEmptyMode;
    }
}
