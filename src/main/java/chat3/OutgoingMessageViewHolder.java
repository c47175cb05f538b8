/*
 * Binds an outgoing chat message, a SharedItem wrapping a UserMessage, into a list row that shows
 * either plain text or a product-share card, plus an optional translation underneath. The
 * constructor looks up the child views once and installs a long-click handler. bind stores the
 * item in a field that the handlers read later and decides the row's form through isSharedLink. On
 * a share card, taps on the title and on the sold-by line pass the share's ids to the injected
 * callbacks. The callbacks given to the phone-number linkifier report a call-log event built from
 * the current user information.
 */
package chat3;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.analytics4.Analytics;
import app.channel.model.ProductShareMessage;
import app.channel.model.SenderMessage;
import app.channel.model.SharedItem;
import app.diamonds.format.DiamondFormatter;
import app.message.UserMessage;
import app.util.PhoneLinkUtils;
import adapter.BaseViewHolder;
import chat4.ChatSettingsSource;
import chatlog.CallLogEntry;
import com.zenvozo.chat.impl.R;
import app.account.CurrentUserInformation;

import java.util.Date;

import app.util.DateUtils;

public class OutgoingMessageViewHolder extends BaseViewHolder<SharedItem> {

    public final TextView dateText;
    public final TextView messageText;
    public final ViewGroup shareLayout;
    public final ImageView sharedItemImage;
    public final TextView shareTitle;
    public final TextView sharePrice;
    public final TextView soldByText;
    public final ConstraintLayout translationLayout;
    public final TextView translationText;
    /**
     * Receives the shared item's id and its diamond flag when the share title is tapped.
     */
    public final ItemActionCallback shareListener;
    /**
     * Receives the company id when the sold-by text is tapped.
     */
    public final ItemIdCallback sharedItemCallback;
    public final Analytics dispatcher;
    public final CurrentUserInformation chatContext;
    /**
     * Set at the start of bind and read by the long-click handler. It stays null until the first
     * bind.
     */
    public SharedItem item;
    /**
     * Gets long-clicked items, but only those that are not shared links.
     */
    public final ItemConsumer<SharedItem> actionListener;
    /**
     * Queried synchronously during every bind for the translation language and the enabled flag.
     */
    public final ChatSettingsSource settingsProvider;

    public OutgoingMessageViewHolder(
            @NonNull LayoutInflater inflater,
            @NonNull ViewGroup container,
            @NonNull final ChatSettingsSource settingsSource,
            @NonNull final ItemActionCallback shareListener,
            @NonNull final ItemIdCallback sharedItemCallback,
            @NonNull final Analytics dispatcher,
            @NonNull final CurrentUserInformation chatContext,
            @NonNull final ItemConsumer<SharedItem> itemConsumer
    ) {
        super(inflater, container, R.layout.item_chat_outgoing_message);
        this.settingsProvider = settingsSource;
        this.shareListener = shareListener;
        this.sharedItemCallback = sharedItemCallback;
        this.dispatcher = dispatcher;
        this.chatContext = chatContext;
        this.actionListener = itemConsumer;

        dateText = itemView.findViewById(R.id.tv_name_date);
        messageText = itemView.findViewById(R.id.tv_message);
        shareLayout = itemView.findViewById(R.id.cl_share);

        sharedItemImage = itemView.findViewById(R.id.iv_shared_item);
        shareTitle = itemView.findViewById(R.id.tv_share_title);
        sharePrice = itemView.findViewById(R.id.tv_share_price);
        soldByText = itemView.findViewById(R.id.tv_share_sold_by_value);
        translationLayout = itemView.findViewById(R.id.cl_translation);
        translationText = itemView.findViewById(R.id.tv_message_translation);

        // The listener is registered once and reads the item field, so a recycled holder acts on
        // whichever item it last bound.
        itemView.setOnLongClickListener(this::onItemLongClick);
    }

    private void onShareClicked(ProductShareMessage shareMessage, View view) {
        shareListener.onItemAction(shareMessage.getItemId(), shareMessage.isDiamondShare());
    }

    private void onSoldByClicked(ProductShareMessage shareMessage, View view) {
        sharedItemCallback.onItemId(shareMessage.getCompanyId());
    }

