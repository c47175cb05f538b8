/*
 * Loads remote configuration values and publishes them to observers, picking staging or production
 * keys by the app settings' staging flag. Creating the singleton applies fetch settings and
 * defaults, then fetches and activates values. On success it loads the login screen URL, tutorials
 * video URL and share templates on IO threads. Results go to LiveData or StateFlows. Detaching the
 * context drops the singleton.
 */
package remoteconfig

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.listeners2.ContextListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zenvozo.remote.config.api.R
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import settings.AppSettings
import timber.log.Timber

/**
 * The constructor is private, so instances come only from getOrCreateInstance, which keeps one
 * shared instance until clearInstance.
 */
class AppRemoteConfig private constructor(private val coreDataSource: AppSettings) : ContextListener {

    private var firebaseRemoteConfig: FirebaseRemoteConfig? = null
    val loginScreenUrl = MutableLiveData<String?>()
    val tutorialsVideoLiveData = MutableLiveData<String?>()

    val tutorialsVideo: LiveData<String?>
        get() = tutorialsVideoLiveData

    /**
     * Starts as an empty string, so collectors get "" until the remote template arrives.
     */
    private val shareTemplateFlow =
        MutableStateFlow<String?>("")

    val shareTemplate: StateFlow<String?>
        get() = shareTemplateFlow

    private val nonloginShareTemplateFlow =
        MutableStateFlow<String?>("")

    val nonloginShareTemplate: StateFlow<String?>
        get() = nonloginShareTemplateFlow

    /**
     * SupervisorJob keeps one failed emit from cancelling the other launched emits.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Reads the production flag first, then replaces it with the staging flag when the settings
     * report staging; throws if the config instance is null.
     */
    fun isPromotedDiamondsEnabled(): Boolean {
        var promotedDiamondsEnabledFlag: Boolean =
            firebaseRemoteConfig!!.getBoolean("enable_promoted_diamonds_prod")
        if (coreDataSource.isStaging == true) {
            promotedDiamondsEnabledFlag = firebaseRemoteConfig!!
                .getBoolean("enable_promoted_diamonds_staging")
        }
        Timber.d(
            "getStaging = %b, promotedDiamondsEnabledFlag = %b",
            coreDataSource.isStaging,
            promotedDiamondsEnabledFlag
        )
        return promotedDiamondsEnabledFlag
    }

    /**
     * Firebase serves cached values instead of refetching until this interval has passed since the
     * last fetch.
     */
    private val minimumFetchIntervalSeconds: Long = 3600 // 1 hour in seconds.
    private val fetchTimeoutSeconds: Long = 90

    /**
     * Settings and defaults are requested before fetchAndActivate, so values read before a fetch
     * completes fall back to the bundled defaults.
     */
    init {
        if (firebaseRemoteConfig == null) {
            Timber.i("mFirebaseRemoteConfig init")
            firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setFetchTimeoutInSeconds(fetchTimeoutSeconds)
                .setMinimumFetchIntervalInSeconds(minimumFetchIntervalSeconds)
                .build()
            firebaseRemoteConfig?.setConfigSettingsAsync(configSettings)

            firebaseRemoteConfig?.setDefaultsAsync(R.xml.remote_config_defaults)
            firebaseRemoteConfig?.fetchAndActivate()
                ?.addOnCompleteListener { task: Task<Boolean> ->
                    if (task.isSuccessful) {
                        Timber.i("mFirebaseRemoteConfig is fetched and activated")
                        // The three loaders run only after activation, so they read freshly
                        // activated values.
                        loadLoginScreenUrlAsync()
                        loadTutorialsVideoUrlAsync()
                        loadShareArticleTemplatesAsync()
                    } else {
                        // On failure, observers of the tutorials video get an empty string instead
                        // of waiting for a value that never arrives.
                        tutorialsVideoLiveData.postValue("")
                        Timber.i("mFirebaseRemoteConfig fetch/activate error")
                    }
                }
        }
    }

    /**
     * Loads login screen url from firebase remote config
     */
    fun loadLoginScreenUrlAsync() {
        // Runs on an IO thread, so the result is delivered with postValue, which is safe off the
        // main thread.
        Completable.fromAction {
            var stringValue = firebaseRemoteConfig?.getString("login_screen_prod")
            if (coreDataSource.isStaging ) {
                stringValue = firebaseRemoteConfig?.getString("login_screen_staging")
            }
            // Posts whatever was read, which may be null when the config instance is null.
            loginScreenUrl.postValue(stringValue)
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    fun loadShareArticleTemplatesAsync() {
        Completable.fromAction {
            val shareTemplateString =
                if (coreDataSource.isStaging) {
                    firebaseRemoteConfig?.getString("news_share_template_staging")
                } else {
                    firebaseRemoteConfig?.getString("news_share_template_prod")
                }

            val nonloginShareTemplate =
                if (coreDataSource.isStaging ) {
                    firebaseRemoteConfig?.getString("nonlogin_news_share_template_staging")
                } else {
                    firebaseRemoteConfig?.getString("nonlogin_news_share_template_prod")
                }

            // A null read means there is no config instance; in that case the flow keeps its
            // previous value.
            if (shareTemplateString != null) {
                // Emitting from a coroutine is needed because emit suspends; the enclosing
                // Completable action is not a coroutine.
                coroutineScope.launch {
                    shareTemplateFlow.emit(shareTemplateString)
                }
            }
            if (nonloginShareTemplate != null) {
                coroutineScope.launch {
                    nonloginShareTemplateFlow.emit(nonloginShareTemplate)
                }
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    /**
     * Downloads actual tutorials video url from firebase remote config
     */
    fun loadTutorialsVideoUrlAsync() {
        Completable.fromAction {
            var stringValue = firebaseRemoteConfig?.getString("tutorials_video_production")
            if (coreDataSource.isStaging ) {
                stringValue = firebaseRemoteConfig?.getString("tutorials_video_staging")
            }

            // Unlike the login URL, a null result is never posted, so observers keep their
            // previous value.
            stringValue?.let {
                tutorialsVideoLiveData.postValue(it)
            }
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun onContextAttached(context: Context) {

    }

    override fun onContextDetached(context: Context) {
        // Dropping the singleton makes the next getOrCreateInstance build a new instance, which
        // runs the fetch again.
        clearInstance()
    }

    companion object {
        private var instance: AppRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getOrCreateInstance(coreDataSource: AppSettings): AppRemoteConfig {
            // Synchronized, so concurrent first calls create only one instance; later calls ignore
            // the settings argument.
            if (instance == null) instance = AppRemoteConfig(coreDataSource)
            return instance as AppRemoteConfig
        }

        fun clearInstance() {
            instance = null
        }
    }
}
