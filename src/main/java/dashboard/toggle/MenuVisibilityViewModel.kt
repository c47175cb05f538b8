/*
 * Keeps one visibility flag as LiveData; setVisibility assigns value, so calls belong on the main
 * thread and observers see the latest flag.
 */
package dashboard.toggle

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel

class MenuVisibilityViewModel : ErrorHandlingViewModel() {

    private val visibilityState = MutableLiveData<Boolean>()
    val visibility: LiveData<Boolean> get() = visibilityState

    fun setVisibility(isVisible: Boolean) {
        visibilityState.value = isVisible
    }

}
