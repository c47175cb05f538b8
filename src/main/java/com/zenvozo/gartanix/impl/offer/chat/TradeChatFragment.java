package com.zenvozo.gartanix.impl.offer.chat;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenvozo.base.presentation.widget.AutoLoadRecyclerView;
import com.zenvozo.core.utils.FileUtils;

import comr.zenvozo.gartanix.impl.R;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import adapter.BaseViewHolder;
import app.account.CurrentUserInformation;
import app.analytics4.Analytics;
import app.channel.model.SharedItem;
import app.chat.ChannelLoader2;
import app.chat.CurrentUserIdProvider;
import app.chat.di.ChatModule;
import app.filters.NegotiationOffer;
import app.gartanix.di.GartaNixProviders;
import app.gartanix.specs.DiamondIdSpec;
import app.message.AdminMessage;
import app.message.BaseMessage;
import app.message.FileMessage;
import app.network.di.NetworkModule;
import app.result.Holder;
import app.sdk.SdkConfig;
import app.settings.SettingsProvider;
import app.storage.StorageFactory;
import chat3.ActionCallback;
import chat3.AdminMessageViewHolder;
import chat3.FileActionHandler;
import chat3.FileMessageHolder;
import chat3.FileMessageViewHolder;
import chat3.IncomingChatMessageViewHolder;
import chat3.OutgoingMessageViewHolder;
import chat3.TradeChatPresenter;
import chat3.TradeChatView;
import chat4.ChatSettingsRepository;
import chat4.ChatSettingsSource;
import ui.widget.AutoLoadResponse;
import ui.widget.Resource;
import userinfo.UserInfoProvider;

/**
 * The offer's Messages section (NegotiationSection.MESSAGES): the chat with the other party in the
 * offer's channel, which TradeChatPresenter finds through the back end, loads and sends into; the
 * seller of a diamond can send its lab report. The newest message is at the bottom.
 */
public class TradeChatFragment extends Fragment implements TradeChatView, FileActionHandler {

    private static final String OFFER_KEY = "offer";

    private static final int ADMIN = 0;
    private static final int MY_FILE = 1;
    private static final int OTHER_FILE = 2;
    private static final int INCOMING = 3;
    private static final int OUTGOING = 4;

    public TradeChatPresenter presenter;
    public AutoLoadRecyclerView recyclerView;
    public EditText messageInput;
    public View sendButton;
    public View labReportButton;
    public TextView typingView;
    public TextView statusView;
    public ProgressBar progressBar;
    public final MessagesAdapter adapter = new MessagesAdapter();

    public static TradeChatFragment newInstance(NegotiationOffer<Serializable> offer) {
        TradeChatFragment fragment = new TradeChatFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(OFFER_KEY, offer);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_trade_chat, container, false);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        recyclerView = view.findViewById(R.id.rv_trade_chat_messages);
        messageInput = view.findViewById(R.id.et_trade_chat_message);
        sendButton = view.findViewById(R.id.btn_trade_chat_send);
        labReportButton = view.findViewById(R.id.btn_send_lab_report);
        typingView = view.findViewById(R.id.tv_trade_chat_typing);
        statusView = view.findViewById(R.id.tv_trade_chat_status);
        progressBar = view.findViewById(R.id.pb_trade_chat);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setReverseLayout(true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);

        NegotiationOffer<Serializable> offer = (NegotiationOffer<Serializable>) requireArguments().getSerializable(OFFER_KEY);
        presenter = new TradeChatPresenter(this,
                new ChatSettingsRepository(SettingsProvider.getSettingsDataSource(context), SettingsProvider.getLanguageStore(context)),
                ChatModule.provideChatRepository(context),
                GartaNixProviders.createTradeStore(context),
                NetworkModule.createApiService(context),
                new ChannelLoader2(ChatModule.provideChatRepository(context), ChatModule.provideMessageMapper(context)::apply),
                ChatModule.providePagingDataSource(context),
                ChatModule.provideMessageSyncer(context),
                ChatModule.provideChatListLoader(context),
                UserInfoProvider.getUserInfo(context),
                null,
                offer,
                ChatModule.provideUserDataSource(context),
                ChatModule.provideMessageMapper(context),
                context,
                true);

