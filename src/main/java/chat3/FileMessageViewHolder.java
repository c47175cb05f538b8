/*
 * Binds a file message row as either a thumbnail image or a tappable file name, under a header of
 * preview text and time. Taps on either one route to openFileOrDownload. That method opens a
 * cached copy through the FileActionHandler, or else shows the progress bar and asks the handler
 * to download, hiding the bar again when its callback fires.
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
import com.zenvozo.core.utils.FileUtils;

import adapter.BaseViewHolder;

import app.channel.model.SharedItem;
import app.message.FileMessage;
import app.util.DateUtils;

import java.io.File;
import java.util.Date;

public class FileMessageViewHolder extends BaseViewHolder<SharedItem> {

    public final TextView nameDateView;
    public final TextView fileMessageView;
    public final ProgressBar progressBar;
    public final ImageView imageView;

    public final FileActionHandler fileHandler;
    public final Context context;

    public FileMessageViewHolder(LayoutInflater inflater,
                                 ViewGroup root,
                                 FileActionHandler handler,
                                 Context context) {
        // Inflates other_file_message; the handler and context are kept for the open or download
        // path.
        super(inflater, root, R.layout.other_file_message);
        this.fileHandler = handler;
        this.context = context;

        nameDateView = itemView.findViewById(R.id.tv_name_date);
        fileMessageView = itemView.findViewById(R.id.tv_file_message);
        progressBar = itemView.findViewById(R.id.thread_msg_progress_bar);
        imageView = itemView.findViewById(R.id.image_file);
    }

    @Override
    public void bind(SharedItem item) {
        // Throws ClassCastException unless the base message is a FileMessage.
        FileMessage message = (FileMessage) item.getBaseMessage();

        // The header reads as the preview, a comma and a space, then the formatted creation time.
        nameDateView.setText(String.format("%s, %s",
                MessagePreviewHelper.getPreviewText(item),
                DateUtils.formatDateTime(new Date(message.getCreatedAt()))));

        // Show the thumbnail when one is available, otherwise a clickable file name.
        if (!message.getThumbnails().isEmpty() && !TextUtils.isEmpty(message.getThumbnails().get(0).getUrlWithAuth())) {
            // Visibility of both views is set in each branch because a recycled holder may still
            // show the other layout.
            fileMessageView.setVisibility(View.GONE);
            imageView.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(v -> openFileFromImage(message, v));
            // Glide loads the first thumbnail's authenticated URL into imageView.
            Glide.with(itemView.getContext())
                    .load(message.getThumbnails().get(0).getUrlWithAuth())
                    .into(imageView);
        } else {
            SpannableString string = new SpannableString(message.getName());
            string.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    openFileFromSpan(message);
                }
            }, 0, string.length(), 0);
            // Without LinkMovementMethod the ClickableSpan would not receive taps.
            fileMessageView.setMovementMethod(LinkMovementMethod.getInstance());
            fileMessageView.setText(string);
            fileMessageView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }
    }

    private void openFileFromSpan(FileMessage message) {
        openFileOrDownload(message);
    }

    private void openFileFromImage(FileMessage message, View view) {
        openFileOrDownload(message);
    }

    // Opens a locally cached copy if present, otherwise starts a download.
    public final void openFileOrDownload(FileMessage message) {
        File file;
        // Only the last path segment is used, so a name like docs/a.pdf is looked up as a.pdf.
        String name = new File(message.getName()).getName();
        // The share_external cache is checked before Attachments, so a file present in both opens
        // from share_external.
        if (FileUtils.shareExternalExists(context, name)) {
            file = FileUtils.getCacheSubFile(context, "share_external", name);
            fileHandler.openLocalFile(file, message);
        } else if (FileUtils.attachmentExists(context, name)) {
            file = FileUtils.getCacheSubFile(context, "Attachments", name);
            fileHandler.openLocalFile(file, message);
        } else {
            // The bar stays visible until the handler invokes the hideProgress callback.
            progressBar.setVisibility(View.VISIBLE);
            fileHandler.downloadFile(message, this::hideProgress);
        }
    }

    private void hideProgress(){
        progressBar.setVisibility(View.GONE);
    }
}
