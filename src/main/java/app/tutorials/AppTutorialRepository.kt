/*
 * Tutorial storage behind a suspend interface. The implementation reads all rows through the DAO,
 * then sorts them again newest first by parsing publishDate. It inserts single rows, and it
 * empties the table when its context is detached. The ContextListener callbacks therefore tie the
 * stored rows to the attached context, and attaching does nothing.
 */
package app.tutorials

import android.content.Context
import app.listeners2.ContextListener
import com.zenvozo.tutorials.data.local.AppTutorialsDatabase
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

interface AppTutorialRepository {

    suspend fun loadAppTutorials(): List<AppTutorialEntity>
    suspend fun saveAppTutorial(appTutorial: AppTutorialEntity)

    class AppTutorialRepositoryImpl(private val database: AppTutorialsDatabase) : AppTutorialRepository, ContextListener {

        override fun onContextAttached(context: Context) {
        }

        override suspend fun loadAppTutorials(): List<AppTutorialEntity> {
            // suspendCoroutine resumes at once inside its block, so the query runs on the thread
            // and dispatcher of whoever calls this.
            return suspendCoroutine { continuation ->
                val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                continuation.resume(database.appTutorialDao.getAll().sortedWith(AppTutorialDateComparator(formatter)))
            }
        }

        override suspend fun saveAppTutorial(appTutorial: AppTutorialEntity) {
            database.appTutorialDao.insert(appTutorial)
        }

        // Removes every tutorial row, viewed flags included, whenever the context goes away.
        override fun onContextDetached(context: Context) {
            database.appTutorialDao.clear()
        }

        // Orders tutorials by publish date, newest first.
        class AppTutorialDateComparator(private val formatter: DateTimeFormatter) : Comparator<AppTutorialEntity> {
            /**
             * The arguments are swapped, so a later publishDate compares as smaller and sorts
             * first. A publishDate that is not yyyy-MM-dd makes parse throw.
             */
            override fun compare(first: AppTutorialEntity?, second: AppTutorialEntity?): Int {
                return compareValues(
                        LocalDate.parse(second?.publishDate, formatter),
                        LocalDate.parse(first?.publishDate, formatter)
                )
            }
        }
    }
}
