/*
 * Builds DownloadPriceListsViewModel from the price repository, a DownloadsMapper, a session
 * manager, an auth data source and a PriceListDownloader. It renders the view model's state in a
 * ComposeView as three alert dialogs and a list inside a loading container. A row tap goes through
 * onDownloadClick, which checks for an active network and then either asks the view model for the
 * no-internet dialog or starts the download. Each dialog is composed only while its flag is true
 * and receives that flag itself.
 */
package com.zenvozo.price.impl.download_lists

import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import app.price.di.PriceServiceModule
import app.sdk.SdkConfig
import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment
import com.zenvozo.price.impl.R
import dialogs.RapAlertDialog
import download.PriceListDownloader
import loading.LoadingContainer
import userinfo.UserInfoProvider

/**
 * Host of the price-list downloads (DownloadPriceListsViewModel) in PriceActivity: the files the
 * back end has, one row each; a tap downloads the file into Downloads (with no network, a dialog
 * says so). Written from its callers.
 */
class DownloadPriceListsFragment : BaseReplaceAbleToolbarFragment() {

    /**
     * Set in onCreateView before any content exists, so onDownloadClick, reached only from a row,
     * always finds it initialized.
     */
    private lateinit var viewModel: DownloadPriceListsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Used for the repository, session manager and auth data source; PriceListDownloader
        // receives requireContext() instead.
        val context = requireContext().applicationContext
        // Fragment-scoped, so the instance and its loaded list survive configuration changes and
        // the factory is used only the first time.
        viewModel = ViewModelProvider(
            this,
            DownloadPriceListsViewModel.ViewModelFactory(
                PriceServiceModule.providePriceRepository(context),
                DownloadsMapper(),
                SdkConfig.createSessionManager(context),
                UserInfoProvider.provideAuthDataSource(context),
                PriceListDownloader(requireContext())
            )
        )[DownloadPriceListsViewModel::class.java]
        setToolbarTitleRes(R.string.download_price_lists)
        return ComposeView(inflater.context).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed rather than
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // State read inside setContent, so every flag and list change recomposes the
                // dialogs and rows.
                val state = viewModel.state
                if (state.isSuccessDialogShown.value) {
                    RapAlertDialog(
                        isDialogOpened = state.isSuccessDialogShown,
                        text = stringResource(R.string.price_list_downloaded, state.downloadedPriceList)
                    )
                }
                if (state.isErrorDialogShown.value) {
                    RapAlertDialog(
                        isDialogOpened = state.isErrorDialogShown,
                        text = stringResource(R.string.something_went_wrong)
                    )
                }
                // The three dialogs are independent; if several flags are true at once, all of
                // them are composed.
                if (state.isNoInternetErrorDialogShown.value) {
                    RapAlertDialog(
                        isDialogOpened = state.isNoInternetErrorDialogShown,
                        text = stringResource(R.string.no_internet_connection)
                    )
                }
                LoadingContainer(modifier = Modifier.fillMaxSize(), loading = state.isLoading) {
                    Column {
                        LazyColumn {
                            // One row per DownloadModel; DownloadsMapper drops every file whose
                            // date is empty.
                            items(state.downloadList) { model ->
                                ItemToDownload(model) { onDownloadClick(it) }
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onDownloadClick(model: DownloadPriceListsViewModel.DownloadModel) {
        val context = requireContext()
        // activeNetwork is null when there is no default network; a connected network without
        // internet access still counts as online here.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (connectivity.activeNetwork == null) {
            viewModel.showNoInternetDialog()
        } else {
            // The fragment's context, not the application context, is passed for the download.
            viewModel.downloadFile(model, context)
        }
    }

    companion object {
        /**
         * Lets Java callers call newInstance on the class directly.
         */
        @JvmStatic
        fun newInstance(): DownloadPriceListsFragment = DownloadPriceListsFragment()
    }
}
