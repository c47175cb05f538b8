/*
 * Draws a toolbar above a scrolling column of price, calculator and, when allowed, seller
 * sections, feeding the seller row from the view model's state flow. The seller flag is derived
 * from three caller flags, and an effect keyed on the parcel asks the view model to refresh the
 * contact status, whose result comes back through the collected state.
 */
package app.parcel.details

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.parcels.sellerdetails.CalculatorSection
import app.parcels.sellerdetails.PriceSection
import app.parcels.sellerdetails.SellerDetailsSection
import com.zenvozo.diamonds.api.data.models.Parcel2
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.parcels.details_new.ParcelDetailsViewModel
import ui.text.AppText
import ui.toolbar.StandardToolbar
import app.ui.typography.AppTheme as ZenvoZoTheme

/**
 * One parcel's page: its price, the calculators opened on it and, for another member's parcel
 * when the caller shows contact and the member may contact sellers, the seller's details with the
 * date the seller was contacted, if so.
 */
@Composable
fun ParcelDetailsScreen(
    viewModel: ParcelDetailsViewModel,
    parcel: Parcel2,
    showContactSeller: Boolean,
    contactSellerDisabled: Boolean,
    isCurrentUser: Boolean,
    onBack: () -> Unit
) {
    // True only for showContactSeller true, isCurrentUser false and contactSellerDisabled false;
    // any other mix hides the seller part and skips the status request.
    val showSeller = showContactSeller && !isCurrentUser && !contactSellerDisabled
    // Null until the view model publishes a state, which keeps the contacted row hidden.
    val contactState by viewModel.state.collectAsState()
    // Reruns only when a different parcel is passed; a change in the flags alone does not relaunch
    // it.
    LaunchedEffect(parcel) {
        if (showSeller) viewModel.updateContactStatus(parcel)
    }
    Column(modifier = Modifier.fillMaxSize()) {
        StandardToolbar(
            title = stringResource(R.string.dia_parcel_details),
            onBackClick = onBack
        )
        // Only the sections below the toolbar scroll.
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            PriceSection(parcel)
            CalculatorSection(parcel)
            if (showSeller) {
                Row(
                    modifier = Modifier.padding(ZenvoZoTheme.dimensions.small),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AnimatedVisibility(
                        visible = contactState?.isSellerContacted == true,
                        content = ParcelDetailsLambdas.contactSellerContent
                    )
                    if (contactState?.isSellerContacted == true) {
                        // A null contact date becomes an empty string in the formatted text.
                        AppText(text = stringResource(R.string.dia_seller_contacted_on, contactState?.contactDate.orEmpty()))
                    }
                }
                SellerDetailsSection(parcel)
            }
        }
    }
}
