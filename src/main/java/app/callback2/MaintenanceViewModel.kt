/*
 * Loads the maintenance status once, when the model is built, on the io scheduler and publishes it
 * on the main thread through state. loading2 stays true until the load ends, on success or
 * failure; a failure posts the shared unknown error instead of a state value.
 */
package app.callback2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import jewelry2.MaintenanceStateSupplier
import jewelry2.MaintenanceStatus
import timber.log.Timber

class MaintenanceViewModel(
    loadMaintenanceStateUseCase: MaintenanceStateSupplier
) : ErrorHandlingViewModel() {

    private val mutableState = MutableLiveData<MaintenanceStatus>()
    val state: LiveData<MaintenanceStatus> = mutableState

    private val mutableLoading = MutableLiveData<Boolean>()
    val loading2: LiveData<Boolean> = mutableLoading

    init {
        // Set before subscribing, so observers see loading while the io work runs.
        mutableLoading.value = true

        disposables.add(
            loadMaintenanceStateUseCase().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Loading is cleared before the status is published, so a state observer
                        // already sees loading as false.
                        mutableLoading.value = false
                        mutableState.value = it
                    },
                    {
                        mutableLoading.value = false
                        showUnknownError()
                        Timber.d(it)
                    }
                )
        )
    }
}
