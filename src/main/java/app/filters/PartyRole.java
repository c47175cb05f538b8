/*
 * The two party roles, each with a label that getValue returns.
 */
package app.filters;

public enum PartyRole {

    SELLER("Seller"),
    BUYER("Buyer");

    private final String value;

    PartyRole(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
