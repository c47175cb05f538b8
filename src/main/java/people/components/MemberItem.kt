/*
 * Renders one company member as a clickable list row. The row shows the company name, with a
 * primary-supplier icon before it when flagged, above a table that pairs labels with values for
 * location, company type, rating and account ID. Tapping the row hands the same item back through
 * onClick. dashIfBlank stands in for blank values.
 */
package people.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.zenvozo.base.presentation.R
import com.zenvozo.core.utils.formatWholeNumber
import com.zenvozo.people.api.data.models.CompanyMemberInfo
import ui.join.JoinItemsHorizontal
import app.util2.dashIfBlank
import ui.text.AppText
import app.ui.typography.AppTheme

@Composable
fun MemberItem(item: CompanyMemberInfo, onClick: (CompanyMemberInfo) -> Unit) {
    // clickable comes before padding in the chain, so the touch area includes the padded border as
    // well as the content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onClick(item) }
            .padding(
                vertical = AppTheme.dimensions.itemVerticalPadding,
                horizontal = AppTheme.dimensions.itemHorizontalPadding
            ),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column {
            Row {
                // The icon is drawn only when isPrimarySupplier equals true, so false, or null if
                // the flag is nullable, leaves just the name.
                if (item.isPrimarySupplier == true) {
                    Image(
                        painterResource(R.drawable.ic_primary_supplier_32dp),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .size(AppTheme.dimensions.iconSizeSmall)
                    )
                }
                AppText(
                    item.companyName.dashIfBlank(),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    style = AppTheme.typography.bodyBold
                )
            }
            Spacer(modifier = Modifier.height(AppTheme.dimensions.spacingXSmall))
            // The weights 3 and 7 split the width 30/70 between the label and value columns. Each
            // label lines up with its value only because both columns use the same XSmall spacers
            // in the same order. Adding or removing a field means changing both columns together.
            Row {
                // Labels on the left, the matching values on the right
                Column(modifier = Modifier.weight(3f)) {
                    AppText(stringResource(id = R.string.loc_dot), style = AppTheme.typography.label)
                    Spacer(modifier = Modifier.height(AppTheme.dimensions.spacingXSmall))
                    AppText(stringResource(id = R.string.com_dot_type), style = AppTheme.typography.label)
                    Spacer(modifier = Modifier.height(AppTheme.dimensions.spacingXSmall))
                    AppText(stringResource(id = R.string.rating), style = AppTheme.typography.label)
                    Spacer(modifier = Modifier.height(AppTheme.dimensions.spacingXSmall))
                    AppText(stringResource(id = R.string.rap_net_id), style = AppTheme.typography.label)
                }
                Column(modifier = Modifier.weight(7f)) {
                    // The safe calls can pass a null city or country straight to dashIfBlank. The
                    // two results are joined by a comma even when the location is missing.
                    AppText(
                        "${item.location?.city.dashIfBlank()}, ${item.location?.country.dashIfBlank()}",
                        style = AppTheme.typography.caption
                    )
                    Spacer(modifier = Modifier.height(AppTheme.dimensions.spacingXSmall))
                    AppText(
                        item.companyType.dashIfBlank(),
                        style = AppTheme.typography.caption
                    )
                    Spacer(modifier = Modifier.height(AppTheme.dimensions.spacingXSmall))
                    // ratingPercent is treated as a fraction: 0.92 is multiplied to 92 before
                    // formatWholeNumber, and the %% escape adds a literal percent sign. The second
                    // part puts totalRating and the lowercased ratings label in parentheses.
                    JoinItemsHorizontal(
                        first = {
                            AppText(
                                "${String.format(
                                    "%s%%",
                                    formatWholeNumber(item.ratingPercent * 100)
                                )}",
                                style = AppTheme.typography.caption.copy(color = AppTheme.colors.rating)
                            )
                        },
                        second = {
                            val ratings = stringResource(id = R.string.ratings).lowercase()
                            AppText(
                                "(${item.totalRating} $ratings)",
                                style = AppTheme.typography.caption
                            )
                        }
                    )
                    Spacer(modifier = Modifier.height(AppTheme.dimensions.spacingXSmall))
                    // accountID is turned into text with toString first, so dashIfBlank only
                    // replaces that text when it is blank.
                    AppText(item.accountID.toString().dashIfBlank(), style = AppTheme.typography.caption)
                }
            }
            // This spacer adds a gap below the details, on top of the row's vertical padding.
            Spacer(modifier = Modifier.height(AppTheme.dimensions.spacingXSmall))
        }
    }
}
