/*
 * Renders a company's rating card from a RatingsResponse and lets the user switch between a
 * twelve-month and an all-time view. One remembered selectedPeriod state drives two things: the
 * styling of the two period labels, and three derived values, which are the positive percentage
 * and the positive and negative counts. Each derived value takes the first entry in
 * companyRating.ratings whose timePeriod equals selectedPeriod.period. It then passes that entry's
 * field, or null when no entry matches, through the imported orZero helpers. Tapping a period
 * label writes selectedPeriod, which makes every derived value recompute and the labels restyle.
 */
package companyrating

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.ui.typography.AppTheme as ZenvoZoTheme
import com.zenvozo.core.utils.formatUpToTwoDecimals as formatNumber
import com.zenvozo.people.R
import com.zenvozo.people.api.data.models.RatingsResponse
import app.util2.orZero as doubleOrZero
import app.util2.orZero as intOrZero
import ui.text.AppText as RapText
import androidx.compose.ui.res.stringResource

/**
 * The composable keeps no state outside this call, and it reads companyRating only through the
 * ratings lookups below.
 */
@Composable
fun RatingSection(
    companyRating: RatingsResponse,
) {
    // The state is held with remember and starts at ALL_TIME, so all-time figures show first. It
    // is not keyed on companyRating, so the chosen period stays the same when a new response is
    // passed in.
    var selectedPeriod by remember {
        mutableStateOf(TimePeriod.ALL_TIME)
    }

    // The content is a centred column of title, period toggle and figures, with sectionSpacing as
    // padding on the sides and as spacers at the top and bottom.
    Column(
        modifier = Modifier.fillMaxWidth()
            .background(ZenvoZoTheme.colors.sectionBackground)
            .padding(horizontal = ZenvoZoTheme.dimensions.sectionSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.sectionSpacing))

        RapText(
            text = stringResource(id = R.string.company_rating),
            style = ZenvoZoTheme.typography.sectionTitle
        )

        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.titleSpacing))

        // IntrinsicSize.Min gives the row a bounded height taken from its tallest child. The
        // Divider's fillMaxHeight then matches the labels' height instead of stretching.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Min)
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center
        ) {
            // The two period labels mirror each other. The active one uses the label style and
            // accent colour with no underline. The inactive one is underlined in secondaryText.
            // Setting indication to null removes the tap ripple.
            RapText(
                text = stringResource(id = R.string.last_twelve_months),
                modifier = Modifier.clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                ) {
                    // The guard means tapping the already active label leaves the state alone.
                    // Only a tap on the inactive label switches the period.
                    if (selectedPeriod == TimePeriod.ALL_TIME) {
                        selectedPeriod = TimePeriod.TWELVE_MONTHS
                    }
                },
                style = if (selectedPeriod == TimePeriod.TWELVE_MONTHS) ZenvoZoTheme.typography.label
                else ZenvoZoTheme.typography.labelInactive,
                color = if (selectedPeriod == TimePeriod.TWELVE_MONTHS) ZenvoZoTheme.colors.accent
                else ZenvoZoTheme.colors.secondaryText,
                textDecoration = if (selectedPeriod == TimePeriod.TWELVE_MONTHS) TextDecoration.None
                else TextDecoration.Underline
            )

            Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.periodSpacing))

            // A 1.dp wide divider, sized by the row's intrinsic height, separates the two period
            // labels.
            Divider(
                modifier = Modifier.fillMaxHeight().width(1.dp),
                color = ZenvoZoTheme.colors.accent
            )

            Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.periodSpacing))

            RapText(
                text = stringResource(id = R.string.all_time),
                modifier = Modifier.clickable(
                    interactionSource = MutableInteractionSource(),
                    indication = null,
                ) {
                    // This is the mirror of the guard on the twelve-month label, and it only
                    // switches back from TWELVE_MONTHS.
                    if (selectedPeriod == TimePeriod.TWELVE_MONTHS) {
                        selectedPeriod = TimePeriod.ALL_TIME
                    }
                },
                style = if (selectedPeriod == TimePeriod.TWELVE_MONTHS) ZenvoZoTheme.typography.labelInactive
                else ZenvoZoTheme.typography.label,
                color = if (selectedPeriod == TimePeriod.TWELVE_MONTHS) ZenvoZoTheme.colors.secondaryText
                else ZenvoZoTheme.colors.accent,
                textDecoration = if (selectedPeriod == TimePeriod.TWELVE_MONTHS) TextDecoration.Underline
                else TextDecoration.None
            )
        }

        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.sectionSpacing))

        // Both children get weight(1f), so the score card and the counts block each take half of
        // the width left after the spacer between them.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = Alignment.Center
            ) {
                // The border is drawn before the background and the padding, so it wraps the
                // padded card.
                Column(
                    modifier = Modifier
                        .border(width = 1.dp, color = ZenvoZoTheme.colors.border)
                        .background(ZenvoZoTheme.colors.cardBackground, ZenvoZoTheme.shapes.card)
                        .padding(
                            vertical = ZenvoZoTheme.dimensions.lineSpacing,
                            horizontal = ZenvoZoTheme.dimensions.cardHorizontalPadding
                        ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    RapText(
                        text = stringResource(id = R.string.score),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        style = ZenvoZoTheme.typography.scoreTitle,
                    )

                    // Share of positive ratings for the selected period, as a percentage
                    val positivePercent by remember(companyRating) {
                        // remember is keyed on companyRating, so this derived value tracks
                        // selectedPeriod (a state read) and is rebuilt when a new companyRating
                        // object is passed to the section.
                        derivedStateOf {
                            // find stops at the first matching period, so a later duplicate entry
                            // for the same period is ignored. positive is scaled as a fraction;
                            // for example, 0.5 becomes 50.0.
                            companyRating.ratings.find {
                                it.timePeriod == selectedPeriod.period
                            }?.positive.doubleOrZero() * 100
                        }
                    }

                    // In String.format, %% writes a literal percent sign, so the text is whatever
                    // formatNumber returns followed by "%".
                    RapText(
                        text = String.format("%s%%", formatNumber(positivePercent)),
                        modifier = Modifier.align(Alignment.CenterHorizontally),
                        style = ZenvoZoTheme.typography.scoreValue,
                    )
                }
            }

            Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.sectionSpacing))

            // The labels column takes its natural width. The values column gets the remaining
            // width through weight(1f), so the values line up in one column.
            Row(
                modifier = Modifier.weight(1f)
            ) {
                Column {
                    RapText(
                        text = stringResource(id = R.string.hash_positive),
                        style = ZenvoZoTheme.typography.label
                    )

                    Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.lineSpacing))

                    RapText(
                        text = stringResource(id = R.string.hash_negative),
                        style = ZenvoZoTheme.typography.label
                    )
                }

                Spacer(modifier = Modifier.width(ZenvoZoTheme.dimensions.columnSpacing))

                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    // This is the same lookup as for the percentage, but it reads positiveCount
                    // through intOrZero and renders the Int as decimal text, so a count of 12
                    // shows as "12".
                    val positiveCountText by remember(companyRating) {
                        derivedStateOf {
                            companyRating.ratings.find {
                                it.timePeriod == selectedPeriod.period
                            }?.positiveCount.intOrZero().toString()
                        }
                    }

                    // negativeCount follows the same path, in its own derived state. Each of the
                    // three values repeats the find over ratings whenever selectedPeriod changes.
                    val negativeCountText by remember(companyRating) {
                        derivedStateOf {
                            companyRating.ratings.find {
                                it.timePeriod == selectedPeriod.period
                            }?.negativeCount.intOrZero().toString()
                        }
                    }

                    // The values use the same order and the same lineSpacing gap as the labels
                    // column, so the positive value sits beside its label and the negative value
                    // beside its own.
                    RapText(
                        text = positiveCountText,
                        style = ZenvoZoTheme.typography.value,
                    )

                    Spacer(Modifier.height(ZenvoZoTheme.dimensions.lineSpacing))

                    RapText(
                        text = negativeCountText,
                        style = ZenvoZoTheme.typography.value,
                    )
                }
            }
        }

        // The bottom spacer matches the top one, so the section has equal space above the title
        // and below the figures.
        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimensions.sectionSpacing))
    }
}
