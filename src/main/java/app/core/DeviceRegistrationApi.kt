/*
 * Declares the back end's push-device and settings endpoints for Retrofit.
 * DeviceRegistrationClient puts them behind SettingsDataSource by forwarding each call unchanged
 * to the service that BaseRetrofitService builds from getServiceClass. Every call returns an
 * RxJava Single, and the request is sent only when that Single is subscribed.
 */
package app.core

import api.response.ErrorResponse
import api.response.SingleResponse
import app.api2.BaseRetrofitService
import app.config.BaseUrlProvider
import app.model2.DeviceRegistration
import app.model2.LegalDocument
import app.model2.NotificationSettings
import chat4.SettingsDataSource
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** The back end's push-notification device registration, and the settings it serves (regional offices, legal documents). */
interface DeviceRegistrationApi {
    @POST("api/PushNotifications/Devices/Register")
    fun registerDevice(@Body registration: DeviceRegistration): Single<ErrorResponse>

    /**
     * Posts the same body type as registration.
     */
    @POST("api/PushNotifications/Devices/Unregister")
    fun unregisterDevice(@Body registration: DeviceRegistration): Single<ErrorResponse>

    @GET("api/Settings/Contacts")
    fun getContacts(): Single<SingleResponse<NotificationSettings>>

    /**
     * The document name is inserted into the URL path, and Retrofit encodes it as a path segment.
     */
    @GET("api/Settings/LegalDocuments/{name}")
    fun fetchDocument(@Path("name") name: String): Single<SingleResponse<LegalDocument>>
}

class DeviceRegistrationClient(retrofit: Retrofit, baseUrlProvider: BaseUrlProvider) :
    BaseRetrofitService<DeviceRegistrationApi>(retrofit, baseUrlProvider), SettingsDataSource {

    /**
     * Tells the base class which interface to build the forwarded-to service from.
     */
    override fun getServiceClass(): Class<DeviceRegistrationApi> = DeviceRegistrationApi::class.java

    override fun registerDevice(registration: DeviceRegistration): Single<ErrorResponse> =
        service.registerDevice(registration)

    override fun unregisterDevice(registration: DeviceRegistration): Single<ErrorResponse> =
        service.unregisterDevice(registration)

    override fun getContacts(): Single<SingleResponse<NotificationSettings>> = service.getContacts()

    override fun fetchDocument(name: String): Single<SingleResponse<LegalDocument>> = service.fetchDocument(name)
}
