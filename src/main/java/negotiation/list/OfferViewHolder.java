/*
 * Shows one negotiation offer as a list row that swipes to reveal mark-read/unread and delete
 * buttons, with an optional selection checkbox. The constructor looks up the child views once and
 * tints the checkbox. bind refreshes every view from the offer; userRole decides which party's
 * company, icon, details and assigned-to line appear, and price and date come from whichever side
 * acted last. Outside selection mode a click goes to clickListener. In selection mode it toggles
 * selection through SelectionListener and the checkbox, and a long click selects the row. The
 * offer field holds the last bound offer, and every later button callback acts on it.
 */
package negotiation.list;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.widget.CompoundButtonCompat;

import com.bumptech.glide.Glide;
import com.zenvozo.base.presentation.widget.RoundedImageView;
import com.zenvozo.base.presentation.widget.SwipeRevealLayout;
import com.zenvozo.core.utils.NumberUtils;
import com.zenvozo.gartanix.impl.widget.RoundedTextView;
import com.zenvozo.gartanix.impl.widget.UnreadTradeMessagesView;

import comr.zenvozo.gartanix.impl.R;

import account.permissions.LogoUrlProvider;

import app.filters.ItemType;
import app.filters.NegotiationPriceActivity;
import app.filters.NegotiationOffer;
import app.filters.NegotiationStatus;
import app.filters.PartyRole;

import app.util.DateUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

import adapter.BaseViewHolder;
import adapter.ItemClickListener;

import tabs.ReadStateListener;
import tabs.SelectionListener;
import tabs.SelectionState;
import tabs.SwipeHandler;

public class OfferViewHolder extends BaseViewHolder<NegotiationOffer<Serializable>> implements View.OnClickListener, View.OnLongClickListener {

    public final TextView contactView;
    public final TextView newBadge;
    public final TextView priceView;
    public final TextView dateView;
    public final TextView assignedToView;

    public final RoundedTextView statusView;
    public final UnreadTradeMessagesView unreadView;

    public final PartyRole userRole;
    public final LogoUrlProvider imageUrlBuilder;

    public final Context context;
    public final TextView detailsView;
    public final ImageButton markReadButton;
    public final ImageButton deleteButton;
    /**
     * Set in bind; because holders are reused, callbacks always act on the most recently bound
     * offer.
     */
    public NegotiationOffer<Serializable> offer;
    public final RoundedImageView iconView;
    public final CheckBox checkBox;
    public final SelectionListener listener;
    public final SelectionState selectionController;
    public final TextView promotedView;
    public final LinearLayout promotedLayout;
    /**
     * Applied on each bind through setDragLocked, so a change takes effect at the next bind.
     */
    public boolean swipeEnabled;
    public final SwipeRevealLayout swipeLayout;
    public final ConstraintLayout foregroundLayer;
    /**
     * When false, the checkbox stays hidden and bind never installs the long-click listener.
     */
    public boolean selectable;
    public final ItemClickListener<NegotiationOffer<Serializable>> clickListener;
    public final ReadStateListener itemListener;
    public final SwipeHandler swipeHandler;

