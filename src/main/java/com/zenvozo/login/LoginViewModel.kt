package com.zenvozo.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import java.util.Locale

/**
 * State of the welcome screen: the chosen language, the app version shown in the footer and the
 * reason the user was sent back to login (shown in the menu dialog).
 */
class LoginViewModel(
    private val versionName: String,
    errorCode: String?,
) : ViewModel() {

    private val errorCodeLiveData = MutableLiveData<String?>(errorCode)

    /** The current locale as a language identifier: "en", "hi", or "zh_TW"/"zh_CN" for Chinese. */
    fun getLanguageIdentifier(): String {
        val locale = Locale.getDefault()
        return if (locale.language == "zh") locale.language + "_" + locale.country else locale.language
    }

    fun getErrorCodeLiveData(): LiveData<String?> = errorCodeLiveData

    fun setErrorCode(errorCode: String?) {
        errorCodeLiveData.value = errorCode
    }

    fun getVersionName(): String = versionName

    class Factory(
        private val versionName: String,
        private val errorCode: String?,
    ) : ViewModelProvider.NewInstanceFactory() {

        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T =
            LoginViewModel(versionName, errorCode) as T
    }
}
