/*
 * Binds one negotiation to a list row and routes the row's gestures. The constructor looks up the
 * views and attaches the foreground and delete listeners once; bind then fills the views, resets
 * the swipe and selection state left by a previous item and attaches the mark button's listener.
 * Every listener reads the negotiation field at tap time, so a recycled row acts on the item it
 * shows now. Selection state lives in SelectionHelper; the row only asks it and reports changes to
 * the selection listener.
 */
package app.negotiations;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.base.presentation.widget.SwipeRevealLayout;
import com.zenvozo.gartanix.impl.widget.RoundedTextView;

import comr.zenvozo.gartanix.impl.R;

import java.io.Serializable;
import java.util.Locale;

import adapter.BaseViewHolder;
import adapter.ItemClickListener;
import app.filters.NegotiationStatus;
import app.filters.Offer;
import app.filters.TradeItemNegotiation;
import app.util.DateUtils;
import tabs.ItemActionListener;
import tabs.ItemSelectionListener;
import tabs.SelectionHelper;

/**
 * A row of the seller's negotiation list, written from its caller (SellingFragment) in the form of
 * the buyer's offer row (negotiation.list.OfferViewHolder): the buyer, the traded item, the status,
 * the last activity and the unread chat messages; swiping reveals mark read/unread and delete; a
 * long press or, in selection mode, a tap selects the row.
 */
public class NegotiationViewHolder extends BaseViewHolder<TradeItemNegotiation<Serializable>> {

    /** The delete action revealed by swiping a negotiation row. */
    public interface DeleteListener {
        /**
         * Called after the row's swipe layout has been closed.
         */
        void onDelete(TradeItemNegotiation<Serializable> negotiation);
    }

    public final Context context;
    public final ItemClickListener<TradeItemNegotiation<Serializable>> clickListener;
    public final ItemActionListener actionListener;
    public final DeleteListener deleteListener;
    public final ItemSelectionListener selectionListener;
    public final SelectionHelper selectionHelper;
    public final boolean swipeEnabled;
    public final boolean selectable;
    public final SwipeRevealLayout swipeLayout;
    public final ConstraintLayout foregroundLayer;
    public final CheckBox checkBox;
    public final TextView contactView;
    public final TextView detailsView;
    public final TextView dateView;
    public final TextView newBadge;
    public final TextView unreadView;
    public final TextView assignedToView;
    public final RoundedTextView statusView;
    public final ImageButton markReadButton;
    public final ImageButton deleteButton;
    /**
     * Set by bind; null until the first bind.
     */
    public TradeItemNegotiation<Serializable> negotiation;

    public NegotiationViewHolder(LayoutInflater inflater, ViewGroup parent,
                                 ItemClickListener<TradeItemNegotiation<Serializable>> clickListener,
                                 ItemActionListener actionListener,
                                 DeleteListener deleteListener,
                                 ItemSelectionListener selectionListener,
                                 SelectionHelper selectionHelper,
                                 Context context,
                                 boolean swipeEnabled,
                                 boolean selectable) {
        // The lookups below read itemView, so the super call must come first.
        super(inflater, parent, R.layout.negotiation_item);
        this.context = context;
        this.clickListener = clickListener;
        this.actionListener = actionListener;
        this.deleteListener = deleteListener;
        this.selectionListener = selectionListener;
        this.selectionHelper = selectionHelper;
        this.swipeEnabled = swipeEnabled;
        this.selectable = selectable;
        swipeLayout = itemView.findViewById(R.id.swipe_reveal_layout);
        foregroundLayer = itemView.findViewById(R.id.cl_foreground_layer);
        checkBox = itemView.findViewById(R.id.is_checked);
        contactView = itemView.findViewById(R.id.tv_contact);
        detailsView = itemView.findViewById(R.id.tv_details);
        dateView = itemView.findViewById(R.id.tv_date_time);
        newBadge = itemView.findViewById(R.id.tv_new);
        unreadView = itemView.findViewById(R.id.tv_unread_messages);
        assignedToView = itemView.findViewById(R.id.tv_assigned_to);
        statusView = itemView.findViewById(R.id.tv_status);
        markReadButton = itemView.findViewById(R.id.btn_mark_read_unread);
        deleteButton = itemView.findViewById(R.id.btn_delete);
        foregroundLayer.setOnClickListener(this::onClick);
        foregroundLayer.setOnLongClickListener(this::onLongClick);
        deleteButton.setOnClickListener(v -> {
            // Closed before the callback, so the revealed buttons are hidden even if the listener
            // removes or rebinds the row.
            swipeLayout.close(true);
            deleteListener.onDelete(negotiation);
        });
    }

