package app.core

import api.response.ErrorResponse
import app.api2.BaseRetrofitService
import app.config.BaseUrlProvider
import app.model2.DeviceRegistration
import chat4.SettingsDataSource
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.POST

/** The back end's push-notification device registration. */
interface DeviceRegistrationApi {
    @POST("api/PushNotifications/Devices/Register")
    fun registerDevice(@Body registration: DeviceRegistration): Single<ErrorResponse>

    @POST("api/PushNotifications/Devices/Unregister")
    fun unregisterDevice(@Body registration: DeviceRegistration): Single<ErrorResponse>
}

class DeviceRegistrationClient(retrofit: Retrofit, baseUrlProvider: BaseUrlProvider) :
    BaseRetrofitService<DeviceRegistrationApi>(retrofit, baseUrlProvider), SettingsDataSource {

    override fun getServiceClass(): Class<DeviceRegistrationApi> = DeviceRegistrationApi::class.java

    override fun registerDevice(registration: DeviceRegistration): Single<ErrorResponse> =
        service.registerDevice(registration)

    override fun unregisterDevice(registration: DeviceRegistration): Single<ErrorResponse> =
        service.unregisterDevice(registration)
}
