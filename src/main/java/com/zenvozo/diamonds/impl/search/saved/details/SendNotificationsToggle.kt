package com.zenvozo.diamonds.impl.search.saved.details

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.typography.AppTheme
import com.zenvozo.diamonds.impl.R
import ui.text.AppText

/**
 * The saved search's notification type: daily or immediately, switchable while notifications are
 * on; onToggle gets the new value of the switch, on meaning immediately (written from its caller).
 */
@Composable
fun SendNotificationsToggle(
    modifier: Modifier = Modifier,
    enabled: Boolean,
    immediate: Boolean,
    onToggle: (Boolean) -> Unit
) {
    Row(modifier = modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        AppText(text = stringResource(R.string.daily), style = AppTheme.typography.body)
        Switch(checked = immediate, onCheckedChange = onToggle, enabled = enabled)
        AppText(text = stringResource(R.string.immediately), style = AppTheme.typography.body)
    }
}
