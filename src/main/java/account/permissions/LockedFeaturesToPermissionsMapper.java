package account.permissions;

import com.zenvozo.core.permissions.LockedFeature;
import com.zenvozo.core.permissions.ZenvoZoPermissions;

import java.util.Set;

/** Turns the locked features the server sends for a user into the app's permissions. */
public class LockedFeaturesToPermissionsMapper {

    public ZenvoZoPermissions toPermissions(Set<LockedFeature> lockedFeatures) {
        return new ZenvoZoPermissions(lockedFeatures);
    }
}
