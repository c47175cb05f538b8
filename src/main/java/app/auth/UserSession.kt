/*
 * Holds a signed-in user's session as plain Serializable classes: UserSession wraps one
 * UserDetails record and a set of LockedFeature values. Gson annotations map two JSON keys onto
 * differently cased properties.
 */
package app.auth

import com.google.gson.annotations.SerializedName
import com.zenvozo.core.permissions.LockedFeature

import java.io.Serializable
import java.util.Date

/**
 * The locked-features set defaults to empty when omitted, but its type still allows null, so
 * readers must handle both.
 */
class UserSession(
        val userDetails: UserDetails,
        val lockedFeaturesMobile: Set<LockedFeature>? = emptySet(),
) : Serializable {
    /**
     * Most fields are mutable and nullable. SerializedName binds the JSON keys "contactID" and
     * "accountID" to contactId and accountId.
     */
    class UserDetails(
            var userHash: String?,
            var accountRepresentativePhoneNumber: String?,
            var accountRepresentativeEmail: String?,
            var accountRepresentativeFullName: String?,
            var financeStatus: String?,
            var isAutoRenew: Boolean,
            var isHeadOffice: Boolean,
            var isPrimary: Boolean,
            var allowedRN1: Boolean,
            var needAgreement: Boolean,
            var memberSince: Date?,
            var daysLeft: Int?,
            var subscriptionEndDate: Date?,
            var subscriptionPackage: String?,
            var phone: String?,
            var memberEmail: String?,
            var useRelationsAccount: Boolean,
            var companyCountry: String?,
            var companyName: String?,
            var lastName: String?,
            var firstName: String?,
            @field:SerializedName("contactID")
            var contactId: Long?,
            @field:SerializedName("accountID")
            var accountId: Long?,
            val usePermissionsFeature: Boolean,
            val featureFlag: List<String>,
    ) : Serializable
}
