/*
 * Write side of the account holder: replace the held account record or reset it.
 */
package app.account;

public interface AccountInfoHolder {
    void setAccountInfo(AccountInformation accountInfo);

    void clear();
}
