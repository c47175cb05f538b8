/*
 * Binds an admin message item into a row that shows its creation time and text.
 */
package chat3;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvozo.chat.impl.R;

import adapter.BaseViewHolder;

import app.message.AdminMessage;
import app.util.DateUtils;
import app.channel.model.SharedItem;

import java.util.Date;

public class AdminMessageViewHolder extends BaseViewHolder<SharedItem>{

    public final TextView dateView;
    public final TextView messageView;

    public AdminMessageViewHolder(LayoutInflater inflater, ViewGroup root) {
        super(inflater, root, R.layout.item_admin_message);

        // Both views are looked up once per holder and reused on every bind.
        dateView = itemView.findViewById(R.id.tv_date);
        messageView = itemView.findViewById(R.id.tv_message);
    }

    @Override
    public void bind(SharedItem item) {
        // Throws ClassCastException unless the item's base message is an AdminMessage.
        AdminMessage message = (AdminMessage) item.getBaseMessage();
        // getCreatedAt is read as epoch milliseconds for Date.
        dateView.setText(DateUtils.formatDateTime(new Date(message.getCreatedAt())));
        messageView.setText(item.getBaseMessage().getMessage());
    }
}
