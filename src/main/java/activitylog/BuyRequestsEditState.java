package activitylog;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import comr.zenvozo.gartanix.impl.R;

/** A row of the activity log for an entry made by the other side of the offer. */
public class BuyRequestsEditState extends ActivityLogSentViewHolder {

    public BuyRequestsEditState(LayoutInflater inflater, ViewGroup parent) {
        super(inflater, parent, R.layout.item_activity_log_received);
    }
}
