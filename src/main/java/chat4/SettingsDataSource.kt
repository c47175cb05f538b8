package chat4

import api.response.ErrorResponse
import app.model2.DeviceRegistration
import io.reactivex.Single

/** The back end's settings calls: registering this device's push token for notifications, or not. */
interface SettingsDataSource {
    fun registerDevice(registration: DeviceRegistration): Single<ErrorResponse>
    fun unregisterDevice(registration: DeviceRegistration): Single<ErrorResponse>
}
