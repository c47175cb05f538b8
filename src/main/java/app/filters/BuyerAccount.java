/*
 * A buyer account id and company name, exposed through getters only.
 */
package app.filters;

public class BuyerAccount {

    private long accountId;
    private String companyName;

    public BuyerAccount() {
    }

    public long getAccountId() {
        return accountId;
    }

    public String getCompanyName() {
        return companyName;
    }

}
