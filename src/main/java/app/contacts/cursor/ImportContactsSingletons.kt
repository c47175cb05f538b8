/*
 * Keeps one composable lambda that draws a gray search icon, so every caller passing it as a slot
 * shares the same instance.
 */
package app.contacts.cursor

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import com.zenvozo.contacts.impl.R

object ImportContactsSingletons {
    // Search icon shown in the import contacts screen
    val `lambda-1`: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Search,
            contentDescription = stringResource(R.string.search),
            tint = Color.Gray
        )
    }

}
