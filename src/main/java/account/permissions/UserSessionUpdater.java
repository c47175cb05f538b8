/*
 * Turns a server user session into an AccountInformation and settles its permissions. It saves the
 * result to both the token store and the account holder, then configures the app config with those
 * permissions. Permissions are either reused from the previously stored account info or loaded
 * from the locked features, depending on the flag passed to perform. The listener callbacks keep
 * the holder in step with the store: attaching a context or enabling the flag copies the stored
 * info in, and detaching clears the holder.
 */
package account.permissions;

import android.content.Context;

import com.zenvozo.core.permissions.LockedFeature;

import app.account.AccountInformation;
import app.account.AccountInfoHolder;
import app.account.AuthDataSource;
import app.auth.UserSession;
import app.core.startup.BiValueToCompletable;
import app.listeners2.ContextListener;
import app.listeners2.FlagListener;

import io.reactivex.Completable;

import java.util.Collections;
import java.util.Date;
import java.util.Set;

import app.sdk.SdkConfig;

public class UserSessionUpdater implements BiValueToCompletable<UserSession, Boolean>,
        FlagListener, ContextListener {

    public static UserSessionUpdater instance;

    public final AuthDataSource tokenStore;
    public final AccountInfoHolder userService;
    public final AccountPermissionsLoader permissionsService;

    public UserSessionUpdater(AccountInfoHolder userService,
                               AuthDataSource tokenStore,
                               AccountPermissionsLoader permissionsService) {
        this.userService = userService;
        this.tokenStore = tokenStore;
        this.permissionsService = permissionsService;
    }

    /**
     * Creates the shared updater on the first call only; later calls ignore their arguments.
     */
    public static UserSessionUpdater getInstance(AccountInfoHolder userService, AuthDataSource tokenStore, AccountPermissionsLoader permissionsService) {
        if (instance == null) {
            instance = new UserSessionUpdater(userService, tokenStore, permissionsService);
        }

        return instance;
    }

    @Override
    public Completable perform(final UserSession userSession, Boolean aBoolean1) {
        // Runs on subscription, so any exception while storing, including one from blocking
        // permission loading, fails the Completable.
        return Completable.fromAction(() -> storeUserDetails(userSession, aBoolean1));
    }

    private void storeUserDetails(UserSession userSession, Boolean currentAccount) throws Exception {
        // A null session completes without changing anything stored.
        if (userSession == null)
            return;

        UserSession.UserDetails details = userSession.getUserDetails();

        Long accountId = details.getAccountId();
        Long contactId = details.getContactId();
        String accountCompanyName = details.getCompanyName();

        String firstName = details.getFirstName();
        String lastName = details.getLastName();

        // Null name parts are concatenated as the text null; a null first name and last name X
        // give "null X".
        String contactName = firstName + ' ' + lastName;

        String subscriptionPackage = details.getSubscriptionPackage();
        String email = details.getMemberEmail();
        String mobileNumber = details.getPhone();
        boolean autoRenew = details.isAutoRenew();
        Integer daysLeft = details.getDaysLeft();

        // Each check calls equals on subscriptionPackage, so a null package throws
        // NullPointerException and fails the Completable.
        boolean isZenvoZoBuyerPremium = !(subscriptionPackage.equals("Price List Account"));

        Date expirationDate = details.getSubscriptionEndDate();
        String memberCountryCode = details.getCompanyCountry();
        boolean isPrimarySupplier = subscriptionPackage.equals("Primary Supplier Account");
        boolean isIndiaBuyer = subscriptionPackage.equals("ZenvoZo Buyer India Account") ||
                subscriptionPackage.equals("ZenvoZo Buyer Pro India Account");

        boolean usePermissionsFeature = details.getUsePermissionsFeature();

        boolean isPrimary = details.isPrimary();

        Set<LockedFeature> lockedFeatures = userSession.getLockedFeaturesMobile();
        boolean buyNowEnabled = details.getFeatureFlag().contains("buynow");

        // In the constructor's order, each field from its own value; the session has none for the
        // last log-in, user type, avatar, locale, birth date, tier and the flags left false.
        AccountInformation accountInformation = new AccountInformation(firstName, lastName,
                contactName, null, expirationDate == null ? null : expirationDate.getTime(),
                memberCountryCode, null, mobileNumber, null, false, false, null, null, false,
                false, false, null, null, false, false);
        accountInformation.setAccountId(accountId);
        accountInformation.setMemberId(contactId);
        accountInformation.setEmail(email);
        accountInformation.setCompanyName(accountCompanyName);
        accountInformation.setSubscriptionPackage(subscriptionPackage);
        accountInformation.subscriptionExpiration = expirationDate;
        accountInformation.subscriptionDaysLeft = daysLeft;
        accountInformation.planAutoRenewal = autoRenew;
        accountInformation.primaryAccount = isPrimary;
        accountInformation.indiaAccount = isIndiaBuyer;
        accountInformation.usePermissionsFeature = usePermissionsFeature;

        // Permissions are applied before anything is stored, because applyPermissions reads the
        // previously stored account info; storing first would make it compare against this new
        // object instead of the old one.
        accountInformation = applyPermissions(accountInformation, lockedFeatures, currentAccount);

        // Store the session.
        tokenStore.setAccountInfo(accountInformation);

        // The holder receives the same object the store got, keeping both in step.
        userService.setAccountInfo(accountInformation);
        // Configured last, with whatever permissions applyPermissions settled on.
        SdkConfig.getAppConfig().configure(accountInformation.getPermissions(), null);
    }

    /**
     * Writes to the store and then the holder, in the same order storeUserDetails uses.
     */
    private void storeSession(AccountInformation info) throws Exception {
        tokenStore.setAccountInfo(info);
        userService.setAccountInfo(info);
    }

    @Override
    public void onContextAttached(Context context) {
        // Attaching a context reloads the holder from the stored account info.
        userService.setAccountInfo(tokenStore.getAccountInfo());
    }

    @Override
    public void onToggled(boolean isEnabled) {
        // Only enabling reloads the holder; disabling leaves it unchanged.
        if (isEnabled) {
            userService.setAccountInfo(tokenStore.getAccountInfo());
        }
    }

    @Override
    public void onContextDetached(Context context) {
        // Detaching clears only the holder, and the stored account info remains for the next
        // attach.
        userService.clear();
    }

    /**
     * When permissions are loaded, the returned object is the loader's result cast to
     * AccountInformation, which may differ from the one passed in.
     */
    public final AccountInformation applyPermissions(AccountInformation info,
                                                Set<LockedFeature> locked,
                                                Boolean currentAccount) {

        // For a non-current account with stored information, the stored permissions are reused
        // instead of reloading; a null currentAccount throws on unboxing.
        // The store always holds an AccountInformation (an empty one when none is stored), so
        // stored information means one with an account.
        if (tokenStore.getAccountInfo() != null && tokenStore.getAccountInfo().getAccountId() != null && !currentAccount) {
            info.setPermissions(tokenStore.getAccountInfo().getPermissions());
        } else {
            // Null locked features become an empty set, so the loader never receives null.
            if (locked == null)
                locked = Collections.emptySet();

            // blockingGet waits on the loader inside the Completable's action, blocking the
            // subscribing thread; a loader error is rethrown here.
            info = (AccountInformation) permissionsService.loadPermissions(info, locked).blockingGet();
        }

        return info;
    }

    /**
     * Deferred wrapper over storeSession, so nothing is written until it is subscribed.
     */
    public Completable storeSessionCompletable(AccountInformation info) {
        return Completable.fromAction(() -> storeSession(info));
    }
}
