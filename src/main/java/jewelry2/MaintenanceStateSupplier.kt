/*
 * Fetches the maintenance state and maps it to a single flag. Maintenance is shown for every value
 * except exactly "New".
 */
package jewelry2

import api.response.SingleResponse
import io.reactivex.Single
import jewelry.JewelryApi

class MaintenanceStateSupplier(private val jewelryDataSource: JewelryApi) : () -> Single<MaintenanceStatus> {

    override fun invoke(): Single<MaintenanceStatus> = jewelryDataSource
        .loadMaintenanceState()
        .map(MaintenanceStateMapper())

    class MaintenanceStateMapper : (SingleResponse<String>) -> MaintenanceStatus {

        override fun invoke(baseResponse: SingleResponse<String>): MaintenanceStatus = MaintenanceStatus(
            showMaintenanceInProgress = baseResponse.data != "New"
        )
    }
}
