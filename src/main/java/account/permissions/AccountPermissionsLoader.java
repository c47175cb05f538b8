/*
 * Defers the work into a Single, so nothing runs until it is subscribed; then the mapper builds
 * permissions from the locked-feature set and they are set on the given account information before
 * it is emitted.
 */
package account.permissions;

import com.zenvozo.core.permissions.LockedFeature;

import java.util.Set;

import app.account.AccountInformation;
import io.reactivex.Single;

/** Attaches the permissions made from the user's locked features to the account information. */
public class AccountPermissionsLoader {

    public final LockedFeaturesToPermissionsMapper mapper;

    public AccountPermissionsLoader(LockedFeaturesToPermissionsMapper mapper) {
        this.mapper = mapper;
    }

    public Single<AccountInformation> loadPermissions(AccountInformation info, Set<LockedFeature> lockedFeatures) {
        return Single.fromCallable(() -> {
            // The permissions are set on the caller's own object, so the Single emits that same
            // instance.
            info.setPermissions(mapper.toPermissions(lockedFeatures));
            return info;
        });
    }
}
