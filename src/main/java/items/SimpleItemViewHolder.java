/*
 * Binds a FilterOption to a popup row with a title and check icon. A click mutates the option's
 * own checked flag, redraws the icon and only then calls the click listener, so the listener sees
 * the new state.
 */
package items;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import comr.zenvozo.gartanix.impl.R;

import app.filters.FilterOption;

import adapter.BaseViewHolder;
import adapter.ItemClickListener;

/**
 * Row of a multi-check popup group (written from its caller, ToolbarPopupMenu): a click flips the
 * option's checked state and reports the click.
 */
public class SimpleItemViewHolder extends BaseViewHolder<FilterOption> {

    public final TextView titleView;
    public final ImageView checkIcon;
    public final ItemClickListener<FilterOption> clickListener;

    public SimpleItemViewHolder(LayoutInflater inflater, ViewGroup parent, ItemClickListener<FilterOption> clickListener) {
        super(inflater, parent, R.layout.popup_menu_item);
        this.clickListener = clickListener;
        checkIcon = itemView.findViewById(R.id.iv_popup_item_checked_icon);
        titleView = itemView.findViewById(R.id.tv_popup_item_name);
    }

    @Override
    public void bind(FilterOption item) {
        titleView.setText(item.getTitle());
        // INVISIBLE rather than GONE keeps the icon's space, so titles stay aligned whether
        // checked or not.
        checkIcon.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
        // The listener is set again on each bind so that it captures the item now shown in this
        // recycled row.
        itemView.setOnClickListener(v -> {
            item.setChecked(!item.isChecked());
            // The icon is updated here directly because nothing in this holder asks the adapter to
            // rebind the row.
            checkIcon.setVisibility(item.isChecked() ? View.VISIBLE : View.INVISIBLE);
            clickListener.onItemClick(v, item);
        });
    }
}