    @Override
    public void bind(TradeItemNegotiation<Serializable> item) {
        negotiation = item;
        // A recycled row may still be swiped open from its previous item.
        swipeLayout.close(false);
        // With swiping disabled the row cannot be dragged open, so mark and delete stay hidden.
        swipeLayout.setDragLocked(!swipeEnabled);
        boolean selectionMode = selectable && selectionHelper.isSelectionMode();
        checkBox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // Outside selection mode the box is unchecked, so a recycled row never keeps an old tick.
        checkBox.setChecked(selectionMode && selectionHelper.isSelected(item));
        String buyer = null;
        // The buyer shown is the first non-null company name among the offers: names null, "A",
        // "B" give "A"; with none, the contact text is cleared.
        for (Offer offer : item.getOffers()) {
            if (offer.getBuyerCompanyName() != null) {
                buyer = offer.getBuyerCompanyName();
                break;
            }
        }
        contactView.setText(buyer);
        detailsView.setText(item.getTradeItemTitle());
        // A null date clears the text; otherwise the relative day and the time are joined by one
        // space.
        dateView.setText(item.getLastActivityDate() == null ? null : String.format(Locale.getDefault(), "%s %s",
                DateUtils.formatRelativeDay(context, item.getLastActivityDate()), DateUtils.formatTime(item.getLastActivityDate())));
        newBadge.setVisibility(item.isNew() ? View.VISIBLE : View.GONE);
        int unread = item.getSumUnreadChannelMessagesCount();
        // The count is set even when zero, but shown only when above zero.
        unreadView.setText(String.valueOf(unread));
        unreadView.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // Only a non-empty name shows the line, formatted through the assigned_to_placeholder
        // string.
        if (item.getAssignToName() != null && !item.getAssignToName().isEmpty()) {
            assignedToView.setVisibility(View.VISIBLE);
            assignedToView.setText(context.getString(R.string.assigned_to_placeholder, item.getAssignToName()));
        } else {
            assignedToView.setVisibility(View.GONE);
        }
        bindStatus(item.getStatus());
        // Unread negotiations show contact and details in bold.
        int style = item.isUnread() ? Typeface.BOLD : Typeface.NORMAL;
        contactView.setTypeface(null, style);
        detailsView.setTypeface(null, style);
        markReadButton.setImageResource(item.isUnread() ? R.drawable.ic_mark_read_blue : R.drawable.ic_mark_unread_blue);
        // Reattached on each bind; the branch reads the read state at tap time, so the action is
        // always the opposite of whatever state the negotiation has then.
        markReadButton.setOnClickListener(v -> {
            swipeLayout.close(false);
            if (negotiation.isUnread()) {
                actionListener.onMarkRead(negotiation);
            } else {
                actionListener.onMarkUnread(negotiation);
            }
        });
    }

    /**
     * A null status hides the badge. Agreed, completed and price-matched are green; expired,
     * declined and withdrawn are gray with the second style flag set; any other status, known or
     * not, is orange.
     */
    private void bindStatus(String status) {
        statusView.setVisibility(status == null ? View.GONE : View.VISIBLE);
        if (status == null) {
            return;
        }
        statusView.setText(status);
        if (NegotiationStatus.AGREED.status().equals(status) || NegotiationStatus.COMPLETED.status().equals(status)
                || NegotiationStatus.PRICE_MATCHED.status().equals(status)) {
            statusView.setStyle(RoundedTextView.BadgeColor.GREEN, false);
        } else if (NegotiationStatus.EXPIRED.status().equals(status) || NegotiationStatus.DECLINED.status().equals(status)
                || NegotiationStatus.WITHDRAWN.status().equals(status)) {
            statusView.setStyle(RoundedTextView.BadgeColor.GRAY, true);
        } else {
            statusView.setStyle(RoundedTextView.BadgeColor.ORANGE, false);
        }
    }

    /**
     * In selection mode a tap toggles the row through the selection listener, using the helper's
     * current state to pick the direction; otherwise it is an ordinary item click.
     */
    private void onClick(View view) {
        if (selectable && selectionHelper.isSelectionMode()) {
            if (selectionHelper.isSelected(negotiation)) {
                selectionListener.onItemDeselected(negotiation);
            } else {
                selectionListener.onItemSelected(negotiation);
            }
        } else {
            clickListener.onItemClick(view, negotiation);
        }
    }

    /**
     * Selects the row only when it is selectable, not swiped open and not already selected.
     * Returning true consumes every long press, even one that selects nothing, so no click follows
     * it.
     */
    private boolean onLongClick(View view) {
        if (selectable && !swipeLayout.isOpened() && !selectionHelper.isSelected(negotiation)) {
            selectionListener.onItemSelected(negotiation);
        }
        return true;
    }
}
