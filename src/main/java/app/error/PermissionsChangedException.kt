/*
 * Exception carrying the feature permission sets from before and after a change.
 */
package app.error

import com.zenvozo.core.permissions.LockedFeature

class PermissionsChangedException(
    val oldPermissions: Set<LockedFeature?>,
    val newPermissions: Set<LockedFeature?>,
) : Exception("Permissions changed") {
    companion object
}
