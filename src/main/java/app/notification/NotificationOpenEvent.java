/*
 * Represents a count event for opening a notification, holding its type and the current user. It
 * supplies a fixed event name and builds a payload from four user and notification values.
 */
package app.notification;

import app.analytics4.BaseCountEvent;

import payload.PayloadException;
import payload.Country;

import app.account.CurrentUserInformation;

public class NotificationOpenEvent extends BaseCountEvent {

    public final String notificationType;
    public final CurrentUserInformation member;

    public NotificationOpenEvent(String notificationType, CurrentUserInformation currentUser) {
        this.notificationType = notificationType;
        this.member = currentUser;
    }

    @Override
    public Country buildPayload() throws PayloadException {
        Country jsonObject = new Country();
        jsonObject.put("Member Name", member.getMemberName());
        jsonObject.put("Member ID", member.getMemberId());
        jsonObject.put("Account ID", member.getAccountId());
        jsonObject.put("Notification Type", notificationType);
        return jsonObject;
    }

    @Override
    public String getEventName() {
        return "Notification Open Notification";
    }
}
