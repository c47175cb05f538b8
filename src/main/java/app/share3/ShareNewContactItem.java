/*
 * Analytics count event "Share New Contact Popup", carrying an item's type and text id plus the
 * member's name, member id and account id.
 */
package app.share3;

import app.analytics4.BaseCountEvent;

import payload.Country;
import payload.PayloadException;

import app.account.CurrentUserInformation;

public class ShareNewContactItem extends BaseCountEvent {
    public final String itemType;
    public final String itemId;
    public final CurrentUserInformation member;
    
    public ShareNewContactItem(String itemType, String itemId, CurrentUserInformation member) {
        this.itemType = itemType;
        this.itemId = itemId;
        this.member = member;
    }
    
    @Override
    public String getEventName() {
        return "Share New Contact Popup";
    }
    
    @Override
    public Country buildPayload() throws PayloadException {
        Country objectToSend = new Country();
        // Member details are read when the payload is built, not at construction, so a null member
        // fails only here.
        objectToSend.put("Member Name", member.getMemberName());
        objectToSend.put("Member ID", member.getMemberId());
        objectToSend.put("Account ID", member.getAccountId());
        objectToSend.put("Item Type", itemType);
        objectToSend.put("Item ID", itemId);
        return objectToSend;
    }
}
