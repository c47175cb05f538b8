/*
 * Shows the items of one trade negotiation offer as a swipeable list: single diamonds and matched
 * pairs for diamond or auction negotiations, or jewelry pieces for jewelry negotiations. onCreate
 * restores the negotiation, offer and actor from saved state or arguments, and onCreateView builds
 * the adapter for that item kind plus a TradeItemsPresenterImpl, which then drives the screen
 * through the TradeItemsView methods. Swipe delete buttons call the presenter at once. The
 * confirm* methods instead open a dialog, store the chosen item in a field, and handleConfirmation
 * later routes the dialog result by its action id.
 */
package com.zenvozo.gartanix.impl.item.multiple;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.zenvozo.base.presentation.dialog.WarningDialogFragment;
import com.zenvozo.base.presentation.widget.SimpleConfirmationDialog;
import com.zenvozo.base.presentation.widget.SwipeRevealLayout;
import com.zenvozo.core.utils.CollectionUtils;
import com.zenvozo.diamonds.api.data.models.Diamond;

import comr.zenvozo.gartanix.impl.R;

import adapter.BaseViewHolder;
import adapter.SimpleListAdapter;

import app.analytics4.Analytics;
import app.diamonds.format.DiamondFormatter;
import app.export.CopyStockNumberAction;
import app.filters.ItemType;
import app.filters.NegotiationOffer;
import app.filters.Offer;
import app.filters.TradeItemNegotiation;
import app.storage.StorageFactory;
import app.gartanix.di.GartaNixProviders;
import app.util.ClipboardUtils;

import navigation.TradeItemsListener;

import tradeitems.DiamondTradeItem;
import tradeitems.MatchedPair;
import tradeitems.TradeItem;
import tradeitems.TradeItemsCallbacks;
import tradeitems.TradeItemsPresenter;
import tradeitems.TradeItemsPresenterImpl;
import tradeitems.TradeItemsView;

import userinfo.UserInfoProvider;

import jewelry.Jewelry;
import jewelry.JewelryFormatter;

import widget.ItemTitleDescriptionBinding;
import ui.widget.LoadingDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Fragment and TradeItemsView for the presenter; its host context must implement both
 * TradeItemsListener and TradeItemsCallbacks, since onAttach casts it to each.
 */
public class MultipleTradeItemsFragment extends Fragment implements TradeItemsView {

    /**
     * The same three keys are used for the arguments bundle and for saved instance state, so
     * onCreate reads either source in the same way.
     */
    private static final String ARG_NEGOTIATION = "Trade items negotiation arg";
    private static final String ARG_OFFER = "Trade items offer arg";
    private static final String ARG_ACTOR = "Trade items actor arg";
    // View types used by the list adapters
    private static final int TRADE_ITEM_TYPE_MATCHED_PAIR = 101;
    /**
     * Returned by getDiamondItemViewType and getJewelryItemViewType and checked in the
     * create*ViewHolder methods; any other value falls through to an ItemTitleDescriptionBinding
     * holder.
     */
    private static final int TRADE_ITEM_TYPE_SINGLE_DIAMOND = 102;
    private static final int TRADE_ITEM_TYPE_JEWELRY = 103;
    public TradeItemsPresenter presenter;
    public TradeItemsListener listener;
    public TradeItemsCallbacks callbacks;
    /**
     * Set in onCreate and read straight away for negotiationId and editable, so it must be
     * non-null by then.
     */
    public TradeItemNegotiation<Serializable> negotiation;
    public NegotiationOffer<Serializable> negotiationOffer;
    public LoadingDialog loadingDialog;
    public String actor;
    public long negotiationId;
    public SimpleListAdapter<TradeItem> diamondAdapter;
    public SimpleListAdapter<Jewelry> jewelryAdapter;
    /**
     * selectedDiamond and selectedDiamondId hold the item picked in a confirm* call until the
     * dialog result arrives; a later confirm* call overwrites them.
     */
    public Diamond selectedDiamond;
    public Long selectedDiamondId;
    public Analytics analytics;
    /**
     * False only for auction negotiations; DiamondViewHolder uses it to lock swiping, which hides
     * the delete button.
     */
    public boolean editable;

