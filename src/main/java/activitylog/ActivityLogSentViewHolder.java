/*
 * Fills one activity log row with the entry's actor name, log text and date. The public
 * constructor inflates the sent-row layout. The protected one lets a subclass supply another
 * layout that reuses the same three view lookups, so that layout must contain the same three view
 * ids.
 */
package activitylog;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import adapter.BaseViewHolder;
import app.filters.ActivityLog;

import comr.zenvozo.gartanix.impl.R;

/** A row of the activity log for an entry made by this side of the offer: who, what and when. */
public class ActivityLogSentViewHolder extends BaseViewHolder<ActivityLog> {
    public final TextView actor;
    public final TextView text;
    public final TextView date;

    public ActivityLogSentViewHolder(LayoutInflater inflater, ViewGroup parent) {
        this(inflater, parent, R.layout.item_activity_log_sent);
    }

    protected ActivityLogSentViewHolder(LayoutInflater inflater, ViewGroup parent, int layout) {
        super(inflater, parent, layout);
        actor = itemView.findViewById(R.id.tv_activity_log_actor);
        text = itemView.findViewById(R.id.tv_activity_log_text);
        date = itemView.findViewById(R.id.tv_activity_log_date);
    }

    @Override
    public void bind(ActivityLog item) {
        actor.setText(item.getActorName());
        text.setText(item.getLogText());
        // A missing date shows as an empty string and is never passed to the formatter; any other
        // date is formatted in the device locale's medium date style.
        date.setText(item.getActivityDate() == null ? ""
                : DateFormat.getMediumDateFormat(itemView.getContext()).format(item.getActivityDate()));
    }
}
