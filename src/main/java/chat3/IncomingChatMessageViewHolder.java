/*
 * Binds an incoming chat message row that shows either a product share card or the message text
 * with phone numbers linkified, plus an optional translation below. bind stores the item in
 * currentItem, which the long-click listener registered once in the constructor reads later. Taps
 * on the share title and the seller go to ItemActionCallback and ItemIdCallback, while taps on
 * linked text report a CallLogEntry event through Analytics. Chat settings are fetched
 * synchronously during bind to pick the translation language and to decide whether translations
 * show.
 */
package chat3;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.chat.impl.R;

import adapter.BaseViewHolder;

import app.account.CurrentUserInformation;
import app.analytics4.Analytics;
import app.channel.model.ProductShareMessage;
import app.channel.model.SenderMessage;
import app.channel.model.SharedItem;
import app.diamonds.format.DiamondFormatter;
import app.message.UserMessage;
import app.util.DateUtils;
import app.util.PhoneLinkUtils;

import chat4.ChatSettingsSource;

import chatlog.CallLogEntry;

import java.util.Date;

public class IncomingChatMessageViewHolder extends BaseViewHolder<SharedItem> {

    public final TextView nameDateView;
    public final TextView messageView;
    public final ViewGroup shareContainer;
    public final TextView shareTitleView;
    public final TextView sharePriceView;
    public final ImageView sharedItemImage;
    public final TextView soldByView;

    public final ConstraintLayout translationContainer;
    public final TextView translationView;

    public final ChatSettingsSource settingsProvider;
    public final ItemActionCallback itemActionListener;
    public final ItemIdCallback itemIdListener;
    public final Analytics dispatcher;
    public final CurrentUserInformation chatDataProvider;
    public final ItemConsumer<SharedItem> longClickListener;
    /**
     * Set on each bind and read by the long-click handler, so it is null until the first bind.
     */
    public SharedItem currentItem;

    public IncomingChatMessageViewHolder(LayoutInflater inflater,
                                         ViewGroup root,
                                         ChatSettingsSource chatSettingsSource,
                                         ItemActionCallback itemActionCallback,
                                         ItemIdCallback itemIdCallback,
                                         Analytics analytics,
                                         CurrentUserInformation provider,
                                         ItemConsumer<SharedItem> longClickListener) {
        super(inflater, root, R.layout.item_chat_incoming_message);
        this.settingsProvider = chatSettingsSource;
        this.itemActionListener = itemActionCallback;
        this.itemIdListener = itemIdCallback;
        this.dispatcher = analytics;
        this.chatDataProvider = provider;
        this.longClickListener = longClickListener;
        nameDateView = itemView.findViewById(R.id.tv_name_date);
        messageView = itemView.findViewById(R.id.tv_message);
        shareContainer = itemView.findViewById(R.id.cl_share);
        sharedItemImage = itemView.findViewById(R.id.iv_shared_item);
        shareTitleView = itemView.findViewById(R.id.tv_share_title);
        sharePriceView = itemView.findViewById(R.id.tv_share_price);
        soldByView = itemView.findViewById(R.id.tv_share_sold_by_value);

        translationContainer = itemView.findViewById(R.id.cl_translation);
        translationView = itemView.findViewById(R.id.tv_message_translation);

        // Registered once; it reads currentItem at click time rather than capturing a single item.
        itemView.setOnLongClickListener(this::onItemLongClick);
    }

    private void onShareItemClick(ProductShareMessage message, View c){
        // Passes the shared item's id and whether it is a diamond, the same flag that chose the
        // icon in bind.
        itemActionListener.onItemAction(message.getItemId(), message.isDiamondShare());
    }

    private void onSoldByClick(ProductShareMessage message, View c){
        // The seller's company id travels through the same single-id callback.
        itemIdListener.onItemId(message.getCompanyId());
    }

    private void onTextClick(){
        dispatcher.reportEvent(new CallLogEntry(chatDataProvider));
    }

