/*
 * Holds one activity log record: the action, who did it, the log text, when it happened, and the
 * ids of the log entry and its offer. It is Serializable and has only plain getters and setters.
 * actorName has a getter but no setter in this class, so it stays null unless it is assigned by
 * something other than these methods.
 */
package app.filters;

import java.io.Serializable;
import java.util.Date;

public class ActivityLog implements Serializable {

    private String action;
    private Date activityDate;
    private long activityLogId;
    private String actor;
    private String actorName;
    private String logText;
    private long offerId;

    public ActivityLog() {
    }

    public String getAction() {
        return action;
    }

    /**
     * Returns the stored Date itself, so a caller that changes it also changes this record.
     */
    public Date getActivityDate() {
        return activityDate;
    }

    public long getActivityLogId() {
        return activityLogId;
    }

    public String getActor() {
        return actor;
    }

    public String getActorName() {
        return actorName;
    }

    public String getLogText() {
        return logText;
    }

    public long getOfferId() {
        return offerId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setActivityDate(Date activityDate) {
        this.activityDate = activityDate;
    }

    public void setActivityLogId(long activityLogId) {
        this.activityLogId = activityLogId;
    }

    public void setActor(String actor) {
        this.actor = actor;
    }

    public void setLogText(String logText) {
        this.logText = logText;
    }

    public void setOfferId(long offerId) {
        this.offerId = offerId;
    }

}
