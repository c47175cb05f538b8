/*
 * Runs DAO jobs but returns a caller-supplied default when the database is closed, caching is off
 * or the job fails. addCachedDbJob also needs the cache manager's caching on and not failed, while
 * addDbJobForced2 checks only that the database is open. Either can hand the job to the worker
 * executor and block for its result. Both end in runJob, which turns a null DAO, a null result or
 * an exception into the default; exceptions switch caching off through handleLocalCacheError.
 */
package app.datasource

import android.database.sqlite.SQLiteFullException
import android.util.Log
import app.chat4.SdkContext
import app.core2.ExecutorFactory
import app.core2.submitSafely
import app.core3.ChatSdk
import logging.Logger
import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException

abstract class BaseDataSource<Dao>(
    val context: SdkContext,
    val db: Database
) {
    abstract fun getDatabase(): Database

    abstract fun getCacheManager(): SdkContext

    abstract fun getDao(): Dao?

    fun interface DbJob<Dao, R> {
        fun execute(dao: Dao): R
    }

    /**
     * Jobs sent with useWorkerThread run here, while the caller blocks on future.get().
     */
    private val dbWorker: ExecutorService = ExecutorFactory.instance.newSinglePool("bds-db")

    /**
     * Runs on the calling thread with the same cache checks as addCachedDbJob.
     */
    fun <T> addDbJob2(
        defaultValue: T,
        job: DbJob<Dao, T>
    ): T {
        return addCachedDbJob(defaultValue, false, job)
    }

    /**
     * Skips the caching checks, so the job runs even when caching is off or has failed.
     */
    fun <T> addDbJobForced2(
        defaultValue: T,
        useWorkerThread: Boolean,
        job: DbJob<Dao, T>
    ): T {
        Logger.dev("BaseDataSource::addDbJobForced(). db opened: ${getDatabase().isOpened}")
        if (!getDatabase().isOpened) {
            return defaultValue
        }
        if (useWorkerThread) {
            try {
                // A null from submitSafely becomes a RejectedExecutionException, so it, like any
                // other failure here, falls through to running the job on the calling thread.
                val future = dbWorker.submitSafely {
                    runForcedJob(this@BaseDataSource, job, defaultValue)
                } ?: throw RejectedExecutionException("dbWorker is not enabled!!")
                return future.get()
            } catch (e: Throwable) {
                Logger.dev(e)
            }
        }
        return runJob(job, defaultValue)
    }

    fun <T> addCachedDbJob(
        defaultValue: T,
        useWorkerThread: Boolean,
        job: DbJob<Dao, T>
    ): T {
        Logger.dev("BaseDataSource::addDbJob(). useCaching: ${getCacheManager().useCaching}, currentUser: ${ChatSdk.currentUser}, db opened: ${getDatabase().isOpened}")
        // Any of the three conditions returns defaultValue without touching the DAO.
        if (!getCacheManager().useCaching || getCacheManager().isLocalCacheFailed() || !getDatabase().isOpened) {
            return defaultValue
        }
        if (useWorkerThread) {
            try {
                val future = dbWorker.submitSafely {
                    runCachedJob(this@BaseDataSource, job, defaultValue)
                } ?: throw RejectedExecutionException("dbWorker is not enabled!")
                return future.get()
            } catch (e: Throwable) {
                Logger.dev(e)
            }
        }
        return runJob(job, defaultValue)
    }

    /**
     * Synchronized; only a call for which compareAndSetUseCaching(false) returns true logs the
     * flag and may clear cached data.
     */
    @Synchronized
    fun handleLocalCacheError(e: Throwable, clearData: Boolean) {
        Logger.warn("++ Changing to useLocalCache=false mode from exception:\n${Log.getStackTraceString(e)}")
        if (getCacheManager().compareAndSetUseCaching(false)) {
            Logger.dev("clearCachedData: $clearData")
            if (clearData) {
                ChatSdk.clearCachedDataBlocking(getCacheManager().context)
                    .also {
                        Logger.debug("++ clearing cached data finished.")
                    }
            }
        }
    }

    fun <T> runJob(job: DbJob<Dao, T>, defaultValue: T): T {
        try {
            Logger.dev("BaseDataSource::run(). db opened: ${getDatabase().isOpened}")
            if (!getDatabase().isOpened) {
                return defaultValue
            }
            // A null DAO or a null job result both yield defaultValue.
            return job.execute(getDao() ?: return defaultValue) ?: return defaultValue
        } catch (e: SQLiteFullException) {
            handleLocalCacheError(e, false)
        } catch (e: Throwable) {
            handleLocalCacheError(e, true)
        }
        return defaultValue
    }

    private fun <Dao, T> runCachedJob(
        dataSource: BaseDataSource<Dao>,
        job: DbJob<Dao, T>,
        defaultValue: T
    ): T {
        return dataSource.runJob(job, defaultValue)
    }

    companion object {

        private fun <Dao, T> runForcedJob(
            dataSource: BaseDataSource<Dao>,
            job: DbJob<Dao, T>,
            defaultValue: T
        ): T {
            return dataSource.runJob(job, defaultValue)
        }
    }
}
