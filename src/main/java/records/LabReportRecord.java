/*
 * Defines the "Send Lab Report" count event. The constructor captures the offer, the buyer, the
 * report's certificate and lab, and the current user's information. buildPayload turns these into
 * key/value pairs, taking the member's name and ids from member.
 */
package records;

import app.analytics4.BaseCountEvent;

import app.account.CurrentUserInformation;

import payload.Country;
import payload.PayloadException;

/**
 * Analytics count event logged when the seller sends an item's lab report into an offer's chat.
 */
public class LabReportRecord extends BaseCountEvent {

    public final Long offerId;
    public final String buyerName;
    public final long buyerId;
    public final String certificateNumber;
    public final String lab;
    public final CurrentUserInformation member;

    public LabReportRecord(Long offerId, String buyerName, long buyerId, String certificateNumber, String lab,
                           CurrentUserInformation member) {
        this.offerId = offerId;
        this.buyerName = buyerName;
        this.buyerId = buyerId;
        this.certificateNumber = certificateNumber;
        this.lab = lab;
        this.member = member;
    }

    @Override
    public String getEventName() {
        return "Send Lab Report";
    }

    @Override
    public Country buildPayload() throws PayloadException {
        // Each call builds a new payload, so two builds give two separate objects. Any put that
        // fails stops the build with a PayloadException.
        Country payload = new Country();
        payload.put("Offer ID", offerId);
        payload.put("Buyer", buyerName);
        payload.put("Buyer Account ID", buyerId);
        payload.put("Certificate", certificateNumber);
        payload.put("Lab", lab);
        // member is dereferenced here, so it must not be null by the time the payload is built.
        payload.put("Member Name", member.getMemberName());
        payload.put("Member ID", member.getMemberId());
        payload.put("Account ID", member.getAccountId());
        return payload;
    }
}
