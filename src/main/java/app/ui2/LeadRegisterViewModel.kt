/*
 * Submits a lead form for marketing consent and reports the outcome through LiveData. submitForm
 * picks a form id and appends fixed lead fields before submitting. On success it sets the rate-app
 * prompt flag, logs in an unidentified Intercom user and posts a one-shot result event; failures
 * go to handleError.
 */
package app.ui2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.auction.FormData
import app.auction.FormField
import app.ui.Event
import app.ui.postEvent
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import io.intercom.android.sdk.Intercom
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import register.domain.MarketingConsentSubmitter
import settings.AppSettings

class LeadRegisterViewModel(
    private val submitHubSpotFormAction: MarketingConsentSubmitter,
    private val coreDataSource: AppSettings,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : ErrorHandlingViewModel() {

    /**
     * The Event wrapper lets observers consume each success once; only a fully successful
     * submitForm posts here.
     */
    private val _result = MutableLiveData<Event<Unit>>()
    val result: LiveData<Event<Unit>> = _result

    /**
     * The work runs on the injected dispatcher, Dispatchers.IO by default, so LiveData updates use
     * postValue, the result event too.
     */
    fun submitForm(request: FormData, alternativeSubscription: Boolean): Job = viewModelScope.launch(dispatcher) {
        loadingState.postValue(true)
        val id = if (alternativeSubscription) "YOUR_ALTERNATIVE_HUBSPOT_FORM_ID" else "YOUR_HUBSPOT_FORM_ID"
        try {
            // The steps below run only if submission returns normally, so a failed submit leaves
            // the prompt flag unset.
            submitHubSpotFormAction.submitMarketingConsent(id, addLeadFields(request))
            coreDataSource.setRateAppPromptPending(true)
            Intercom.client().loginUnidentifiedUser()
            loadingState.postValue(false)
            _result.postEvent(Unit)
        } catch (error: Throwable) {
            // Reached when any step in the try throws, the Intercom call included; loading is
            // cleared and no result event is posted.
            loadingState.postValue(false)
            handleError(error)
        }
    }

    /**
     * Mutates the given FormData's field list and returns the same object, so submitting one
     * request twice adds the three fields twice.
     */
    private fun addLeadFields(formData: FormData): FormData {
        formData.fields.apply {
            add(FormField("leadsource", "Free News Form ZenvoZo App"))
            add(FormField("utm_source", "Mobile App"))
            add(FormField("zenvozo_brand", "True"))
        }
        return formData
    }

    class Factory(
        private val submitHubSpotFormAction: MarketingConsentSubmitter,
        private val coreDataSource: AppSettings
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Builds a LeadRegisterViewModel for whatever modelClass is requested, using the default
         * IO dispatcher.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LeadRegisterViewModel(
            submitHubSpotFormAction,
            coreDataSource
        ) as T
    }
}
