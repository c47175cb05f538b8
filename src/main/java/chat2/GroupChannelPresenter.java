/*
 * Drives a chat screen from one contact ID and one channel ID. onResume looks up the contact and
 * shows its display name, and openChat loads the chat room for that pair and sends the given
 * message into its group channel. Both chains run on the io scheduler and report back on the
 * Android main thread. Each outcome hides the loading state and then reports success or an error
 * to the view. The shared CompositeDisposable holds every subscription, so onPause cancels
 * whatever is in flight.
 */
package chat2;

import app.channel.model.SharedItem;
import app.chat.CustomMessageSender;
import app.chat.GroupChannelLoader;
import app.chat5.AccountMember;
import app.chat5.ChatRoom;
import app.chat5.SendUserMessageRequest;
import com.zenvozo.people.api.data.models.AccountInfo;
import feedback2.MemberSearchApi;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GroupChannelPresenter implements ChatPresenter {

    public final ChatView view;
    public final int contactId;
    public final long channelId;
    public final GroupChannelLoader<AccountMember> channelRepository;
    public final CustomMessageSender<Object> messageSource;
    /**
     * Created in the constructor and emptied on pause; clear rather than dispose leaves it usable,
     * so a later onResume or openChat can add to it again.
     */
    public final CompositeDisposable disposables;
    public final MemberSearchApi contactRepository;

    public GroupChannelPresenter(ChatView view,
                          int contactId,
                          long channelId,
                          MemberSearchApi contactRepository,
                          GroupChannelLoader<AccountMember> channelRepository,
                          CustomMessageSender<Object> messageSource) {
        this.view = view;
        this.contactId = contactId;
        this.channelId = channelId;
        this.contactRepository = contactRepository;
        this.channelRepository = channelRepository;
        this.messageSource = messageSource;
        disposables = new CompositeDisposable();
    }

    @Override
    public void openChat(String message) {
        view.showLoading();
        // Both IDs are passed as strings; flatMap turns the loaded room into the send, so a load
        // failure skips sending and goes straight to onChannelError.
        disposables.add(channelRepository
                .load(new AccountMember(String.valueOf(contactId), String.valueOf(channelId)))
                .flatMap(chatRoom -> openChannel(message, chatRoom))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(item -> onChannelOpened((SharedItem) item), this::onChannelError));
    }

    @Override
    public void onPause() {
        // Disposes every active subscription, so a load or send that is still running never
        // reaches the view after a pause.
        disposables.clear();
    }

    @Override
    public void onResume() {
        view.showLoading();
        disposables.add(contactRepository.searchMemberTerm(String.valueOf(contactId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onContactsLoaded, this::onContactsError));
    }

    /**
     * Sends the message to the room's group channel and keeps only the first emission;
     * firstOrError fails with NoSuchElementException if the send completes without emitting
     * anything.
     */
    private SingleSource openChannel(String message, ChatRoom chatRoom) {
        return messageSource
                .sendMessage(new SendUserMessageRequest(chatRoom.getGroupChannel(), message))
                .firstOrError();
    }

    private void onContactsLoaded(List contacts) {
        // Assumes the first result is an AccountInfo; an empty list is reported as an error.
        if (contacts.isEmpty()) {
            view.hideLoading();
            view.showError();
            return;
        }
        AccountInfo account = (AccountInfo) contacts.get(0);
        view.showContactName(account.getDisplayName());
        view.hideLoading();
    }


    private void onContactsError(Throwable throwable) {
        view.hideLoading();
        view.showError();
    }

    private void onChannelOpened(SharedItem item) {
        view.hideLoading();
        view.navigateToChannel();
    }

    private void onChannelError(Throwable throwable) {
        view.hideLoading();
        view.showError();
    }

}