        // The typed text goes as a text message (the presenter's user-message send); empty text, as
        // in the conversation's own send box, sends nothing.
        sendButton.setOnClickListener(v -> {
            String text = messageInput.getText().toString().trim();
            if (!text.isEmpty()) {
                presenter.downloadDocument(text);
            }
        });
        labReportButton.setOnClickListener(v -> presenter.downloadLabReport(requireContext()));
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.onResume();
        presenter.setActive(true);
    }

    @Override
    public void onPause() {
        presenter.setActive(false);
        presenter.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        presenter.dispose();
        super.onDestroyView();
    }

    // ---- TradeChatView

    @Override
    public void clearList() {
        adapter.clear();
    }

    @Override
    public void showMessageList(List<SharedItem> messages) {
        adapter.addAll(messages);
    }

    @Override
    public void addMessage(SharedItem item) {
        adapter.addNewest(item);
    }

    @Override
    public void showContent() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showFailure() {
        showStatus(R.string.trade_chat_failure);
    }

    @Override
    public void showFileReady(File loadedFile, FileMessage message) {
        openLocalFile(loadedFile, message);
    }

    @Override
    public void removeMessage(String message, SharedItem item) {
        adapter.replacePending(message, item);
    }

    @Override
    public void showExpired() {
        showStatus(R.string.trade_chat_expired);
    }

    @Override
    public void showCompanyName(String oppositeCompanyName) {
        typingView.setText(getString(R.string.trade_chat_typing, oppositeCompanyName));
        typingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideTyping() {
        typingView.setVisibility(View.GONE);
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void clearMessages() {
        adapter.clear();
    }

    @Override
    public void resetInput() {
        messageInput.setText("");
    }

    @Override
    public void showOnline() {
        statusView.setVisibility(View.GONE);
    }

    @Override
    public void showDisconnected() {
        showStatus(R.string.trade_chat_disconnected);
    }

    @Override
    public void showDefault() {
        statusView.setVisibility(View.GONE);
        typingView.setVisibility(View.GONE);
    }

    /** The list asks the presenter itself before each further page. */
    @Override
    public void setHasMore(boolean hasMore) {
    }

    @Override
    public void showChannelReady() {
        sendButton.setEnabled(true);
    }

    @Override
    public void showNoChannel() {
        showStatus(R.string.trade_chat_no_channel);
    }

    @Override
    public void setLoading(boolean isLoading) {
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
        labReportButton.setEnabled(!isLoading);
    }

    @Override
    public void showLabReport() {
        labReportButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showTranslatedMessage(SharedItem item) {
        adapter.replace(item);
    }

    @Override
    public AutoLoadResponse<List<SharedItem>> createMessageLoader(Resource<List<SharedItem>> resource) {
        return recyclerView.paginate(resource);
    }

    // ---- FileActionHandler

    @Override
    public void openLocalFile(File file, FileMessage message) {
        String mimeType = FileUtils.getMimeType(file);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(FileProvider.getUriForFile(requireContext(), "com.zenvozo.provider", file),
                        mimeType == null || mimeType.isEmpty() ? message.getType() : mimeType)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            showStatus(R.string.open_attachment_not_supported_title);
        }
    }

    @Override
    public void downloadFile(FileMessage message, ActionCallback callback) {
        presenter.saveFile(message, callback);
    }

    private void showStatus(int text) {
        statusView.setText(text);
        statusView.setVisibility(View.VISIBLE);
    }

    /** A shared diamond opens its details. */
    private void openSharedItem(Long itemId, boolean isDiamond) {
        if (itemId != null && isDiamond) {
            SdkConfig.getAppConfig().navigate("diamond details", requireContext(), new Holder<>(new DiamondIdSpec(itemId.intValue())));
        }
    }

    /** The seller's company opens its details. */
    private void openCompany(Long companyId) {
        if (companyId != null) {
            SdkConfig.getAppConfig().navigate("company_details_by_id", requireContext(), new Holder<>(companyId));
        }
    }

    /** A long-pressed message is translated when chat translation is on. */
    private void translate(SharedItem item) {
        if (presenter.isTranslationEnabled()) {
            presenter.translateAndSend(item);
        }
    }

    /** The offer's messages, newest first (the list is drawn bottom up). */
    public class MessagesAdapter extends RecyclerView.Adapter<BaseViewHolder<SharedItem>> {
        public final List<SharedItem> items = new ArrayList<>();

        void clear() {
            items.clear();
            notifyDataSetChanged();
        }

        void addAll(List<SharedItem> older) {
            items.addAll(older);
            notifyDataSetChanged();
        }

        void addNewest(SharedItem item) {
            items.add(0, item);
            notifyDataSetChanged();
        }

        /** The pending message sent under the request id takes its sent form. */
        void replacePending(String requestId, SharedItem sent) {
            for (int i = 0; i < items.size(); i++) {
                if (requestId.equals(items.get(i).getBaseMessage().getRequestId())) {
                    items.set(i, sent);
                    notifyDataSetChanged();
                    return;
                }
            }
            addNewest(sent);
        }

        void replace(SharedItem item) {
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getBaseMessage().getMessageId() == item.getBaseMessage().getMessageId()) {
                    items.set(i, item);
                    notifyItemChanged(i);
                    return;
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            BaseMessage message = items.get(position).getBaseMessage();
            if (message instanceof AdminMessage) {
                return ADMIN;
            }
            String me = new CurrentUserIdProvider().buildKey(UserInfoProvider.getUserInfo(requireContext()));
            boolean mine = message.getSender() == null || me.equals(message.getSender().getUserId());
            if (message instanceof FileMessage) {
                return mine ? MY_FILE : OTHER_FILE;
            }
            return mine ? OUTGOING : INCOMING;
        }

        @NonNull
        @Override
        public BaseViewHolder<SharedItem> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            Context context = parent.getContext();
            ChatSettingsSource settings = presenter.settingsRepository;
            Analytics analytics = StorageFactory.openSession(context);
            CurrentUserInformation user = presenter.currentUser;
            switch (viewType) {
                case ADMIN:
                    return new AdminMessageViewHolder(inflater, parent);
                case MY_FILE:
                    return new FileMessageHolder(inflater, parent, TradeChatFragment.this, context);
                case OTHER_FILE:
                    return new FileMessageViewHolder(inflater, parent, TradeChatFragment.this, context);
                case OUTGOING:
                    return new OutgoingMessageViewHolder(inflater, parent, settings, TradeChatFragment.this::openSharedItem,
                            TradeChatFragment.this::openCompany, analytics, user, TradeChatFragment.this::translate);
                default:
                    return new IncomingChatMessageViewHolder(inflater, parent, settings, TradeChatFragment.this::openSharedItem,
                            TradeChatFragment.this::openCompany, analytics, user, TradeChatFragment.this::translate);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder<SharedItem> holder, int position) {
            holder.bind(items.get(position));
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
