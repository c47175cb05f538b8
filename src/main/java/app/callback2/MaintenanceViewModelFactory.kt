/*
 * Builds a MaintenanceViewModel with the given supplier; modelClass is not checked, so that model
 * is returned whatever class is asked for.
 */
package app.callback2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import jewelry2.MaintenanceStateSupplier

class MaintenanceViewModelFactory(
    private val loadMaintenanceStateUseCase: MaintenanceStateSupplier
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return MaintenanceViewModel(loadMaintenanceStateUseCase) as T
    }
}