    /**
     * Puts all three values in the arguments, so onCreate can rebuild them after the system
     * recreates the fragment.
     */
    public static MultipleTradeItemsFragment newInstance(TradeItemNegotiation<Serializable> negotiation,
                                                         NegotiationOffer<Serializable> negotiationOffer,
                                                         String actor) {
        MultipleTradeItemsFragment fragment = new MultipleTradeItemsFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_NEGOTIATION, negotiation);
        args.putSerializable(ARG_OFFER, negotiationOffer);
        args.putString(ARG_ACTOR, actor);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Either cast throws ClassCastException if the host does not implement that interface.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        listener = (TradeItemsListener) context;
        callbacks = (TradeItemsCallbacks) context;
    }

    /**
     * Saved state is read before the arguments because onSaveInstanceState writes the same keys.
     * If neither bundle exists, negotiation stays null and the next step throws.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            negotiation = (TradeItemNegotiation<Serializable>) savedInstanceState.getSerializable(ARG_NEGOTIATION);
            negotiationOffer = (NegotiationOffer<Serializable>) savedInstanceState.getSerializable(ARG_OFFER);
            actor = savedInstanceState.getString(ARG_ACTOR);
        } else if (getArguments() != null) {
            negotiation = (TradeItemNegotiation<Serializable>) getArguments().getSerializable(ARG_NEGOTIATION);
            negotiationOffer = (NegotiationOffer<Serializable>) getArguments().getSerializable(ARG_OFFER);
            actor = getArguments().getString(ARG_ACTOR);
        }
        negotiationId = negotiation.getNegotiationId();
        // For example, an AUCTION negotiation gives editable false, while DIAMOND or JEWELRY gives
        // true.
        editable = !Objects.equals(negotiation.getTradeItemType(), ItemType.AUCTION);
        // The analytics session opened here is shared by the presenter and by the
        // copy-stock-numbers link.
        analytics = StorageFactory.openSession(getContext());
    }

    /**
     * The presenter is created here, after the adapter, so its calls to showDiamonds or
     * showJewelry find an adapter in place.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_multiple_trade_items, container, false);
        RecyclerView tradeItems = root.findViewById(R.id.trade_items);
        // Auction negotiations share the diamond adapter. Only the adapter for this negotiation's
        // kind is created and the other field stays null, so only the matching show method may be
        // called.
        if (negotiation.getTradeItemType() == ItemType.DIAMOND
                || negotiation.getTradeItemType() == ItemType.AUCTION) {
            diamondAdapter = new SimpleListAdapter<>(
                    new ArrayList<>(),
                    (parent, viewType) -> createDiamondViewHolder(inflater, parent, viewType),
                    item -> getDiamondItemViewType(item)
            );
            tradeItems.setAdapter(diamondAdapter);
        } else if (negotiation.getTradeItemType() == ItemType.JEWELRY) {
            jewelryAdapter = new SimpleListAdapter<>(
                    new ArrayList<>(),
                    (parent, viewType) -> createJewelryViewHolder(inflater, parent, viewType),
                    item -> getJewelryItemViewType(item)
            );
            tradeItems.setAdapter(jewelryAdapter);
        }
        presenter = new TradeItemsPresenterImpl(
                this,
                GartaNixProviders.createContactRepository(getContext()),
                negotiation,
                negotiationOffer,
                actor,
                analytics
        );

        // The whole label becomes one clickable span that copies every stock number the presenter
        // reports, joined with ", ", under the clipboard label "Stocks #".
        TextView link = root.findViewById(R.id.copy_all_stock_numbers_to_clipboard);
        String fullText = getString(R.string.copy_all_stock_numbers_to_clipboard);
        SpannableString ss = new SpannableString(fullText);
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                String label = "Stocks #";
                ClipboardUtils.copyToClipboard(
                        requireContext(),
                        label,
                        CollectionUtils.joinSkippingNull(presenter.getStockNumbers(), ", "),
                        this::copyStockNumbers
                );
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(true);
            }

            // Passed to ClipboardUtils as its callback; it shows a toast and reports the
            // presenter's diamond ids with the current user info to analytics.
            private void copyStockNumbers() {
                Toast.makeText(requireContext(), R.string.stock_number_copied_to_clipboard, Toast.LENGTH_LONG).show();
                analytics.reportEvent(new CopyStockNumberAction(
                        presenter.getDiamondIds(),
                        UserInfoProvider.getUserInfo(requireContext())
                ));
            }
        };
        // SPAN_EXCLUSIVE_EXCLUSIVE over 0 to the text length makes every character of the label
        // part of the link.
        ss.setSpan(clickableSpan, 0, fullText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        link.setText(ss);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan, and
        // the link would do nothing.
        link.setMovementMethod(LinkMovementMethod.getInstance());

        // Results of the delete confirmation dialogs
        getParentFragmentManager().setFragmentResultListener("CONFIRM_REQUEST_KEY", getViewLifecycleOwner(), (requestKey, result) -> {
            // Registered on the parent fragment manager, the same manager the confirmation dialogs
            // are shown on. Because it is tied to the view lifecycle owner, results are delivered
            // only while the view is started, and the listener is removed when the view is
            // destroyed.
            handleConfirmation(requestKey, result);
        });

        return root;
    }

    /**
     * 101 gives MatchedPairViewHolder and 102 gives DiamondViewHolder; any other type gets the
     * generic title-description holder.
     */
    private BaseViewHolder<TradeItem> createDiamondViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        if (viewType == TRADE_ITEM_TYPE_MATCHED_PAIR) {
            return new MatchedPairViewHolder(inflater, parent);
        }
        if (viewType == TRADE_ITEM_TYPE_SINGLE_DIAMOND) {
            return new DiamondViewHolder(inflater, parent);
        }
        return new ItemTitleDescriptionBinding<>(inflater, parent);
    }

    /**
     * Every item that is not a MatchedPair is given the single-diamond type, so DiamondViewHolder
     * binds it and casts it to DiamondTradeItem.
     */
    public static int getDiamondItemViewType(TradeItem item) {
        if (item instanceof MatchedPair) {
            return TRADE_ITEM_TYPE_MATCHED_PAIR;
        }
        return TRADE_ITEM_TYPE_SINGLE_DIAMOND;
    }

    private BaseViewHolder<Jewelry> createJewelryViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, int viewType) {
        if (viewType == TRADE_ITEM_TYPE_JEWELRY) {
            return new JewelryViewHolder(inflater, parent);
        }
        return new ItemTitleDescriptionBinding<>(inflater, parent);
    }

    /**
     * Always 103, whatever the item, so every jewelry row is bound by JewelryViewHolder.
     */
    public static int getJewelryItemViewType(Jewelry item) {
        return TRADE_ITEM_TYPE_JEWELRY;
    }

    /**
     * Detaches the presenter before clearing the host references, so the presenter is unhooked
     * before listener and callbacks become null.
     */
    @Override
    public void onDetach() {
        presenter.detach();
        listener = null;
        callbacks = null;
        super.onDetach();
    }

    /**
     * Writes the same keys that onCreate reads first, so a recreated fragment restores the latest
     * values rather than its original arguments.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putSerializable(ARG_NEGOTIATION, negotiation);
        outState.putSerializable(ARG_OFFER, negotiationOffer);
        outState.putString(ARG_ACTOR, actor);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(getContext(), R.string.unknown_error, Toast.LENGTH_LONG).show();
    }

    /**
     * The dialog is kept so hideLoading can dismiss it. hideLoading then clears the field, so
     * calling it again does nothing.
     */
    @Override
    public void showLoading() {
        loadingDialog = LoadingDialog.create(getContext());
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * Clears the adapter before adding, so the list holds exactly the presenter's latest items
     * rather than appending to the old ones.
     */
    @Override
    public void showDiamonds(List<TradeItem> diamonds) {
        diamondAdapter.clearItems();
        diamondAdapter.addItems(diamonds);
    }

    /**
     * Passes the offers straight to the host through the callbacks set in onAttach.
     */
    @Override
    public void updateOffers(List<?> offers) {
        callbacks.updateOffers(offers);
    }

    /**
     * The action id "diamond delete" tells handleConfirmation to call presenter.deleteItem with
     * the diamond stored here. The field is set after show, which is fine because the result only
     * comes back after the user answers.
     */
    @Override
    public void confirmDeleteDiamond(Diamond diamond) {
        SimpleConfirmationDialog.newInstanceWithId(
                getString(R.string.delete_item),
                getString(R.string.delete_trade_item_confirmation),
                "diamond delete"
        ).show(getParentFragmentManager(), "");
        selectedDiamond = diamond;
    }

    /**
     * Same flow as a single delete, but the id "pair delete" routes the stored diamond to
     * presenter.deletePair.
     */
    @Override
    public void confirmDeletePair(Diamond diamond) {
        SimpleConfirmationDialog.newInstanceWithId(
                getString(R.string.delete_item),
                getString(R.string.delete_trade_pair_confirmation),
                "pair delete"
        ).show(getParentFragmentManager(), "");
        selectedDiamond = diamond;
    }

    /**
     * Keeps only the id, in selectedDiamondId; the id "diamond delete id" routes it to
     * presenter.deleteDiamond.
     */
    @Override
    public void confirmDeleteById(Long itemId) {
        SimpleConfirmationDialog.newInstanceWithId(
                getString(R.string.delete_item),
                getString(R.string.delete_trade_item_confirmation),
                "diamond delete id"
        ).show(getParentFragmentManager(), "");
        selectedDiamondId = itemId;
    }

    @Override
    public void showJewelry(List<Jewelry> jewelry) {
        jewelryAdapter.clearItems();
        jewelryAdapter.addItems(jewelry);
    }

    @Override
    public void showAtLeastOneItemError() {
        // Made non-cancelable, so a back press or a touch outside does not dismiss the warning.
        DialogFragment dialog = WarningDialogFragment.newInstance(getString(R.string.at_least_one_trade_item_error));
        dialog.setCancelable(false);
        dialog.show(getParentFragmentManager(), "");
    }

    /**
     * The action id in the result picks which presenter delete runs and which stored field it
     * uses. An unknown or missing id matches none of the literals, because equals is called on the
     * literal, and nothing happens.
     */
    private void handleConfirmation(String requestKey, Bundle result) {
        String id = result.getString("Confirmation action id");
        if ("diamond delete".equals(id)) {
            presenter.deleteItem(selectedDiamond);
        } else if ("pair delete".equals(id)) {
            presenter.deletePair(selectedDiamond);
        } else if ("diamond delete id".equals(id)) {
            presenter.deleteDiamond(selectedDiamondId);
        }
    }

    /**
     * Shows the two diamonds of a matched pair in one row. Each has its own swipe layout, delete
     * button, details section and icon, and its handlers act on the first or second diamond of the
     * pair last bound.
     */
    public class MatchedPairViewHolder extends BaseViewHolder<TradeItem> {

        public final TextView firstDetails;
        public final ImageView firstIcon;
        public final TextView secondDetails;
        public final ImageView secondIcon;
        public MatchedPair pair;

        /**
         * Click listeners are set once here and read the pair field when clicked, so a recycled
         * holder always acts on the pair from its latest bind.
         */
        public MatchedPairViewHolder(@NonNull LayoutInflater inflater, ViewGroup parent) {
            super(inflater, parent, R.layout.matched_pair_trade_item);
            SwipeRevealLayout first = itemView.findViewById(R.id.first_trade_item_swipe_reveal_layout);
            ImageButton deleteFirst = itemView.findViewById(R.id.btn_delete_first_trade_item);
            deleteFirst.setOnClickListener(v -> onDeleteFirstClick(first, v));

            View firstItemSection = itemView.findViewById(R.id.cl_first_trade_item_section);
            firstItemSection.setOnClickListener(this::onDetailsFirstClick);

            firstDetails = itemView.findViewById(R.id.tv_details_first_trade_item);
            firstIcon = itemView.findViewById(R.id.iv_icon_first_trade_item);

            SwipeRevealLayout second = itemView.findViewById(R.id.second_trade_item_swipe_reveal_layout);
            ImageButton deleteSecond = itemView.findViewById(R.id.btn_delete_second_trade_item);
            deleteSecond.setOnClickListener(v -> onDeleteSecondClick(second, v));

            View secondItemSection = itemView.findViewById(R.id.cl_second_trade_item_section);
            secondItemSection.setOnClickListener(this::onDetailsSecondClick);

            secondDetails = itemView.findViewById(R.id.tv_details_second_trade_item);
            secondIcon = itemView.findViewById(R.id.iv_icon_second_trade_item);
        }

        @Override
        public void bind(TradeItem tradeItem) {
            // The cast holds because this holder is only created for view type 101, which is given
            // only to MatchedPair items.
            pair = (MatchedPair) tradeItem;
            firstDetails.setText(DiamondFormatter.formatTitle(pair.getFirst()));
            firstIcon.setImageResource(DiamondFormatter.getIconResId(pair.getFirst(), MultipleTradeItemsFragment.this.requireContext()));
            secondDetails.setText(DiamondFormatter.formatTitle(pair.getSecond()));
            secondIcon.setImageResource(DiamondFormatter.getIconResId(pair.getSecond(), MultipleTradeItemsFragment.this.requireContext()));
        }

        /**
         * Closes the swipe layout with animation, then asks the presenter to remove the first
         * diamond by its id as a long.
         */
        private void onDeleteFirstClick(SwipeRevealLayout swipeLayout, View v) {
            swipeLayout.close(true);
            presenter.removeDiamondById((long) pair.getFirst().getDiamondID().intValue());
        }

        private void onDetailsFirstClick(View v) {
            // Opens the first diamond, passing the negotiation id read in onCreate.
            listener.openItem(pair.getFirst(), negotiationId);
        }

        /**
         * Same as the first delete, but for the second diamond of the pair.
         */
        private void onDeleteSecondClick(SwipeRevealLayout swipeLayout, View v) {
            swipeLayout.close(true);
            presenter.removeDiamondById((long) pair.getSecond().getDiamondID().intValue());
        }

        private void onDetailsSecondClick(View v) {
            listener.openItem(pair.getSecond(), negotiationId);
        }
    }

    /**
     * Shows one diamond with its title, icon and a promoted badge; the details section opens the
     * diamond and the swipe button removes it.
     */
    public class DiamondViewHolder extends BaseViewHolder<TradeItem> implements View.OnClickListener {
        public final TextView details;
        public final ImageView icon;
        public final LinearLayout promoted;
        public DiamondTradeItem item;

        public DiamondViewHolder(@NonNull LayoutInflater inflater, ViewGroup parent) {
            super(inflater, parent, R.layout.multiple_trade_item);
            SwipeRevealLayout swipeRevealLayout = itemView.findViewById(R.id.swipe_reveal_layout);
            // When the negotiation is not editable (an auction), dragging is locked, so the delete
            // button cannot be revealed.
            swipeRevealLayout.setDragLocked(!MultipleTradeItemsFragment.this.editable);
            ImageButton delete = itemView.findViewById(R.id.btn_delete);
            delete.setOnClickListener(v -> onDeleteClick(swipeRevealLayout, v));

            View itemDetails = itemView.findViewById(R.id.cl_item_details);
            itemDetails.setOnClickListener(this);

            details = itemView.findViewById(R.id.tv_details);
            icon = itemView.findViewById(R.id.iv_icon);
            promoted = itemView.findViewById(R.id.ll_promoted);
        }

        @Override
        public void bind(TradeItem tradeItem) {
            item = (DiamondTradeItem) tradeItem;
            details.setText(DiamondFormatter.formatTitle(item.getDiamond()));
            icon.setImageResource(DiamondFormatter.getIconResId(item.getDiamond(), MultipleTradeItemsFragment.this.requireContext()));
            // The badge needs a non-null offer, a non-null promoted id list containing this
            // diamond's id, and an actor of "seller" in any case, such as "Seller".
            Offer offer = presenter.getOffer();
            // The promoted badge is only shown to the seller
            if (offer != null && offer.getPromotedIDs() != null && offer.getPromotedIDs().contains(item.getDiamond().getDiamondID())
                    && actor.equalsIgnoreCase("seller")) {
                promoted.setVisibility(View.VISIBLE);
            } else {
                // Set explicitly on every bind, because a recycled holder could still show VISIBLE
                // from an earlier item.
                promoted.setVisibility(View.GONE);
            }
        }

        private void onDeleteClick(SwipeRevealLayout swipeLayout, View v) {
            swipeLayout.close(true);
            // Closes the swipe layout before the presenter removes the diamond by its id, widened
            // to long.
            presenter.removeDiamondById((long) item.getDiamond().getDiamondID().intValue());
        }

        @Override
        public void onClick(View v) {
            // Opens the bound diamond through the host listener, together with the negotiation id.
            listener.openItem(item.getDiamond(), negotiationId);
        }
    }

    /**
     * Shows one jewelry piece. Unlike the diamond row, its swipe delete is never locked, whatever
     * the editable flag says.
     */
    public class JewelryViewHolder extends BaseViewHolder<Jewelry> implements View.OnClickListener {
        public final TextView details;
        public final ImageView icon;
        public Jewelry jewelry;

        public JewelryViewHolder(@NonNull LayoutInflater inflater, ViewGroup parent) {
            super(inflater, parent, R.layout.item_trade_multiple_jewelry);
            SwipeRevealLayout swipeRevealLayout = itemView.findViewById(R.id.swipe_reveal_layout);
            swipeRevealLayout.setDragLocked(false);
            ImageButton delete = itemView.findViewById(R.id.btn_delete);
            delete.setOnClickListener(v -> onDeleteClick(swipeRevealLayout, v));

            View itemDetails = itemView.findViewById(R.id.cl_item_details);
            itemDetails.setOnClickListener(this);

            details = itemView.findViewById(R.id.tv_details);
            icon = itemView.findViewById(R.id.iv_icon);
        }

        @Override
        public void bind(Jewelry tradeItem) {
            jewelry = tradeItem;
            details.setText(JewelryFormatter.formatTradeItemTitle(tradeItem));
            // The placeholder is used when the piece has no media links or has no preview URL;
            // otherwise Glide loads the preview URL into the icon.
            if (CollectionUtils.isNullOrEmpty(tradeItem.getMediaLinks())) {
                showPlaceholder();
            } else {
                String url = tradeItem.getPreviewUrl();
                if (url != null) {
                    ((RequestBuilder) Glide.with(itemView.getContext())
                            .load(Uri.parse(url)))
                            .into(icon);
                } else {
                    showPlaceholder();
                }
            }
        }

        /**
         * Resource 0 clears the image and a null background removes the background, so the icon is
         * left empty.
         */
        public final void showPlaceholder() {
            icon.setImageResource(0);
            icon.setBackground(null);
        }

        private void onDeleteClick(SwipeRevealLayout swipeLayout, View v) {
            swipeLayout.close(true);
            // Passes the jewelry id to the same removeDiamondById call the diamond rows use.
            presenter.removeDiamondById(jewelry.getId());
        }

        @Override
        public void onClick(View v) {
            // Jewelry opens through openJewelry, without the negotiation id that diamond rows pass
            // to openItem.
            listener.openJewelry(jewelry);
        }
    }

}
