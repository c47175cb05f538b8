package app.account;

import com.zenvozo.core.permissions.ZenvoZoPermissions;

import java.util.Date;

/**
 * Read-only access to the current user's account. Long, Integer and Date getters may return null
 * when the value is unset.
 */
public interface CurrentUserInformation {
    boolean isActive();

    String getFirstName();

    Long getExpiryTime();

    boolean isNotificationsEnabled();

    Date getBirthDate();

    String getLocale();

    String getPhoneNumber();

    String getCountryCode();

    ZenvoZoPermissions getPermissions();

    String getDisplayName();

    String getUserType();

    boolean isTrusted();

    boolean isSuspended();

    String getLastName();

    String getAvatarUrl();

    Long getLastLoginTime();

    Integer getTier();

    boolean isTrialActive();

    String getAccountId();

    Long getMemberId();

    String getEmail();

    String getCompanyName();

    /** The member id as text; null when no member is signed in. */
    String userId();

    /** The account (company) id as text; null when no account is signed in. */
    String companyId();

    String getSubscriptionPackage();

    /** The member id the member signs in under, as the support info screen shows it. */
    default Long getLoginId() {
        return getMemberId();
    }

    /** The subscription package's name. */
    default String getSubscriptionName() {
        return getSubscriptionPackage();
    }

    default Date getSubscriptionExpiration() {
        return null;
    }

    default Integer getSubscriptionDaysLeft() {
        return null;
    }

    /** A plan without an end date; PlanExpiryChecker warns of no expiry for it. */
    default boolean isFreePlan() {
        return getSubscriptionExpiration() == null;
    }

    default boolean getPlanAutoRenewal() {
        return false;
    }

    default boolean getPrimaryAccount() {
        return false;
    }

    /** True for the India buyer subscriptions. */
    default boolean isIndiaAccount() {
        return false;
    }

    /** The member's full name. */
    String getMemberName();

    /** The account id as a number, as the trade screens compare it with a negotiation's seller or buyer id. */
    default Long getUserId() {
        return getAccountId() == null ? null : Long.valueOf(getAccountId());
    }

    /** True for members on the premium subscription package. */
    default boolean isPremium() {
        return "Premium".equalsIgnoreCase(getSubscriptionPackage());
    }

    /** True for members whose country is India (prices and filters differ there). */
    default boolean isIndia() {
        return "IN".equalsIgnoreCase(getCountryCode());
    }

    /** True when prices are shown converted into the member's currency: members in India (their prices are in rupees). */
    default boolean isCurrencyConversionEnabled() {
        return isIndia();
    }

    /** True for the company's admin members (the user type the session reports). */
    default boolean isAdmin() {
        return "Admin".equalsIgnoreCase(getUserType());
    }

    /** True while the member is in trade-show mode; no session field carries it, so members are not. */
    default boolean getInTradeShow() {
        return false;
    }
}
