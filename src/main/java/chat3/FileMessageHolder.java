/*
 * Binds a shared file message into a row that shows a "preview, date" header and then either a
 * thumbnail image or the file name as a tappable link. Tapping either one opens the file through
 * one lookup. A cached copy in the share_external cache folder is tried first, then one in
 * Attachments, and only if neither exists is the file downloaded through the handler. During the
 * download the progress bar shows until the handler's callback hides it. A message id of 0 counts
 * as not yet sent, so the name gets no link and the spinner stays visible.
 */
package chat3;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenvozo.chat.impl.R;

import app.util.DateUtils;

import com.zenvozo.core.utils.FileUtils;

import java.io.File;
import java.util.Date;

import adapter.BaseViewHolder;

import app.channel.model.SharedItem;

import app.message.FileMessage;

public class FileMessageHolder extends BaseViewHolder<SharedItem> {

    /**
     * Cache subfolder name. TradeChatPresenter saves files under the same literal, so the two must
     * match for a saved file to be found here.
     */
    private static final String SHARE_EXTERNAL_FOLDER = "share_external";

    /**
     * Receives open and download requests. The callback passed to its downloadFile is the only
     * place that hides the spinner after a download.
     */
    public final FileActionHandler downloadListener;

    public final Context context;

    public final TextView nameDateView;

    public final TextView messageView;

    public final ProgressBar progressBar;

    public final ImageView fileImageView;

    public FileMessageHolder(LayoutInflater inflater, ViewGroup parent, FileActionHandler downloadListener,
                      Context context) {
        super(inflater, parent, R.layout.my_file_message);
        this.downloadListener = downloadListener;
        this.context = context;
        nameDateView = itemView.findViewById(R.id.tv_name_date);
        messageView = itemView.findViewById(R.id.tv_file_message);
        progressBar = itemView.findViewById(R.id.thread_msg_progress_bar);
        fileImageView = itemView.findViewById(R.id.image_file);
    }

    @Override
    public void bind(SharedItem item) {
        // The cast assumes every item bound here wraps a FileMessage; any other message type
        // throws ClassCastException.
        FileMessage message = (FileMessage)item.getBaseMessage();
        nameDateView.setText(String.format("%s, %s", MessagePreviewHelper.getPreviewText(item), DateUtils
            .formatDateTime(new Date(message.getCreatedAt()))));
        SpannableString content = new SpannableString(message.getName());
        // The thumbnail branch runs only when the first thumbnail exists and has a non-empty
        // authenticated URL. For example, an empty thumbnail list, or a first thumbnail whose URL
        // is empty, falls through to the name link.
        if (!message.getThumbnails().isEmpty() && !TextUtils
            .isEmpty(message.getThumbnails().get(0).getUrlWithAuth())) {
            // Each branch sets the visibility of both views, so the row never keeps the other
            // branch's state from an earlier bind.
            messageView.setVisibility(View.GONE);
            fileImageView.setVisibility(View.VISIBLE);
            fileImageView.setOnClickListener(v -> onImageClick(message, v));
            Glide.with(itemView.getContext()).load(message.getThumbnails().get(0).getUrlWithAuth())
                .into(fileImageView);
            progressBar.setVisibility(View.GONE);
        } else {
            // A zero message id is taken as a message still being sent, so the name stays plain
            // text and the spinner stays on.
            if (message.getMessageId() != 0L) {
                progressBar.setVisibility(View.GONE);
                // The span covers the whole name, from 0 to its length, with no flags.
                content.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View view) {
                        openFile(FileMessageHolder.this, message);
                    }
                }, 0, content.length(), 0);
            } else {
                progressBar.setVisibility(View.VISIBLE);
            }
            // LinkMovementMethod is what routes taps to the ClickableSpan; without it the link
            // text would not react.
            messageView.setMovementMethod(LinkMovementMethod.getInstance());
            messageView.setText(content);
            messageView.setVisibility(View.VISIBLE);
            fileImageView.setVisibility(View.GONE);
        }
    }

    private void onImageClick(FileMessage message, View i) {
        openOrDownloadFile(message);
    }

    /**
     * Static entry point used by the span's onClick, which passes the enclosing holder explicitly.
     */
    public static void openFile(FileMessageHolder holder, FileMessage message) {
        holder.openOrDownloadFile(message);
    }

    /**
     * Only the base name is looked up, so "docs/report.pdf" is searched as "report.pdf" in
     * share_external and then in Attachments.
     */
    public final void openOrDownloadFile(FileMessage message) {
        String fileName = baseFileName(message.getName());
        if (FileUtils.shareExternalExists(context, fileName)) {
            File loadedFile = FileUtils.getCacheSubFile(context, SHARE_EXTERNAL_FOLDER,
                fileName);
            downloadListener.openLocalFile(loadedFile, message);
        } else if (FileUtils.attachmentExists(context, fileName)) {
            File loadedFile = FileUtils.getCacheSubFile(context, "Attachments", fileName);
            downloadListener.openLocalFile(loadedFile, message);
        } else {
            // The spinner is shown before the request, and only the handler's callback hides it
            // again.
            progressBar.setVisibility(View.VISIBLE);
            downloadListener.downloadFile(message, () -> hideProgress());
        }
    }

    private void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Keeps only the last path segment: null stays null, and "a/b/x.pdf" becomes "x.pdf".
     */
    private static String baseFileName(String fileName) {
        return fileName == null ? null : new File(fileName).getName();
    }
}
