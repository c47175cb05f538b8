/*
 * Loads a price summary from the cache when the view model is created, maps it to a list of
 * downloadable entries, and downloads a chosen entry as a PDF into the public Downloads folder.
 * All screen state is one immutable DownloadScreenState held in a Compose MutableState, and every
 * change copies the current snapshot and swaps it in through setState. The load and the download
 * both run on the IO dispatcher and send any failure to the error dialog flag. ViewModelFactory
 * passes the five dependencies straight to the constructor.
 */
package com.zenvozo.price.impl.download_lists

import android.annotation.SuppressLint
import android.content.Context
import android.os.Environment
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import api.response.UiText
import app.account.AuthDataSource
import com.zenvozo.base.presentation.viewmodel.ErrorHandlingViewModel
import com.zenvozo.core.utils.FileUtils
import com.zenvozo.price.api.data.models.PriceListDownloadFilesInfo
import download.PriceListDownloader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import price.cache.PriceCache
import settings.AppSettings
import timber.log.Timber

class DownloadPriceListsViewModel(
    private val priceRepository: PriceCache,
    private val toDownloadsMapper: DownloadsMapper,
    private val localDataSource: AppSettings,
    private val authDataSource: AuthDataSource,
    private val downloadManager: PriceListDownloader
) : ErrorHandlingViewModel() {
    /**
     * Starts with isLoading true and empty lists, so the screen shows a loader until
     * loadDownloadInfo finishes.
     */
    private val downloadState: MutableState<DownloadScreenState> =
        mutableStateOf(DownloadScreenState())

    init {
        loadDownloadInfo()
    }

    val state: DownloadScreenState
        get() = downloadState.value

    /**
     * Replaces the whole snapshot; callers build the new value with state.copy so fields they do
     * not name keep their current values.
     */
    private fun setState(state: DownloadScreenState) {
        downloadState.value = state
    }

    @SuppressLint("CheckResult")
    private fun loadDownloadInfo() {
        // blockingGet blocks its thread, so the load runs on the IO dispatcher. On failure loading
        // is cleared and the error dialog is raised.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val result =
                    priceRepository.getPriceSummary().blockingGet()
                // The second copy reads state again after this write, so it keeps info and adds
                // the mapped list while clearing the loader.
                setState(state.copy(info = result.data))
                setState(state.copy(downloadList = toDownloadsMapper.transform(result.data), isLoading = false))
            }.onFailure {
                setState(
                    state.copy(
                        isLoading = false,
                        isErrorDialogShown = mutableStateOf(true)
                    )
                )
                Timber.d(it)
            }
        }
    }

    @SuppressLint("CheckResult")
    fun downloadFile(file: DownloadModel, context: Context) {
        // For title "Retail" and date "Q1" the name is "Retail Q1.pdf".
        val downloadFile = "${file.title} ${file.date}.pdf"
        // The target file is chosen on the calling thread before the coroutine starts; the code
        // treats the result as possibly null.
        val destinationPath = FileUtils.createUniqueFile(
            downloadFile,
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        )

        viewModelScope.launch(Dispatchers.IO) {
            runCatching {

                // The loader is shown only for the download; both outcome branches clear it again.
                setState(state.copy(isLoading = true))

                val token = authDataSource.token?.accessToken ?: ""
                // The file type sent to the server comes from titleToDownload, not from the
                // display title.
                val fullUrl =
                    "${localDataSource.apiUrl}/api/PriceListFiles?access_token=$token&PriceFileType=${file.titleToDownload}"
                // Runs before the enqueue; if it throws, the enqueue and the success state are
                // skipped and onFailure runs instead.
                FileUtils.downloadFile(
                    fullUrl,
                    destinationPath,
                )

                // Hands the same URL to PriceListDownloader under the display file name.
                downloadManager.enqueuePdf(
                    url = fullUrl,
                    title = downloadFile
                )

                // Only the last path segment is shown, so "/storage/Download/Retail Q1.pdf"
                // becomes "Retail Q1.pdf"; a null path falls back to an empty string.
                setState(
                    state.copy(
                        isLoading = false,
                        downloadedPriceList = destinationPath
                            ?.path?.split("/")?.last() ?: "",
                        isSuccessDialogShown = mutableStateOf(true)
                    )
                )
            }.onFailure {
                setState(
                    state.copy(
                        isLoading = false,
                        isErrorDialogShown = mutableStateOf(true)
                    )
                )
                Timber.d(it)
            }
        }
    }

    /**
     * Dialog flags are MutableState objects inside the data class, so the UI can dismiss a dialog
     * by setting its value without calling setState; each show creates a fresh state object.
     */
    data class DownloadScreenState(
        val info: PriceListDownloadFilesInfo = PriceListDownloadFilesInfo(),
        val downloadList: List<DownloadModel> = listOf(),
        val selectedDiamonds: HashSet<Int> = hashSetOf(),
        val downloadedPriceList: String = "",
        val isLoading: Boolean = true,
        val isSuccessDialogShown: MutableState<Boolean> = mutableStateOf(false),
        val isErrorDialogShown: MutableState<Boolean> = mutableStateOf(false),
        val isNoInternetErrorDialogShown: MutableState<Boolean> = mutableStateOf(false),
        val error: UiText? = null
    )

    /**
     * Also clears the loader so it does not stay on screen under the dialog.
     */
    fun showNoInternetDialog() {
        setState(state.copy(isLoading = false, isNoInternetErrorDialogShown = mutableStateOf(true)))
    }

    /**
     * title and date are displayed and form the saved file name; titleToDownload is the
     * PriceFileType query value.
     */
    data class DownloadModel(
        val title: String,
        val date: String,
        val titleToDownload: String
    )

    class ViewModelFactory(
        private val priceRepository: PriceCache,
        private val toDownloadsMapper: DownloadsMapper,
        private val localDataSource: AppSettings,
        private val authDataSource: AuthDataSource,
        private val downloadManager: PriceListDownloader
    ) : ViewModelProvider.NewInstanceFactory() {
        /**
         * Returns this view model whatever modelClass asks for, which is why the cast is
         * unchecked.
         */
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            @Suppress("UNCHECKED_CAST")
            return DownloadPriceListsViewModel(
                priceRepository,
                toDownloadsMapper,
                localDataSource,
                authDataSource,
                downloadManager) as T
        }
    }
}