    /**
     * Passed to the linkifier for the text under a share card, and reports the same event as plain
     * messages do.
     */
    private void onLinkMessageClicked() {
        dispatcher.reportEvent(new CallLogEntry(chatContext));
    }

    private void onMessageClicked() {
        dispatcher.reportEvent(new CallLogEntry(chatContext));
    }

    /**
     * Always returns true, so the long click counts as consumed even when a share is ignored.
     */
    private boolean onItemLongClick(View view) {
        if (!isSharedLink(item)) {
            actionListener.accept(item);
        }
        return true;
    }

    @Override
    public void bind(@NonNull final SharedItem value) {
        this.item = value;
        // bind requires every item's base message to be a UserMessage. Any other type throws a
        // ClassCastException here.
        UserMessage userMessage = (UserMessage) value.getBaseMessage();
        // The header is the preview text, a comma and the formatted creation time. getCreatedAt is
        // wrapped in a Date, so it is read as epoch milliseconds.
        dateText.setText(String.format("%s, %s", MessagePreviewHelper.getPreviewText(value), DateUtils.formatDateTime(new Date(userMessage.getCreatedAt()))));
        SenderMessage producShare = value.getCustomData();

        if (isSharedLink(value)) {
            // This cast relies on shared-link items carrying a ProductShareMessage as their custom
            // data.
            ProductShareMessage shareMessage = (ProductShareMessage) producShare;
            if (shareMessage.isDiamondShare()) {
                sharedItemImage.setImageResource(R.drawable.ic_share_diamond);
            } else {
                sharedItemImage.setImageResource(R.drawable.ic_share_jewelry);
            }

            shareTitle.setText(shareMessage.getShareItemTitle());
            // Listeners are replaced on each bind and capture this share, so a recycled row's taps
            // go to the current item.
            shareTitle.setOnClickListener(view -> onShareClicked(shareMessage, view));

            // The price shows only when it is present and non-zero. For example, a null or 0 price
            // sets GONE, so the empty view takes no space.
            if (shareMessage.getSharePrice() != null && shareMessage.getSharePrice() != 0) {
                sharePrice.setText(DiamondFormatter.INSTANCE.formatPricePerCarat(shareMessage.getSharePrice()));
                sharePrice.setVisibility(View.VISIBLE);
            } else {
                sharePrice.setVisibility(View.GONE);
            }

            soldByText.setText(shareMessage.getSoldBy());
            soldByText.setOnClickListener(view -> onSoldByClicked(shareMessage, view));

            // On shared links, empty text clears messageText so a recycled holder shows no text
            // from an earlier item.
            if (!TextUtils.isEmpty(value.getBaseMessage().getMessage())) {
                PhoneLinkUtils.linkifyPhoneNumbers(messageText, value.getBaseMessage().getMessage(), this::onLinkMessageClicked);
            } else {
                messageText.setText("");
            }

            shareLayout.setVisibility(View.VISIBLE);
        } else {
            // Plain messages are always linkified, and the card is hidden so that a recycled
            // holder drops any earlier share.
            PhoneLinkUtils.linkifyPhoneNumbers(messageText, value.getBaseMessage().getMessage(), this::onMessageClicked);
            shareLayout.setVisibility(View.GONE);
        }

        // Blocks the calling thread on the async settings load. The load happens again below to
        // read the enabled flag.
        String languageCode = settingsProvider.loadChatSettingsAsync().blockingGet().getTargetLanguage().getLanguageCode();
        // Picks the translation for the target language code. A null or empty result hides the
        // translation row.
        String translation = ((UserMessage) item.getBaseMessage()).getTranslations().get(languageCode);
        boolean translationsEnabled = settingsProvider.loadChatSettingsAsync().blockingGet().areChatTranslationsEnabled();

        // Both conditions must hold. A translation that is present still stays hidden when
        // translations are off.
        if (!TextUtils.isEmpty(translation) && translationsEnabled) {
            translationLayout.setVisibility(View.VISIBLE);
            PhoneLinkUtils.linkifyPhoneNumbers(translationText, translation);
        } else {
            translationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Compares the custom type with "SharedLink", ignoring case. The literal is the receiver, so a
     * null custom type just gives false.
     */
    public final boolean isSharedLink(SharedItem value) {
        return "SharedLink".equalsIgnoreCase(((UserMessage) value.getBaseMessage()).getCustomType());
    }

}
