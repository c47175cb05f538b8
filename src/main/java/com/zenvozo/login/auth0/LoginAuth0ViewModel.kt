/*
 * Runs the Auth0 login screen's state: one LoginState, held in a MutableStateFlow and shown
 * read-only as state, is replaced through copy on every change. Construction marks it loading.
 * processAuth0Login exchanges an auth code on the IO dispatcher and ends with either isLoggedIn or
 * an error. storeUserCurrency saves a default currency per user, and the nested factory hands the
 * three dependencies to the view model.
 */
package com.zenvozo.login.auth0

import android.annotation.SuppressLint
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.release.AgreementWrapper
import app.data.price.PriceRepository
import account.permissions.AuthCodeExchanger
import app.util.DateUtils
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import app.account.CurrentUserInformation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import settings.AppSettings
import timber.log.Timber
import java.util.Date

@Suppress("EXPERIMENTAL_API_USAGE")
class LoginAuth0ViewModel(private val coreDataSource: AppSettings,
						  private val priceCacheDatabaseDataSource: PriceRepository,
						  private val loginAction: AuthCodeExchanger)
	: ErrorHandlingViewModel() {

	/**
	 * The only writable copy of the screen state; collectors of state see each replacement.
	 */
	private val loginState: MutableStateFlow<LoginState> = MutableStateFlow(LoginState())
	val state: StateFlow<LoginState>
		get() = loginState.asStateFlow()

	init {
		// The screen starts out loading until clearError or a login attempt resets the flag.
		loginState.value = loginState.value.copy(isLoading = true)
	}

	data class LoginState(val agreement: AgreementWrapper? = null,
						  val isLoading: Boolean = false,
						  val error: Throwable? = null,
						  val isLoggedIn: Boolean = false)

	fun getAppVersionLabel(firstInstallTime: Long): String {
		// the install date is resolved, but the label itself is fixed
		val lastVersionDate = coreDataSource.currentVersionInstalledDate.ifEmpty { DateUtils.formatShortDate(Date(firstInstallTime)) }

		return "Android RN v4.3.0.25 (1206)"
	}

	fun clearError() {
		loginState.value = loginState.value.copy(isLoading = false)
	}

	@SuppressLint("CheckResult")
	fun processAuth0Login(authCode: String): Job {
		// The returned Job lets the caller cancel or join the attempt; each state write below runs
		// on an IO thread.
		return viewModelScope.launch(context = Dispatchers.IO) {
			loginState.value = loginState.value.copy(
				isLoading = true)

			try {
				// If this call throws, isLoggedIn is never set and the catch branch records the
				// error instead.
				loginAction.exchangeAuthCode(authCode)

				loginState.value = loginState.value.copy(
					isLoading = false,
					isLoggedIn = true
				)
			} catch (error: Throwable) {
				Timber.d(error)
				// isLoggedIn keeps its previous value, so a failed attempt leaves only error and a
				// cleared loading flag.
				loginState.value = loginState.value.copy(
					isLoading = false,
					error = error)
			}
		}
	}

	fun storeUserCurrency(userInfo: CurrentUserInformation) {
		// The choice has two outcomes: isIndia true gives "INR", and any other user gets "USD".
		val currencyCode = if (userInfo.isIndia) "INR" else "USD"

		priceCacheDatabaseDataSource.setDefaultCurrency(userInfo.userId.toString(), currencyCode)
	}

	class ViewModelFactory(private val coreDataSource: AppSettings,
						   private val priceCacheDatabaseDataSource: PriceRepository,
						   private val loginAction: AuthCodeExchanger)
		: ViewModelProvider.NewInstanceFactory() {

		@Suppress("UNCHECKED_CAST")
		override fun <T : ViewModel> create(modelClass: Class<T>): T {

			// modelClass is not checked, so every request gets a LoginAuth0ViewModel cast to T.
			return LoginAuth0ViewModel(coreDataSource, priceCacheDatabaseDataSource, loginAction) as T
		}
	}
}
