/*
 * Serializable record of one account and its member, with public fields plus simple getters and
 * setters. AuthSessionPreferences persists it as a Base64Serializer string under the
 * AccountInformation preference key, so every field must stay serializable. AccountHolder reads
 * most values through the getters but reads the subscription and region flags from the fields
 * directly.
 */
package app.account;

import com.zenvozo.core.permissions.ZenvoZoPermissions;

import java.io.Serializable;
import java.util.Date;

/**
 * No serialVersionUID is declared, so Java derives one from the class's structure. Adding,
 * removing or retyping fields can therefore make copies stored earlier fail to deserialize.
 */
public class AccountInformation implements Serializable {

    public String firstName;

    public String lastName;

    public String displayName;

    public Long lastLoginTime;

    public Long expiryTime;

    public boolean verified;

    public boolean active;

    public Date birthDate;

    public String phoneNumber;

    public String userType;

    public String countryCode;

    public String avatarUrl;

    public String locale;

    public boolean notificationsEnabled;

    public boolean trialActive;

    public boolean emailVerified;

    public Integer tier;

    /**
     * Starts as an empty permissions object, so records from the no-arg constructor never hold
     * null here. The full constructor and setPermissions can still store null.
     */
    public ZenvoZoPermissions permissions = new ZenvoZoPermissions();

    public boolean trusted;

    /**
     * accountId, memberId, email, companyName and subscriptionPackage are not set by the full
     * constructor; only their setters or direct field writes fill them.
     */
    public Long accountId;

    public Long memberId;

    public String email;

    public String companyName;

    public String subscriptionPackage;

    public boolean suspended;

    /** The session's subscription details, shown on the support info screen. */
    public Date subscriptionExpiration;

    /**
     * This field and the flags below have no getter and no constructor parameter; they are written
     * and read directly. Until set, the Integer is null and the booleans are false.
     */
    public Integer subscriptionDaysLeft;

    public boolean planAutoRenewal;

    public boolean primaryAccount;

    public boolean indiaAccount;

    /** True when the account uses the new permissions model (locked features). */
    public boolean usePermissionsFeature;

    /**
     * Leaves every field at its Java default (null, or false for booleans) except permissions.
     * AccountHolder and AuthSessionPreferences use it as the empty record.
     */
    public AccountInformation() {
    }

    public boolean isActive() {
        return active;
    }

    public String getFirstName() {
        return firstName;
    }

    public Long getExpiryTime() {
        return expiryTime;
    }

    public boolean isNotificationsEnabled() {
        return notificationsEnabled;
    }

    public boolean isTrusted() {
        return trusted;
    }

    public boolean isSuspended() {
        return suspended;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public String getLocale() {
        return locale;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public ZenvoZoPermissions getPermissions() {
        return permissions;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getUserType() {
        return userType;
    }

    public boolean isTrialActive() {
        return trialActive;
    }

    public void setPermissions(ZenvoZoPermissions permissions) {
        this.permissions = permissions;
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public String getLastName() {
        return lastName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public Long getLastLoginTime() {
        return lastLoginTime;
    }

    public Integer getTier() {
        return tier;
    }

    /**
     * Arguments bind by this parameter list, where countryCode comes before userType and verified
     * and active follow avatarUrl. Fields not listed stay at their defaults, and permissions is
     * stored as given even when null.
     */
    public AccountInformation(String firstName, String lastName, String displayName,
                              Long lastLoginTime, Long expiryTime, String countryCode,
                              String userType, String phoneNumber, String avatarUrl, boolean verified,
                              boolean active, String locale, Date birthDate, boolean trialActive,
                              boolean emailVerified, boolean notificationsEnabled, Integer tier,
                              ZenvoZoPermissions permissions, boolean trusted, boolean suspended) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.displayName = displayName;
        this.lastLoginTime = lastLoginTime;
        this.expiryTime = expiryTime;
        this.userType = userType;
        this.countryCode = countryCode;
        this.phoneNumber = phoneNumber;
        this.avatarUrl = avatarUrl;
        this.verified = verified;
        this.active = active;
        this.locale = locale;
        this.birthDate = birthDate;
        this.trialActive = trialActive;
        this.emailVerified = emailVerified;
        this.notificationsEnabled = notificationsEnabled;
        this.tier = tier;
        this.permissions = permissions;
        this.trusted = trusted;
        this.suspended = suspended;
    }

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public Long getMemberId() {
        return memberId;
    }

    public void setMemberId(Long memberId) {
        this.memberId = memberId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getSubscriptionPackage() {
        return subscriptionPackage;
    }

    public void setSubscriptionPackage(String subscriptionPackage) {
        this.subscriptionPackage = subscriptionPackage;
    }
}
