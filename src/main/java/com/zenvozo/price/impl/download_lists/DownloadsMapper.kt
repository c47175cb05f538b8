package com.zenvozo.price.impl.download_lists

import com.zenvozo.price.api.data.models.PriceListDownloadFilesInfo
import com.zenvozo.price.impl.download_lists.DownloadPriceListsViewModel.DownloadModel

/**
 * The download screen's rows from the price-list files info: one row per file the back end has
 * (an empty date means no file), titled for the reader, with the file type the download asks for.
 * Written from its caller (DownloadPriceListsViewModel).
 */
class DownloadsMapper {

    fun transform(info: PriceListDownloadFilesInfo): List<DownloadModel> = listOf(
        DownloadModel("Round", info.round, "round"),
        DownloadModel("Pear", info.pear, "pear"),
        DownloadModel("Round Rupee", info.roundRupee, "round Rupee"),
        DownloadModel("Pear Rupee", info.pearRupee, "pear Rupee"),
        DownloadModel("Parcels", info.parcels, "parcels"),
        DownloadModel("All", info.all, "all")
    ).filter { it.date.isNotEmpty() }
}
