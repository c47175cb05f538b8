package companyrating

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.typography.AppTheme
import com.zenvozo.people.R
import ui.button.AppButton

/** The button under the company details that opens a group chat with the company's members. */
@Composable
fun ContactSellerSection(openGroupChatCallback: () -> Unit) {
    AppButton(
        text = stringResource(R.string.chat),
        iconRes = R.drawable.ic_chat_solid_24dp,
        modifier = Modifier.fillMaxWidth().padding(AppTheme.dimensions.screenPadding),
        onClick = openGroupChatCallback
    )
}
