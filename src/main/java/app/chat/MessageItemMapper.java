/*
 * Converts one SDK message into a SharedItem holding a sender view model, the message and a sent
 * flag. apply starts with a plain sender model. It then upgrades shared-link user messages to
 * product shares and file messages to captioned images by parsing the message's JSON data. Any
 * exception along the way falls back to a plain sender model, named from sender metadata, so
 * malformed data yields a plain item instead of an error.
 */
package app.chat;

import android.text.TextUtils;

import app.channel.GroupChannel;
import app.chat3.ChatSender;
import app.message.BaseMessage;
import app.message.FileMessage;
import app.message.SendStatus;
import app.message.UserMessage;
import app.channel.model.ImageCaptionMessage;
import app.channel.model.ProductShareMessage;
import app.channel.model.SenderMessage;
import app.channel.model.SharedItem;
import app.util2.UtilExtensionsKt;

import logging.AppLogger;

import com.zenvozo.core.utils.CollectionUtils;

import io.reactivex.functions.BiFunction;

import java.util.Arrays;
import java.util.Locale;

import payload.Country;
import payload.PayloadException;

public class MessageItemMapper implements BiFunction<BaseMessage, GroupChannel, SharedItem> {

    @Override
    public SharedItem apply(final BaseMessage baseMessage, final GroupChannel groupChannel) {
        SenderMessage senderMessage = null;
        try {
            String data = baseMessage.getData();

            // The display name may come from the message's own senderName field; nameOrEmail is
            // the first name, else the nickname, else empty.
            String displayName = resolveSenderName(groupChannel, data, baseMessage.getSender());
            String nameOrEmail = getFirstNameOrEmail(baseMessage.getSender());
            senderMessage = new SenderMessage(displayName, nameOrEmail);

            if (baseMessage instanceof UserMessage) {
                // Only user messages of custom type SharedLink with non-empty data carry a shared
                // product; other user messages keep the plain model.
                if (!TextUtils.isEmpty(data) && "SharedLink".equalsIgnoreCase(baseMessage.getCustomType())) {
                    Country dataObject = new Country(data);
                    String sharedLink = dataObject.optString("sharedLink");
                    Country sharedData = dataObject.optObject("sharedData");
                    if (sharedData == null) {
                        // A link without shared data fills only the link; every other field is
                        // blank or zero.
                        senderMessage = new ProductShareMessage(displayName, nameOrEmail, "", 0L, false, sharedLink, "", "", 0.0, "", 0L);
                    } else {
                        String shareType = sharedData.optString("shareType");
                        Long itemId = sharedData.optLong("itemId");
                        // A shareType of "diamond" (any case) selects the diamond description and
                        // shape; anything else is treated as jewelry, using its title and jewelry
                        // type.
                        boolean diamond = shareType.equalsIgnoreCase("diamond");

                        // If reading sharer throws, the catch below replaces the whole share with
                        // the plain model.
                        String companyName = sharedData.getObject("sharer").optString("companyName");
                        Long accountID = sharedData.getObject("sharer").optLong("accountID");

                        if (diamond) {
                            String description = getDiamondDescription(sharedData);
                            String shape = sharedData.optString("shape");
                            Double totalPrice = sharedData.optDouble("totalPrice");
                            senderMessage = new ProductShareMessage(displayName, nameOrEmail, shape, itemId, true, sharedLink, shareType, description, totalPrice, companyName, accountID);
                        } else {
                            String description = getJewelryTitle(sharedData);
                            String shape = sharedData.optString("jewelryType");
                            Double totalPrice = sharedData.optDouble("totalPrice");
                            senderMessage = new ProductShareMessage(displayName, nameOrEmail, shape, itemId, false, sharedLink, shareType, description, totalPrice, companyName, accountID);
                        }
                    }
                }
            } else if (baseMessage instanceof FileMessage) {
                // File messages always parse data for imageCaption; a parse failure falls back to
                // the plain model.
                String text = new Country(data).optString("imageCaption");
                senderMessage = new ImageCaptionMessage(displayName, nameOrEmail, text);
            }
        } catch (Exception ex) {
            // A null message fails at getData before any model is built, so senderMessage stays
            // null. Otherwise the fallback uses metadata names and ignores any senderName in the
            // data.
            if (baseMessage != null) {
                senderMessage = new SenderMessage(getSenderDisplayName(groupChannel, baseMessage.getSender()), getFirstNameOrEmail(baseMessage.getSender()));
            }
            AppLogger.debug(ex.getLocalizedMessage());
        }

        return new SharedItem(senderMessage, baseMessage, isMessageSent(groupChannel, baseMessage));
    }

