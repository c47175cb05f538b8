/*
 * Draws one clickable row of the download list: a download icon, the entry title filling the free
 * width, and its date at the end. Tapping anywhere on the row passes the whole DownloadModel to
 * onClick. Sizes, colours and text styles come from the app theme.
 */
package com.zenvozo.price.impl.download_lists

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import com.zenvozo.price.impl.R
import com.zenvozo.price.impl.download_lists.DownloadPriceListsViewModel.DownloadModel
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.text.AppText as AlignedText
import ui.text.AppText as RapText

@Composable
fun ItemToDownload(
    downloadModel: DownloadModel,
    onClick: (DownloadModel) -> Unit,
) {
    // Modifier order matters: clickable comes first so the touch area includes the vertical
    // padding, and background comes after padding so it fills only the inner area.
    Row(
        modifier = Modifier
            .clickable { onClick(downloadModel) }
            .padding(vertical = ZenvoZoTheme.dimensions.contentPadding)
            .background(ZenvoZoTheme.colors.itemBackground),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            modifier = Modifier
                .padding(vertical = ZenvoZoTheme.dimensions.contentPadding),
            painter = painterResource(id = R.drawable.ic_download),
            contentDescription = "download Icon"
        )
        // weight(1f) gives the title all width left after the icon and date, which pushes the date
        // to the right edge.
        AlignedText(
            modifier = Modifier.weight(1f),
            text = downloadModel.title,
            textAlign = TextAlign.Start,
            style = ZenvoZoTheme.typography.itemTitle
        )
        // AlignedText and RapText are both aliases of AppText; only this end padding keeps the
        // date off the row edge.
        RapText(
            text = downloadModel.date,
            style = ZenvoZoTheme.typography.itemDate,
            modifier = Modifier
                .padding(end = ZenvoZoTheme.dimensions.contentPadding)
        )
    }
}