    private void onTranslationClick(){
        dispatcher.reportEvent(new CallLogEntry(chatDataProvider));
    }

    public final boolean isSharedLink(SharedItem item) {
        // Matches the custom type SharedLink ignoring case; throws ClassCastException if the base
        // message is not a UserMessage.
        return "SharedLink".equalsIgnoreCase(((UserMessage) item.getBaseMessage()).getCustomType());
    }

    // Long clicks on shared links are consumed without notifying the listener.
    private boolean onItemLongClick(View view){
        if(isSharedLink(currentItem)){
            return true;
        }
        // Returns true in both paths, marking the long click as handled.
        longClickListener.accept(currentItem);
        return true;
    }

    @Override
    public void bind(SharedItem item) {
        this.currentItem = item;
        UserMessage message = (UserMessage) item.getBaseMessage();

        nameDateView.setText(String.format("%s, %s",
                MessagePreviewHelper.getPreviewText(item),
                DateUtils.formatDateTime(new Date(message.getCreatedAt()))));

        SenderMessage senderMessage = item.getCustomData();
        if (isSharedLink(item)) {
            // For shared links the custom data must be a ProductShareMessage, or this cast throws.
            ProductShareMessage productShareMessage = (ProductShareMessage) senderMessage;

            // Diamond shares get the diamond icon and anything else gets the jewelry icon.
            if (productShareMessage.isDiamondShare()) {
                sharedItemImage.setImageResource(R.drawable.ic_share_diamond);
            } else {
                sharedItemImage.setImageResource(R.drawable.ic_share_jewelry);
            }

            shareTitleView.setText(productShareMessage.getShareItemTitle());
            shareTitleView.setOnClickListener(v -> onShareItemClick(productShareMessage, v));

            // A null or zero price hides the view; otherwise the price is shown with per-carat
            // formatting, so a recycled row cannot show an earlier item's price.
            if (productShareMessage.getSharePrice() == null
                    || productShareMessage.getSharePrice().doubleValue() == 0) {
                sharePriceView.setVisibility(View.GONE);
            } else {
                sharePriceView.setText(DiamondFormatter.INSTANCE.formatPricePerCarat(productShareMessage.getSharePrice()));
                sharePriceView.setVisibility(View.VISIBLE);
            }

            // The seller name and its click listener are reset on every bind, replacing the
            // listener of any earlier item.
            soldByView.setText(productShareMessage.getSoldBy());
            soldByView.setOnClickListener(v -> onSoldByClick(productShareMessage, v));
            // Cleared so a recycled holder shows no text from an earlier item.
            messageView.setText("");

            shareContainer.setVisibility(View.VISIBLE);
        } else {
            // Taps on linked text report the same analytics event as taps on the translation.
            PhoneLinkUtils.linkifyPhoneNumbers(messageView, item.getBaseMessage().getMessage(), this::onTextClick);
            shareContainer.setVisibility(View.GONE);
        }
        // blockingGet waits on the calling thread until the settings load; they are loaded twice,
        // once for the language code and once for the enabled flag.
        String languageCode = this.settingsProvider.loadChatSettingsAsync().blockingGet().getTargetLanguage().getLanguageCode();
        String messageTranslation = ((UserMessage) this.currentItem.getBaseMessage()).getTranslations().get(languageCode);
        boolean chatTranslationsEnabled = settingsProvider.loadChatSettingsAsync().blockingGet().areChatTranslationsEnabled();

        // The translation shows only when it is non-empty for the target language and translations
        // are enabled; a null lookup result counts as empty.
        if (!TextUtils.isEmpty(messageTranslation) && chatTranslationsEnabled) {
            translationContainer.setVisibility(View.VISIBLE);
            PhoneLinkUtils.linkifyPhoneNumbers(translationView, messageTranslation, this::onTranslationClick);
        } else {
            translationContainer.setVisibility(View.GONE);
        }
    }
}
