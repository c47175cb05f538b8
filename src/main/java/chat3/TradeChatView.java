/*
 * Screen operations the trade chat presenter calls to render the message list and paging,
 * connection and expiry states, the typing indicator, file and lab-report results, and
 * translations. The view also builds the paged message loader that the presenter subscribes to.
 */
package chat3;

import ui.widget.Resource;
import ui.widget.AutoLoadResponse;

import java.io.File;
import java.util.List;

import app.channel.model.SharedItem;

import app.message.FileMessage;

public interface TradeChatView {

    void clearList();

    void showMessageList(List<SharedItem> messages);

    void addMessage(SharedItem item);

    void showContent();

    void showFailure();

    void showFileReady(File loadedFile, FileMessage message);

    /**
     * The first argument is the send request id; the second is the item from the matching second
     * emission.
     */
    void removeMessage(String message, SharedItem item);

    void showExpired();

    /**
     * Serves as the typing indicator; hideTyping clears it.
     */
    void showCompanyName(String oppositeCompanyName);

    void hideTyping();

    void showProgress();

    void clearMessages();

    void resetInput();

    void showOnline();

    void showDisconnected();

    void showDefault();

    void setHasMore(boolean hasMore);

    void showChannelReady();

    void showNoChannel();

    void setLoading(boolean isLoading);

    void showLabReport();

    void showTranslatedMessage(SharedItem item);

    /**
     * The presenter subscribes to observeItems on the result and disposes it when restarting.
     */
    AutoLoadResponse<List<SharedItem>> createMessageLoader(Resource<List<SharedItem>> resource);
}