    /**
     * Sent means the send succeeded and the channel reports no member left unread for the message;
     * a null message is never sent.
     */
    public boolean isMessageSent(final GroupChannel groupChannel, final BaseMessage message) {
        if (message == null) return false;

        return message.getSendingStatus() == SendStatus.SUCCEEDED && groupChannel.getUnreadMemberCount(message) == 0;
    }

    /**
     * A null sender gives "". With no first or last name, the nickname is used, else "". Watching
     * mode appends the company, giving "Ann Lee - Gems"; otherwise the result is "Ann Lee", and a
     * missing last name leaves a trailing space, "Ann ".
     */
    public final String getSenderDisplayName(final GroupChannel groupChannel, final ChatSender sender) {
        if (sender == null) {
            return "";
        }

        String first = sender.getMetaData().getOrDefault("firstName", "");
        String last = sender.getMetaData().getOrDefault("lastName", "");
        if (TextUtils.isEmpty(first) && TextUtils.isEmpty(last)) {
            if (!TextUtils.isEmpty(sender.getNickname())) {
                return sender.getNickname();
            }

            return "";
        }

        if (groupChannel.isWatching()) {
            return String.format("%s %s - %s", first, last, sender.getMetaData().getOrDefault("companyName", ""));
        }

        return String.format(Locale.getDefault(), "%s %s", first, last);
    }

    /**
     * Joins shape, size, color, clarity, cut, polish and symmetry with ", " via joinSkippingNull;
     * a PayloadException while reading is logged and gives an empty description.
     */
    public final String getDiamondDescription(final Country diamond) {
        try {
            String details = CollectionUtils.joinSkippingNull(Arrays.asList(
                    UtilExtensionsKt.readOptional(diamond, "shape"),
                    String.valueOf(diamond.getNumber("size")),
                    UtilExtensionsKt.readOptional(diamond, "color"),
                    UtilExtensionsKt.readOptional(diamond, "clarity"),
                    UtilExtensionsKt.readOptional(diamond, "cut"),
                    UtilExtensionsKt.readOptional(diamond, "polish"),
                    UtilExtensionsKt.readOptional(diamond, "symmetry")
            ), ", ");

            return details;
        } catch (PayloadException e) {
            AppLogger.exception(e);
        }

        return "";
    }

    public final String getJewelryTitle(final Country jewelry) {
        return jewelry.optString("itemTitle");
    }

    public final String getFirstNameOrEmail(final ChatSender sender) {
        if (sender == null) {
            return "";
        }

        String first = sender.getMetaData().getOrDefault("firstName", "");
        if (TextUtils.isEmpty(first)) {
            if (!TextUtils.isEmpty(sender.getNickname())) {
                return sender.getNickname();
            }
            return "";
        }

        return first;
    }

    /**
     * Watching mode always uses the metadata name with the company. Otherwise a senderName in the
     * message data wins, and without one the metadata name is used; a parse failure propagates to
     * apply's fallback.
     */
    public final String resolveSenderName(final GroupChannel groupChannel, final String data, final ChatSender sender) throws PayloadException {
        if (groupChannel.isWatching()) {
            // In watching mode the display name includes the company
            return getSenderDisplayName(groupChannel, sender);
        }


        String senderNameFromMessage = null;
        if (!TextUtils.isEmpty(data)) {
            Country dataObject = new Country(data);
            senderNameFromMessage = UtilExtensionsKt.readOptional(dataObject, "senderName");
        }

        if (senderNameFromMessage == null) {
            return getSenderDisplayName(groupChannel, sender);
        } else {
            return senderNameFromMessage;
        }
    }
}
