/*
 * Lets the user edit notification settings for each category. The view model supplies a list of
 * ContactDistributionSettings, and each entry is matched by its type string to a child view in the
 * settings container. Each view's change callback sends the edited entry back to the view model to
 * save, and a save event closes the screen. Whether the system allows this app's notifications is
 * checked on every settings update and on every resume, and that result drives each view's push
 * option.
 */
package com.zenvozo.settings.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.base.mvvm.BaseMvvmActivity
import app.messaging.ContactDistributionSettings
import app.network.di.NetworkModule
import app.settings.binding.NotificationsSettingsActivityBinding
import app.ui.EventObserver
import app.ui.setVisibleOrGone

class NotificationsSettingsActivity : BaseMvvmActivity<NotificationSettingsViewModel>() {

    private val binding by lazy(LazyThreadSafetyMode.NONE) { NotificationsSettingsActivityBinding.inflate(layoutInflater) }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, NotificationsSettingsActivity::class.java)
        }
    }

    override fun createViewModel(savedInstanceState: Bundle?): NotificationSettingsViewModel {
        // The factory is given an API service created for this activity, and ViewModelProvider
        // returns the view model already held for this activity if one exists.
        val factory = NotificationSettingsViewModel.NotificationSettingsViewModelFactory(NetworkModule.createApiService(this))
        return ViewModelProvider(this, factory)
            .get(NotificationSettingsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbarLeftButton.setOnClickListener { onBackClicked() }
        binding.tvOpenSettingsApp.setOnClickListener { openAppNotificationSettings() }

        // These strings are the keys that bindSettings compares with each entry's type using
        // exact, case-sensitive equality, so an entry whose type matches none of the six is not
        // shown.
        binding.viewNewsSettings.type = "News"
        binding.viewListsSettings.type = "Lists"
        binding.viewPriceListSettings.type = "Price List"
        binding.viewSavedSearchSettings.type = "Search Match"
        binding.viewUploadReportsSettings.type = "Upload"
        binding.viewGartaNixSettings.type = "Trade Center"

        binding.viewNewsSettings.onSettingChangedListener = { settings -> saveSetting(settings) }
        binding.viewListsSettings.onSettingChangedListener = { settings -> saveSetting(settings) }
        binding.viewPriceListSettings.onSettingChangedListener = { settings -> saveSetting(settings) }
        binding.viewSavedSearchSettings.onSettingChangedListener = { settings -> saveSetting(settings) }
        binding.viewUploadReportsSettings.onSettingChangedListener = { settings -> saveSetting(settings) }
        binding.viewGartaNixSettings.onSettingChangedListener = { settings -> saveSetting(settings) }

        // After bindSettings replaces the views' settings, the current system state is applied
        // again to every view's push option.
        viewModel.settings.observe(this, Observer { settings ->
            bindSettings(settings)
            applyPushToggle(isNotificationsEnabled())
        })
        viewModel.saveEvent.observe(this, EventObserver {
            finish()
        })
        viewModel.loading.observe(this, Observer {
            binding.flProgress.setVisibleOrGone(it)
        })
    }

    /**
     * The state is checked again on each resume because the user may have changed it in system
     * settings through openAppNotificationSettings, and the warning card shows only while
     * notifications are off.
     */
    override fun onResume() {
        super.onResume()
        val enabled = isNotificationsEnabled()
        binding.cardNotificationsDisabled.setVisibleOrGone(!enabled)
        applyPushToggle(enabled)
    }

    /**
     * Returns false as soon as the system reports that notifications are disabled for this app,
     * and otherwise returns true.
     */
    fun isNotificationsEnabled(): Boolean {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (!notificationManager.areNotificationsEnabled()) {
            return false
        }
        for (channel in notificationManager.notificationChannels) {
        }
        return true
    }

    private fun bindSettings(settings: List<ContactDistributionSettings>) {
        // Every child of the container is cast to NotificationsSettingsView, so any other kind of
        // child view makes the cast throw.
        for (i in 0 until binding.llSettingsContainer.childCount) {
            val settingsView = binding.llSettingsContainer.getChildAt(i) as NotificationsSettingsView
            // Matched by the type given in onCreate; a view with no matching
            // entry keeps its current state.
            val distributionSettings = settings.find { it.type == settingsView.type }
            if (distributionSettings != null) {
                settingsView.notificationSettings = distributionSettings
            }
        }
    }

    /**
     * Each change sends only the single edited entry to the view model, not the whole list.
     */
    private fun saveSetting(settings: ContactDistributionSettings) {
        viewModel.saveSettings(settings)
    }

    private fun openAppNotificationSettings() {
        val intent = Intent()
        // This action string is the value of Settings.ACTION_APP_NOTIFICATION_SETTINGS, and
        // EXTRA_APP_PACKAGE points it at this app's own page.
        intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
        startActivity(intent)
    }

    /**
     * For example, when notifications are turned off in system settings, every view gets
     * updateDistribution("push", false).
     */
    private fun applyPushToggle(enabled: Boolean) {
        for (i in 0 until binding.llSettingsContainer.childCount) {
            val settingsView = binding.llSettingsContainer.getChildAt(i) as NotificationsSettingsView
            settingsView.updateDistribution("push", enabled)
        }
    }

    private fun onBackClicked() {
        finish()
    }

}
