package repository

import android.content.Context
import app.settings.SettingsProvider
import chat4.SettingsDataSource

/** The legal documents come from the settings data source (app.settings.SettingsProvider). */
object LicenseRepositoryFactory {
    @JvmStatic
    fun create(context: Context): SettingsDataSource = SettingsProvider.getSettingsDataSource(context)
}
