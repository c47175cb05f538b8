/*
 * Names three negotiation sections: terms, messages and the activity log.
 */
package app.negotiation2;

public enum NegotiationSection {
    TERMS,
    MESSAGES,
    ACTIVITY_LOG
}
