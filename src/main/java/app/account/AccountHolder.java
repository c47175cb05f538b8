/*
 * Serves the signed-in member's account details to the app through one shared AccountHolder, whose
 * getters read the AccountInformation it holds. getInstance creates that instance on its first
 * call and fills it from the account record of the data source that UserInfoProvider returns for
 * the context. Later calls return the same object whatever context they pass. setAccountInfo swaps
 * the held record and clear resets it to an empty one, both in memory only. A few getters derive
 * values: text ids from the numeric ones, a fallback permissions object, and a full name built
 * from the name parts.
 */
package app.account;

import android.content.Context;

import com.zenvozo.core.permissions.ZenvoZoPermissions;

import java.util.Date;

import userinfo.UserInfoProvider;

public class AccountHolder implements CurrentUserInformation, AccountInfoHolder {
    /**
     * Shared instance, set by getInstance; it is public, so other code can also replace or reset
     * it.
     */
    public static AccountHolder instance;
    /**
     * Every getter dereferences this, so it must not be null. The constructor and clear put an
     * empty record here, while setAccountInfo stores whatever it is given.
     */
    public AccountInformation accountInfo;

    public AccountHolder() {
        accountInfo = new AccountInformation();
    }

    public static AccountHolder getInstance(Context context) {
        if (instance == null) {
            instance = new AccountHolder();
            // The context is read only here, on the first call.
            AccountInformation accountInfo = UserInfoProvider.getDataSource(context).getAccountInfo();
            instance.setAccountInfo(accountInfo);
        }
        return instance;
    }

    @Override
    public boolean isActive() {
        return accountInfo.isActive();
    }

    @Override
    public String getFirstName() {
        return accountInfo.getFirstName();
    }

    @Override
    public Long getExpiryTime() {
        return accountInfo.getExpiryTime();
    }

    @Override
    public boolean isNotificationsEnabled() {
        return accountInfo.isNotificationsEnabled();
    }

    @Override
    public Date getBirthDate() {
        return accountInfo.getBirthDate();
    }

    @Override
    public String getLocale() {
        return accountInfo.getLocale();
    }

    @Override
    public String getPhoneNumber() {
        return accountInfo.getPhoneNumber();
    }

    @Override
    public String getCountryCode() {
        return accountInfo.getCountryCode();
    }

    @Override
    public ZenvoZoPermissions getPermissions() {
        // A null permissions object is possible through AccountInformation's full constructor or
        // setPermissions. It is replaced by a fresh empty one on each call, and that replacement
        // is not stored.
        if (accountInfo.getPermissions() != null) {
            return accountInfo.getPermissions();
        }
        return new ZenvoZoPermissions();
    }

    @Override
    public String getDisplayName() {
        return accountInfo.getDisplayName();
    }

    @Override
    public String getUserType() {
        return accountInfo.getUserType();
    }

    @Override
    public void setAccountInfo(AccountInformation accountInfo) {
        this.accountInfo = accountInfo;
    }

    @Override
    public void clear() {
        // Getters then return nulls and falses instead of throwing; nothing persisted changes.
        accountInfo = new AccountInformation();
    }

    @Override
    public boolean isTrusted() {
        return accountInfo.isTrusted();
    }

    @Override
    public boolean isSuspended() {
        return accountInfo.isSuspended();
    }

    @Override
    public String getLastName() {
        return accountInfo.getLastName();
    }

    @Override
    public String getAvatarUrl() {
        return accountInfo.getAvatarUrl();
    }

    @Override
    public Long getLastLoginTime() {
        return accountInfo.getLastLoginTime();
    }

    @Override
    public Integer getTier() {
        return accountInfo.getTier();
    }

    @Override
    public boolean isTrialActive() {
        return accountInfo.isTrialActive();
    }

    @Override
    public String getAccountId() {
        // Delegates to companyId, so this is the account id as text, not the member id.
        return companyId();
    }

    @Override
    public Long getMemberId() {
        return accountInfo.getMemberId();
    }

    @Override
    public String getEmail() {
        return accountInfo.getEmail();
    }

    @Override
    public String getCompanyName() {
        return accountInfo.getCompanyName();
    }

    @Override
    public String userId() {
        // The null check matters because String.valueOf on a null Long gives "null". Example:
        // member id 42 gives "42", and a null id gives null.
        return accountInfo.getMemberId() == null ? null : String.valueOf(accountInfo.getMemberId());
    }

    @Override
    public String companyId() {
        return accountInfo.getAccountId() == null ? null : String.valueOf(accountInfo.getAccountId());
    }

    @Override
    public Date getSubscriptionExpiration() {
        // These subscription values are read straight from public fields that have no getters.
        return accountInfo.subscriptionExpiration;
    }

    @Override
    public Integer getSubscriptionDaysLeft() {
        return accountInfo.subscriptionDaysLeft;
    }

    @Override
    public boolean getPlanAutoRenewal() {
        return accountInfo.planAutoRenewal;
    }

    @Override
    public boolean getPrimaryAccount() {
        return accountInfo.primaryAccount;
    }

    @Override
    public boolean isIndiaAccount() {
        return accountInfo.indiaAccount;
    }

    @Override
    public String getSubscriptionPackage() {
        return accountInfo.getSubscriptionPackage();
    }

    @Override
    public String getMemberName() {
        // Example: first "Ana" and last null give "Ana ", which trims to "Ana". With both parts
        // null or blank, the trimmed name is empty and the display name, possibly null, is
        // returned instead.
        String first = accountInfo.getFirstName() == null ? "" : accountInfo.getFirstName();
        String last = accountInfo.getLastName() == null ? "" : accountInfo.getLastName();
        String name = (first + " " + last).trim();
        return name.isEmpty() ? accountInfo.getDisplayName() : name;
    }
}
