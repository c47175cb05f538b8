package activitylog;

import java.util.List;

import app.filters.ActivityLog;

/** The activity log screen as its presenter drives it. */
public interface BuyRequestResult {
    void showActivityLogs(List<ActivityLog> activityLogs);
}
