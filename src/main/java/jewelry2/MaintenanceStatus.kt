/*
 * Carries whether the maintenance-in-progress state should be shown.
 */
package jewelry2

class MaintenanceStatus(val showMaintenanceInProgress: Boolean)
