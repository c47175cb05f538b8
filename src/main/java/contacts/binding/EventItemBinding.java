/*
 * Gives typed access to an already inflated event row whose root is a ConstraintLayout, holding
 * two images, five text views and a plain View. bind looks each child up by id in a fixed order
 * and passes them to the constructor once all are found. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package contacts.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.zenvozo.contacts.impl.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Fields are final and set once, so a binding refers to one row tree for its whole life.
 */
public final class EventItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView ivEventMore;

    @NonNull
    public final ImageView ivEventType;

    @NonNull
    public final TextView tvEventDate;

    @NonNull
    public final TextView tvEventDateRange;

    @NonNull
    public final TextView tvEventDescription;

    @NonNull
    public final TextView tvEventMessage;

    @NonNull
    public final TextView tvEventMonthGroupTop;

    /**
     * Held as a plain View, so only View methods are reachable without a cast.
     */
    @NonNull
    public final View vLine;

    /**
     * Checks nothing; bind calls it only after every lookup returned a view.
     */
    public EventItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivEventMore,
            @NonNull ImageView ivEventType, @NonNull TextView tvEventDate,
            @NonNull TextView tvEventDateRange, @NonNull TextView tvEventDescription,
            @NonNull TextView tvEventMessage, @NonNull TextView tvEventMonthGroupTop,
            @NonNull View vLine) {
        this.root = rootView;
        this.ivEventMore = ivEventMore;
        this.ivEventType = ivEventType;
        this.tvEventDate = tvEventDate;
        this.tvEventDateRange = tvEventDateRange;
        this.tvEventDescription = tvEventDescription;
        this.tvEventMessage = tvEventMessage;
        this.tvEventMonthGroupTop = tvEventMonthGroupTop;
        this.vLine = vLine;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups stop at the first miss, so a row lacking both iv_event_type and v_line reports only
     * iv_event_type.
     */
    @NonNull
    public static EventItemBinding bind(@NonNull View rootView) {
        // Each lookup sets id first, so a missing view leaves the block with its id.
        int id;
        missingId: {
            id = R.id.iv_event_more;
            // A null from findChildViewById breaks out with id still iv_event_more, before later
            // ids are searched.
            ImageView ivEventMore = ViewBindings.findChildViewById(rootView, id);
            if (ivEventMore == null) {
                break missingId;
            }

            id = R.id.iv_event_type;
            ImageView ivEventType = ViewBindings.findChildViewById(rootView, id);
            if (ivEventType == null) {
                break missingId;
            }

            id = R.id.tv_event_date;
            TextView tvEventDate = ViewBindings.findChildViewById(rootView, id);
            if (tvEventDate == null) {
                break missingId;
            }

            id = R.id.tv_event_date_range;
            TextView tvEventDateRange = ViewBindings.findChildViewById(rootView, id);
            if (tvEventDateRange == null) {
                break missingId;
            }

            id = R.id.tv_event_description;
            TextView tvEventDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvEventDescription == null) {
                break missingId;
            }

            id = R.id.tv_event_message;
            TextView tvEventMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvEventMessage == null) {
                break missingId;
            }

            id = R.id.tv_event_month_group_top;
            TextView tvEventMonthGroupTop = ViewBindings.findChildViewById(rootView, id);
            if (tvEventMonthGroupTop == null) {
                break missingId;
            }

            id = R.id.v_line;
            // Typed as View, so any view class at v_line satisfies this lookup, unlike the typed
            // ones above where a wrong class throws ClassCastException on assignment.
            View vLine = ViewBindings.findChildViewById(rootView, id);
            if (vLine == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a ConstraintLayout.
            return new EventItemBinding((ConstraintLayout) rootView, ivEventMore, ivEventType,
                    tvEventDate, tvEventDateRange, tvEventDescription, tvEventMessage,
                    tvEventMonthGroupTop, vLine);
        }
        // getResourceName turns the id that broke the block into its package:type/entry name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
