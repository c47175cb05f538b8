/*
 * Binds one single-choice filter option row: it shows the option's title and a check icon that
 * mirrors the option's checked flag, and turns a tap on the row into a state change plus listener
 * calls. Tapping an unchecked option checks it, then calls the check listener followed by the
 * click listener. Tapping a checked option unchecks it and calls the uncheck listener only when
 * allowUncheck is true; otherwise the tap does nothing. The option object itself is changed, so
 * its flag survives rebinding.
 */
package com.zenvozo.gartanix.impl.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import comr.zenvozo.gartanix.impl.R;

import app.filters.FilterOption;

import adapter.BaseViewHolder;
import adapter.ItemClickListener;

public class ItemViewHolder extends BaseViewHolder<FilterOption> {
    public interface ItemCheckListener {
        void onChecked(FilterOption option);
    }

    public interface ItemUncheckListener {
        void onUnchecked(FilterOption option);
    }

    public final TextView titleView;
    public final ImageView checkIcon;

    public final ItemCheckListener checkListener;
    public final ItemClickListener<FilterOption> clickListener;
    public final ItemUncheckListener uncheckListener;
    public final boolean allowUncheck;

    public ItemViewHolder(
            LayoutInflater inflater,
            ViewGroup parent,
            ItemCheckListener checkListener,
            ItemClickListener<FilterOption> clickListener,
            ItemUncheckListener uncheckListener,
            boolean allowUncheck) {
        super(inflater, parent, R.layout.popup_menu_item);
        this.checkListener = checkListener;
        this.clickListener = clickListener;
        this.uncheckListener = uncheckListener;
        this.allowUncheck = allowUncheck;

        checkIcon = itemView.findViewById(R.id.iv_popup_item_checked_icon);
        titleView = itemView.findViewById(R.id.tv_popup_item_name);
    }

    /**
     * Order matters to callers: checkListener runs before clickListener, so code reacting to the
     * click already sees what the check listener did. Both listeners must be non-null, and
     * uncheckListener too when allowUncheck is true, or the tap throws.
     */
    private void onItemClicked(FilterOption item, View v) {
        if (!item.isChecked()) {
            checkIcon.setVisibility(View.VISIBLE);
            item.setChecked(true);
            checkListener.onChecked(item);
            clickListener.onItemClick(v, item);
        } else {
            if (allowUncheck) {
                checkIcon.setVisibility(View.INVISIBLE);
                item.setChecked(false);
                uncheckListener.onUnchecked(item);
            }
        }
    }

    @Override
    public void bind(FilterOption item) {
        titleView.setText(item.getTitle());
        if (item.isChecked()) {
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.INVISIBLE);
        }
        // The listener is replaced on every bind, so a recycled holder acts on the option it
        // currently shows rather than one it showed earlier.
        itemView.setOnClickListener(v -> onItemClicked(item, v));
    }
}
