/*
 * A Compose section showing a company's description, followed by a label and value row each for
 * location, telephone and website. Every value goes through dashIfBlank before it is displayed.
 */
package companyrating

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.typography.AppTheme
import app.util2.dashIfBlank
import com.zenvozo.people.R
import com.zenvozo.people.api.data.models.FullCompanyDetails
import ui.text.AppText

/**
 * The company's own details: its description (when the company shows it in the directory), where
 * it is, its telephone and website.
 */
@Composable
fun CompanyDetailsSection(companyDetails: FullCompanyDetails) {
    val details = companyDetails.companyDetails
    Column(modifier = Modifier.fillMaxWidth().padding(horizontal = AppTheme.dimensions.screenPadding)) {
        // The description shows only when the flag is set and the text has at least one non-blank
        // character.
        if (details.isShowCompanyDescriptionInIxdeTix && !details.companyDescription.isNullOrBlank()) {
            AppText(text = details.companyDescription, style = AppTheme.typography.body)
        }
        val location = details.location
        // Null and blank parts drop out before joining. City "Paris", state null and country
        // "France" give "Paris, France", and with none present the value is "".
        DetailsRow(stringResource(R.string.location), listOfNotNull(location?.city, location?.state, location?.country).filter { it.isNotBlank() }.joinToString(", "))
        DetailsRow(stringResource(R.string.telephone), details.phone)
        DetailsRow(stringResource(R.string.website), details.websiteURL)
    }
}

@Composable
private fun DetailsRow(label: String, value: String?) {
    Row(modifier = Modifier.fillMaxWidth().padding(top = AppTheme.dimensions.spacingXSmall)) {
        // Label and value share the row 3 to 7 by weight.
        AppText(text = label, modifier = Modifier.weight(3f), style = AppTheme.typography.label)
        AppText(text = value.dashIfBlank(), modifier = Modifier.weight(7f), style = AppTheme.typography.caption)
    }
}
