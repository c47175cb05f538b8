/*
 * Row holder for a popup menu list of FilterOption items. Binding shows the title, a check icon
 * mirroring the option's checked flag, and a dimmed, disabled look for disabled options. A click
 * flips the checked flag and icon before forwarding the click to the optional listener, so the
 * listener sees the updated state.
 */
package contact;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import comr.zenvozo.gartanix.impl.R;

import app.filters.FilterOption;

import adapter.BaseViewHolder;
import adapter.ItemClickListener;

public class PopupMenuItemHolder extends BaseViewHolder<FilterOption> {

    public final ItemClickListener<FilterOption> listener;
    public final TextView titleView;
    public final ImageView checkIcon;

    public PopupMenuItemHolder(LayoutInflater inflater, ViewGroup parent,
                               ItemClickListener<FilterOption> listener) {
        super(inflater, parent, R.layout.popup_menu_item);
        this.listener = listener;
        checkIcon = itemView.findViewById(R.id.iv_popup_item_checked_icon);
        titleView = itemView.findViewById(R.id.tv_popup_item_name);
    }

    /**
     * Holders are reused across rows, so each branch sets visibility, alpha and enabled state
     * explicitly for both cases.
     */
    @Override
    public void bind2(final FilterOption option) {
        itemView.setOnClickListener(view -> onItemClicked(option, view));
        titleView.setText(option.getTitle());
        if (option.isChecked()) {
            checkIcon.setVisibility(View.VISIBLE);
        } else {
            checkIcon.setVisibility(View.INVISIBLE);
        }
        // setOnClickListener keeps only the last listener, so on click this one runs: toggle
        // first, then notify.
        itemView.setOnClickListener(view -> {
            toggleChecked(option, view);
            onItemClicked(option, view);
        });
        if (option.isDisabled()) {
            itemView.setAlpha(0.4f);
            itemView.setEnabled(false);
        } else {
            itemView.setAlpha(1.0f);
            itemView.setEnabled(true);
        }
    }

    /**
     * The listener is optional; with none, a click only toggles.
     */
    private void onItemClicked(FilterOption option, View view) {
        if (listener != null) {
            listener.onItemClick(view, option);
        }
    }

    /**
     * Mutates the bound option itself, so the checked state lives in the data and survives
     * rebinding.
     */
    private void toggleChecked(FilterOption option, View view) {
        if (option.isChecked()) {
            checkIcon.setVisibility(View.INVISIBLE);
            option.setChecked(false);
        } else {
            checkIcon.setVisibility(View.VISIBLE);
            option.setChecked(true);
        }
    }
}
