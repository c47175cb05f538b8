package app.tutorials.di

import android.content.Context
import app.tutorials.AppTutorialRepository
import com.zenvozo.tutorials.data.local.AppTutorialsDatabase

/**
 * Provides the tutorials repository over the Room AppTutorialsDatabase (one database a process).
 */
object AppTutorialRepositoryProvider {

    fun provide(context: Context): AppTutorialRepository =
        AppTutorialRepository.AppTutorialRepositoryImpl(AppTutorialsDatabase.getDatabase(context))
}
