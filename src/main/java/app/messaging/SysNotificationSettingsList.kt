/*
 * Serializable wrapper that holds a list of ContactDistributionSettings entries.
 */
package app.messaging

import java.io.Serializable

class SysNotificationSettingsList(
    val sysNotificationSettings: List<ContactDistributionSettings>
) : Serializable