    public OfferViewHolder(LayoutInflater inflater, ViewGroup parent, Context context,
                           ItemClickListener<NegotiationOffer<Serializable>> clickListener,
                           ReadStateListener itemListener,
                           SwipeHandler swipeHandler,
                           PartyRole userRole,
                           SelectionListener listener,
                           SelectionState controller,
                           LogoUrlProvider imageUrlBuilder,
                           boolean swipeEnabled,
                           boolean selectable) {
        super(inflater, parent, R.layout.offer_item);
        this.context = context;
        this.userRole = userRole;
        this.listener = listener;
        this.selectionController = controller;
        this.imageUrlBuilder = imageUrlBuilder;
        this.swipeEnabled = swipeEnabled;
        this.selectable = selectable;
        swipeLayout = itemView.findViewById(R.id.swipe_reveal_layout);
        foregroundLayer = itemView.findViewById(R.id.cl_foreground_layer);
        iconView = itemView.findViewById(R.id.iv_icon);
        contactView = itemView.findViewById(R.id.tv_contact);
        newBadge = itemView.findViewById(R.id.tv_new);
        priceView = itemView.findViewById(R.id.tv_price);
        dateView = itemView.findViewById(R.id.tv_date_time);
        detailsView = itemView.findViewById(R.id.tv_details);
        assignedToView = itemView.findViewById(R.id.tv_assigned_to);
        statusView = itemView.findViewById(R.id.tv_status);
        unreadView = itemView.findViewById(R.id.tv_unread_messages);
        markReadButton = itemView.findViewById(R.id.btn_mark_read_unread);
        deleteButton = itemView.findViewById(R.id.btn_delete);
        promotedLayout = itemView.findViewById(R.id.ll_congrats_promoted);
        promotedView = itemView.findViewById(R.id.tv_buyer_reached_you_through_promoted_diamonds);
        this.clickListener = clickListener;
        this.itemListener = itemListener;
        this.swipeHandler = swipeHandler;
        // The click listener is installed once here; the long-click listener is added in bind, and
        // only for selectable rows.
        foregroundLayer.setOnClickListener(this);
        checkBox = itemView.findViewById(R.id.is_checked);
        // Each colour is paired by index with its state set: the negative attribute in the first
        // entry matches unchecked and the second matches checked.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked}
        };

// colors of each state
        int[] colors = new int[]{
                Color.parseColor("#cccccc"),
                Color.parseColor("#009ed3")
        };
        ColorStateList list = new ColorStateList(states, colors);
        CompoundButtonCompat.setButtonTintList(checkBox, list);
    }

    @Override
    public void bind(NegotiationOffer<Serializable> offer) {
        this.offer = offer;
        // The old listener is removed before setChecked restores the selection state, so rebinding
        // a reused row does not report a selection change for the new offer.
        checkBox.setOnCheckedChangeListener(null);
        if (!this.selectable) {
            checkBox.setVisibility(View.GONE);
        } else {
            if (selectionController != null && selectionController.isSelectionMode()) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }
            // The checked state follows the selection controller even when the checkbox is hidden,
            // so it is already correct when selection mode starts.
            checkBox.setChecked(selectionController != null && selectionController.isSelected(offer));
            checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> OfferViewHolder.this.onCheckedChanged(offer, buttonView, isChecked));
            foregroundLayer.setOnLongClickListener(OfferViewHolder.this);
            }
        NegotiationPriceActivity price = offer.getPrice();
        String companyId;
        String companyName;
        // A seller sees the buyer's company and no details or assigned-to line. Any other role
        // sees the seller's company from the common negotiation, the item details, and an
        // assigned-to line only when a non-empty name exists.
        if (userRole == PartyRole.SELLER) {
            companyId = String.valueOf(offer.getBuyerId());
            companyName = offer.getBuyerCompanyName();
            hideDetails();
            hideAssignedTo();
        } else {
            companyId = String.valueOf(offer.getCommonNegotiation().getSellerId());
            companyName = offer.getCommonNegotiation().getSellerCompanyName();
            bindDetails();
            if (offer.getAssignToName() != null && !offer.getAssignToName().isEmpty()) {
                bindAssignedTo();
            } else {
                hideAssignedTo();
            }
        }
        // For a buyer looking at an auction, the pending Glide load is cleared first so it cannot
        // later overwrite the auction drawable. The other branch clears that background so a
        // reused row does not keep it.
        if(this.offer.getCommonNegotiation().getTradeItemType() == ItemType.AUCTION && this.userRole == PartyRole.BUYER){
            Glide.with(itemView.getContext()).clear(iconView);
            iconView.setBackgroundResource(R.drawable.ic_auction_black);
            iconView.setImageDrawable(null);
        } else{
            iconView.setBackground(null);
            loadIcon(companyId);
        }

        bindContact(companyName);
        bindPrice(price);
        bindStatus();
        bindNewBadge();
        unreadView.bind(offer);

        // Dragging is locked when swipe is disabled, which keeps the action buttons hidden.
        swipeLayout.setDragLocked(!swipeEnabled);
        // The delete listener is reinstalled on each bind, so it closes over this holder as
        // currently bound.
        deleteButton.setOnClickListener(v -> onDeleteClicked(v));
        // The promoted banner appears only for sellers whose offer has at least one promoted id.
        // Its text depends on whether the negotiation covers several items, and both versions
        // insert the buyer's company name.
        if (offer.getPromotedIDs() != null && !offer.getPromotedIDs().isEmpty() && userRole == PartyRole.SELLER) {
            promotedLayout.setVisibility(View.VISIBLE);
            if (this.offer.getCommonNegotiation().isMultipleItemsNegotiation()){
                promotedView.setText(context.getString(R.string.buyer_has_contacted_you_some_items_in_this_offer_are_currently_promoted_by_you, offer.getBuyerCompanyName()));
            } else {
                promotedView.setText(context.getString(R.string.buyer_reached_you_through_promoted_diamonds_with_placeholder, offer.getBuyerCompanyName()));
            }
        } else {
            promotedLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the user tapping the checkbox itself and forwards the new state to the listener, if
     * one is set.
     */
    private void onCheckedChanged(NegotiationOffer<Serializable> offer, CompoundButton buttonView, boolean isChecked) {
        if (listener != null) {
            if (isChecked) {
                listener.onSelected(offer);
            } else {
                listener.onDeselected(offer);
            }
        }
    }

    public final void hideAssignedTo() {
        // INVISIBLE keeps the line's space in the layout, so rows with and without an assignee
        // keep the same height.
        assignedToView.setVisibility(View.INVISIBLE);
    }

    public final void bindAssignedTo() {
        assignedToView.setVisibility(View.VISIBLE);
        assignedToView.setText(context.getString(R.string.assigned_to_placeholder, offer.getAssignToName()));
    }

    public final void bindDetails() {
        detailsView.setVisibility(View.VISIBLE);
        // A multi-item negotiation shows the item count followed by the upper-cased jewelry or
        // diamonds string; for example, 12 items show "12 " plus that string. A single item shows
        // its title instead.
        if(this.offer.getCommonNegotiation().isMultipleItemsNegotiation()){
            String itemTypeString;
            if (this.offer.getCommonNegotiation().getTradeItemType() == ItemType.JEWELRY) {
                itemTypeString = context.getString(R.string.jewelry);
            } else {
                itemTypeString = context.getString(R.string.diamonds);
            }
            detailsView.setText(String.format("%s %s",
                    this.offer.getCommonNegotiation().itemsCount(),
                    itemTypeString.toUpperCase()));
        } else {
            detailsView.setText(offer.getCommonNegotiation().getTradeItemTitle());
        }
        // The read or unread styling is applied here and in hideDetails, so both role branches of
        // bind set it.
        if (offer.isUnread()) {
            showUnreadState();
        } else {
            showReadState();
        }
    }

    public final void hideDetails() {
        // GONE removes the details line from the layout, unlike the INVISIBLE assigned-to line.
        detailsView.setVisibility(View.GONE);
        if (offer.isUnread()) {
            showUnreadState();
        } else {
            showReadState();
        }
    }

    public final void loadIcon(String companyId) {
        // The company id passed in by bind is turned into an image URL by imageUrlBuilder, and
        // Glide loads that URL into the icon.
        String url = imageUrlBuilder.map(companyId);
        Glide.with(itemView.getContext()).load(url)
                .into(iconView);
    }

    public final void bindNewBadge() {
        if (offer.isNew()) {
            newBadge.setVisibility(View.VISIBLE);
        } else {
            newBadge.setVisibility(View.GONE);
        }
    }

    public final void bindStatus() {
        // Visibility and background are reset first because a reused row may still carry another
        // status's badge or background.
        statusView.setVisibility(View.VISIBLE);
        foregroundLayer.setBackgroundResource(R.drawable.white_bg_ripple_effect);
        // The status string is compared with each enum's toString. Only COMPLETED, EXPIRED,
        // DECLINED and WITHDRAWN change the row background, and an unrecognised status hides the
        // badge.
        if (offer.getStatus().equals(NegotiationStatus.PENDING.toString())) {
            statusView.setText(R.string.trade_center_offer_status_pending);
            statusView.setStyle(RoundedTextView.BadgeColor.ORANGE, false);
        } else if (this.offer.getStatus().equals(NegotiationStatus.PRICE_MATCHED.toString())) {
            statusView.setText(R.string.trade_center_offer_status_price_matched);
            statusView.setStyle(RoundedTextView.BadgeColor.GREEN, false);
        } else if (this.offer.getStatus().equals(NegotiationStatus.WAITING.toString())) {
            statusView.setText(R.string.trade_center_offer_status_waiting);
            statusView.setStyle(RoundedTextView.BadgeColor.ORANGE, false);
        } else if (this.offer.getStatus().equals(NegotiationStatus.AGREED.toString())) {
            statusView.setText(R.string.trade_center_offer_status_agreed);
            statusView.setStyle(RoundedTextView.BadgeColor.GREEN, false);
        } else if (this.offer.getStatus().equals(NegotiationStatus.COMPLETED.toString())) {
            statusView.setText(R.string.trade_center_offer_status_completed);
            statusView.setStyle(RoundedTextView.BadgeColor.GREEN, false);
            foregroundLayer.setBackgroundResource(R.drawable.tara_bg_ripple_effect);
        } else if (this.offer.getStatus().equals(NegotiationStatus.EXPIRED.toString())) {
            statusView.setText(R.string.expired_caps);
            statusView.setStyle(RoundedTextView.BadgeColor.GRAY, true);
            foregroundLayer.setBackgroundResource(R.drawable.alabaster_bg_ripple_effect);
        } else if (this.offer.getStatus().equals(NegotiationStatus.DECLINED.toString())) {
            statusView.setText(R.string.trade_center_offer_status_declined);
            statusView.setStyle(RoundedTextView.BadgeColor.GRAY, true);
            foregroundLayer.setBackgroundResource(R.drawable.alabaster_bg_ripple_effect);
        } else if (this.offer.getStatus().equals(NegotiationStatus.WITHDRAWN.toString())) {
            statusView.setText(R.string.trade_center_offer_status_withdrawn);
            statusView.setStyle(RoundedTextView.BadgeColor.GRAY, true);
            foregroundLayer.setBackgroundResource(R.drawable.alabaster_bg_ripple_effect);
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    public final void bindPrice(NegotiationPriceActivity price) {
        Double dollarPrice;
        // The buyer's price is shown only when the buyer acted strictly later than the seller; for
        // example, buyer at 10:05 and seller at 10:00 gives the buyer's price, and a tie gives the
        // seller's.
        if(price.getLastBuyerActivityDate().compareTo(price.getLastSellerActivityDate()) > 0) {
            dollarPrice = price.getBuyerPrice();
        } else {
            dollarPrice = price.getSellerPrice();
        }
        final Date date;
        // The displayed date uses the offer's own activity dates rather than those on the price
        // object, with the same rule: the buyer's date only when it is strictly later.
        if(offer.getLastBuyerActivityDate().compareTo(offer.getLastSellerActivityDate()) > 0) {
            date = offer.getLastBuyerActivityDate();
        } else {
            date = offer.getLastSellerActivityDate();
        }
        // Produces the relative day followed by the time, and the price as a dollar sign before
        // the whole-number formatted amount.
        String time = String.format(Locale.getDefault(), "%s %s", DateUtils.formatRelativeDay(context, date), DateUtils.formatTime(date));
        dateView.setText(time);
        priceView.setText(String.format("$%s", NumberUtils.formatWholeNumber(dollarPrice)));
    }

    public final void bindContact(String contactName) {
        contactView.setText(contactName);
    }

    @Override
    public void onClick(View view) {
        // Selection-mode handling needs both the controller and the listener; without either of
        // them, a click always opens the item.
        if (selectionController != null && listener != null && selectionController.isSelectionMode()) {
            if (!selectionController.isSelected(offer)) {
                selectItem();
            } else {
                listener.onDeselected(offer);
                checkBox.setChecked(false);
            }
         } else {
            clickListener.onItemClick(view, offer);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // A long click is ignored while the swipe layer is open. It still returns true, which
        // consumes the event.
        if (!swipeLayout.isOpened()) {
            selectItem();
        }
        return true;
    }

    public final void selectItem() {
        if (this.listener != null) {
            listener.onSelected(offer);
        }
        checkBox.setChecked(true);
    }

    public final void showUnreadState() {
        contactView.setTypeface(null, Typeface.BOLD);
        priceView.setTypeface(null, Typeface.BOLD);
        detailsView.setTypeface(null, Typeface.BOLD);
        markReadButton.setImageResource(R.drawable.ic_mark_read_blue);
        // Each bind reinstalls the listener to match the current state, so the button always
        // toggles the read state the other way.
        markReadButton.setOnClickListener(v -> onMarkReadClicked(v));
    }

    public final void showReadState() {
        contactView.setTypeface(null, Typeface.NORMAL);
        priceView.setTypeface(null, Typeface.NORMAL);
        detailsView.setTypeface(null, Typeface.NORMAL);
        markReadButton.setImageResource(R.drawable.ic_mark_unread_blue);
        markReadButton.setOnClickListener(v -> onMarkUnreadClicked(v));
    }

    private void onMarkReadClicked(View v) {
        // The swipe layer closes before the listener is told, so the row is back in place when it
        // is refreshed.
        swipeLayout.close(false);
        if (itemListener != null) {
            itemListener.onMarkRead(offer);
        }
    }

    private void onMarkUnreadClicked(View v) {
        swipeLayout.close(false);
        if (itemListener != null) {
            itemListener.onMarkUnread(offer);
        }
    }

    private void onDeleteClicked(View v) {
        if (swipeHandler != null) {
            // The position is read at click time, so it reflects any list changes since this row
            // was bound.
            swipeHandler.onDelete(getBindingAdapterPosition(), this.offer);
        }
        swipeLayout.close(true);
    }
}
