package chat4

import api.response.ErrorResponse
import api.response.SingleResponse
import app.model2.DeviceRegistration
import app.model2.LegalDocument
import app.model2.NotificationSettings
import io.reactivex.Single

/** The back end's settings calls: registering this device's push token for notifications, or not. */
interface SettingsDataSource {
    fun registerDevice(registration: DeviceRegistration): Single<ErrorResponse>
    fun unregisterDevice(registration: DeviceRegistration): Single<ErrorResponse>
    /** The regional offices (OfficeContactsLoader). */
    fun getContacts(): Single<SingleResponse<NotificationSettings>>
    /** A legal document by name ("MemberLicenseAgreement", "CodeOfConduct", "PrivacyPolicy"), as HTML. */
    fun fetchDocument(name: String): Single<SingleResponse<LegalDocument>>
}
