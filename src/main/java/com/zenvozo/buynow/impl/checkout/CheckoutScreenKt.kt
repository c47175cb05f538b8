package com.zenvozo.buynow.impl.checkout

import app.account.CurrentUserInformation
import android.widget.Toast
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import ui.button.AppButton as RapButton
import app.cart.CartItem as Diamond
import app.cart.ShippingAddress
import app.cart.ItemsWithShippingResponse as ShippingFeesResponse
import com.zenvozo.buynow.impl.R
import com.zenvozo.buynow.impl.checkout.CheckoutViewModel.CheckoutState
import com.zenvozo.core.utils.NumberUtils
import app.diamonds.format.DiamondFormatter
import loading.LoadingContainer
import orderstatus.OrderCreatedSuccessfully
import orderstatus.OrderError as OrderErrorView
import orderstatus.OrderIsBeingProcessed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import userinfo.UserInfoProvider
import app.checkout.TermsAndConditionsDialog
import ui.text.AppText as RapText
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.toolbar.StandardToolbar

@Composable
fun BuyerDetailsSection(
    currentUserInformation: CurrentUserInformation,
    shippingAddress: ShippingAddress?,
    onContactUsClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(ZenvoZoTheme.dimens.paddingMedium)
    ) {
        RapText(stringResource(R.string.shipping_address), style = ZenvoZoTheme.typography.headline)
        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingMedium))
        // Fields are interpolated as they are, so a null name or phone prints as the text "null".
        RapText(
            "${currentUserInformation.firstName} ${currentUserInformation.lastName}, ${currentUserInformation.phoneNumber}",
            style = ZenvoZoTheme.typography.bodyBold
        )
        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingExtraSmall))
        RapText(
            (shippingAddress?.let {
                // Null parts are dropped before joining, so no ", null" or empty gaps appear. For
                // example, a street, a null city and a country give "street, country". A null
                // address gives an empty line.
                listOf(it.street, it.city, it.state, it.country, it.zipPostalCode)
            } ?: emptyList<String?>()).filterNotNull().joinToString(", "),
            style = ZenvoZoTheme.typography.body,
            maxLines = 4
        )
        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingMedium))
        val contactUsText = buildAnnotatedString {
            withStyle(SpanStyle(color = ZenvoZoTheme.colors.textSecondary)) {
                append(stringResource(R.string.if_you_want_to_change_your_address_please))
            }
            append(" ")
            // The tag must match the one queried in onClick below, or taps never reach
            // onContactUsClick.
            pushStringAnnotation(tag = "Contact Us", annotation = "Contact Us")
            withStyle(SpanStyle(color = ZenvoZoTheme.colors.primary, textDecoration = TextDecoration.Underline)) {
                append(stringResource(com.zenvozo.base.presentation.R.string.contact_us))
            }
            pop()
        }
        ClickableText(
            text = contactUsText,
            style = ZenvoZoTheme.typography.body,
            onClick = { offset ->
                if (contactUsText.getStringAnnotations("Contact Us", offset, offset).firstOrNull() != null) {
                    onContactUsClick()
                }
            }
        )
    }
}

@Composable
fun CheckoutScreen(
    viewModel: CheckoutViewModel,
    onBack: () -> Unit = {},
    onOrderErrorDismiss: () -> Unit = {},
    onOrderCreatedDismiss: () -> Unit = {}
) {
    // Needed for the toast, for the user lookup and for opening the terms.
    val context = LocalContext.current
    val state = viewModel.state
    val onSupportClick: () -> Unit = {}
    // Read once and kept for as long as this screen stays in composition, so later changes to the
    // stored user are not picked up here.
    val currentUserInformation = remember { UserInfoProvider.getCurrentUserInformation(context) }
    val fontSize = state.termsAndConditionsFontSize.collectAsState()
    // Keyed on the error value, so the toast shows again only when a different error replaces the
    // current one. It does not show again on a recomposition with the same error.
    LaunchedEffect(state.error) {
        state.error?.let {
            Toast.makeText(context, it.getString(context), Toast.LENGTH_LONG).show()
        }
    }
    // The terms dialog is emitted before the early returns below, so it is drawn whichever of the
    // checkout, processing or error views follows.
    if (state.isTermsAndConditionsPopupOpened.value) {
        TermsAndConditionsDialog(
            state.isTermsAndConditionsPopupOpened,
            state.termsAndConditionsHtml ?: "",
            fontSize,
            { viewModel.increaseFont() }
        )
    }
    // The full-screen states are checked in a fixed order: processing first, then failure, then
    // success. So a failed confirmation outranks a success flag that is also set. Each branch
    // returns so the checkout form is not drawn underneath.
    if (state.isYourOrderBeingProcessedPopupDisplayed) {
        OrderIsBeingProcessed()
        return
    }
    if (state.orderConfirmationFailedPopupDisplayed) {
        OrderErrorView { onOrderErrorDismiss() }
        return
    }
    val order = state.order
    val orderSummary = state.orderSummary
    // Success is shown only when both the order and its summary are present. If either is null,
    // the checkout form is drawn instead, even with the success flag set.
    if (state.orderCreatedPopupDisplayed && order != null && orderSummary != null) {
        OrderCreatedSuccessfully(order, orderSummary) { onOrderCreatedDismiss() }
        return
    }
    Column(modifier = Modifier.fillMaxSize()) {
        StandardToolbar(
            title = stringResource(R.string.checkout),
            onBackClick = { onBack() },
            actions = {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Image(
                        painter = painterResource(R.drawable.ic_support),
                        contentDescription = stringResource(R.string.support),
                        modifier = Modifier
                            .clickable { onSupportClick() }
                            .padding(ZenvoZoTheme.dimens.paddingSmall),
                        colorFilter = ColorFilter.tint(Color.White)
                    )
                }
            }
        )
        LoadingContainer(
            Modifier.fillMaxSize(),
            state.isLoading,
            stringResource(R.string.calculating_shipping_cost)
        ) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(ZenvoZoTheme.colors.background)
            ) {
                // The weight gives the scrolling form all space left over by the bottom summary.
                // This keeps the total and confirm button pinned below the scroll area.
                Box(modifier = Modifier.weight(1f)) {
                    Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                        BuyerDetailsSection(
                            currentUserInformation,
                            state.shippingAddress,
                            onContactUsClick = { onSupportClick() }
                        )
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(ZenvoZoTheme.dimens.paddingSmall)
                                .background(ZenvoZoTheme.colors.divider)
                        )
                        SelectedDiamondsSection(state)
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(ZenvoZoTheme.dimens.paddingSmall)
                                .background(ZenvoZoTheme.colors.divider)
                        )
                        ShippingOptionsSection(viewModel)
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(ZenvoZoTheme.dimens.paddingSmall)
                                .background(ZenvoZoTheme.colors.divider)
                        )
                        TermsAndConditionsSection(
                            state.termsAndConditionsCheckboxState.value,
                            state.isTermsAndConditionsErrorDisplayed,
                            viewModel
                        ) { viewModel.loadBuyNowTerms() }
                    }
                    // Dims the content while the order summary is expanded
                    if (state.isTotalAndConfirmationSectionExpanded.value) {
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .background(Color.Black.copy(alpha = 0.6f))
                        )
                    }
                }
                // This sits outside the weighted box, so it never scrolls with the form and the
                // dimming overlay does not cover it.
                TotalAndConfirmationSection(state) { viewModel.confirmOrder() }
            }
        }
    }
}

@Composable
fun SelectedDiamondItem(diamond: Diamond, isLast: Boolean) {
    // Kept per item in composition, so the QC section collapses again once the item leaves
    // composition, for example when the list section is collapsed.
    var expanded by remember { mutableStateOf(false) }
    val parsedDetails = diamond.parsedDetails
    val formattedTitle = DiamondFormatter.formatTitle(parsedDetails)
    val details = DiamondFormatter.formatCutPolishSymmetryFluroescence(parsedDetails) + " " +
        DiamondFormatter.formatCarat(parsedDetails)
    // A missing parsed detail or id is interpolated as the text "null" after the label.
    val rapLot = "${stringResource(R.string.rap_lot)}${parsedDetails?.diamondID}"
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingSmall))
        RapText(formattedTitle, style = ZenvoZoTheme.typography.title, maxLines = 2)
        RapText(details, style = ZenvoZoTheme.typography.body)
        RapText(rapLot, style = ZenvoZoTheme.typography.body)
        // The toggle and instructions appear only for non-empty instructions. An empty string
        // behaves like null.
        if (!diamond.qcInstructions.isNullOrEmpty()) {
            if (expanded) {
                Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingSmall))
                RapText(stringResource(R.string.qc_instructions), style = ZenvoZoTheme.typography.title)
                Text(diamond.qcInstructions ?: "", style = ZenvoZoTheme.typography.body)
            }
            Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingSmall))
            RapText(
                if (expanded) stringResource(R.string.hide_qc_instructions) else stringResource(R.string.show_qc_instructions),
                modifier = Modifier.clickable { expanded = !expanded },
                color = ZenvoZoTheme.colors.primary,
                style = ZenvoZoTheme.typography.body
            )
        }
        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingSmall))
        // The last item has no divider, so the list does not end with a line above the next
        // section.
        if (!isLast) Divider(color = ZenvoZoTheme.colors.border)
    }
}

@Composable
fun SelectedDiamondsSection(state: CheckoutState) {
    val expanded = state.isSelectedDiamondsSectionExpanded.value
    val items = state.items
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(ZenvoZoTheme.dimens.paddingMedium)
            .animateContentSize(tween(durationMillis = 300, easing = LinearEasing))
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { state.isSelectedDiamondsSectionExpanded.value = !expanded },
            verticalAlignment = Alignment.CenterVertically
        ) {
            val title = buildAnnotatedString {
                withStyle(ZenvoZoTheme.typography.headline.toSpanStyle()) {
                    append(stringResource(R.string.selected_diamonds))
                }
                append(" ")
                withStyle(ZenvoZoTheme.typography.headlineRegular.toSpanStyle()) {
                    // The count is the number of items in state, shown even while the list is
                    // collapsed.
                    append("(" + items.size + ")")
                }
            }
            Text(title, modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(if (expanded) R.drawable.ic_arrow_up_blue else R.drawable.ic_arrow_down_blue),
                contentDescription = null,
                modifier = Modifier.size(ZenvoZoTheme.dimens.iconSizeSmall),
                tint = ZenvoZoTheme.colors.primary
            )
        }
        // Column is inline, so this returns from the whole function. It is safe only because
        // nothing follows the list inside this Column.
        if (!expanded) return
        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingSmall))
        Column {
            items.forEachIndexed { index, diamond ->
                SelectedDiamondItem(diamond, index == items.size - 1)
            }
        }
    }
}

@Composable
fun ShippingOptionItem(item: ShippingFeesResponse.ShippingFee, isSelected: Boolean, onSelect: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(if (isSelected) ZenvoZoTheme.colors.selectedBackground else ZenvoZoTheme.colors.background)
            .border(
                BorderStroke(1.dp, if (isSelected) ZenvoZoTheme.colors.primary else ZenvoZoTheme.colors.border),
                ZenvoZoTheme.shapes.small
            )
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null
            ) { onSelect() }
            .padding(
                top = ZenvoZoTheme.dimens.paddingMedium,
                end = ZenvoZoTheme.dimens.paddingLarge,
                bottom = ZenvoZoTheme.dimens.paddingMedium
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RadioButton(
            selected = isSelected,
            onClick = { onSelect() },
            colors = RadioButtonDefaults.colors(selectedColor = ZenvoZoTheme.colors.primary)
        )
        Column(
            modifier = Modifier
                .weight(1f)
                .wrapContentHeight()
        ) {
            RapText(item.shippingTitle, style = ZenvoZoTheme.typography.title, maxLines = Int.MAX_VALUE)
            Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingExtraSmall))
            RapText(item.shippingTooltip, color = ZenvoZoTheme.colors.textSecondary, style = ZenvoZoTheme.typography.body)
        }
        RapText(
            if (item.fee != 0f) DiamondFormatter.formatPricePerCarat(item.fee.toDouble()) else stringResource(R.string.free),
            color = if (item.fee != 0f) ZenvoZoTheme.colors.textPrimary else ZenvoZoTheme.colors.success,
            style = ZenvoZoTheme.typography.labelBold
        )
    }
}

@Composable
fun ShippingOptionsSection(viewModel: CheckoutViewModel) {
    val state = viewModel.state
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(ZenvoZoTheme.dimens.paddingMedium)
    ) {
        RapText(stringResource(R.string.shipping_options), style = ZenvoZoTheme.typography.headline)
        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingMedium))
        if (state.isShippingNotSelectedErrorDisplayed) {
            ValidationErrorMessage(stringResource(R.string.please_select_your_shipping_option))
            Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingMedium))
        }
        val shippingFees = state.shippingFees
        // The "could not be calculated" warning appears only when there is at most one option and
        // a message is present. With two or more options the message is not shown.
        if (shippingFees.size <= 1 && state.shippingCouldNotBeCalculatedMessage != null) {
            WarningMessage(state.shippingCouldNotBeCalculatedMessage)
            Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingMedium))
        }
        // A single option is selected automatically
        if (shippingFees.size == 1) viewModel.onShippingFeeSelected(shippingFees.first().shippingID)
        Column(verticalArrangement = Arrangement.spacedBy(ZenvoZoTheme.dimens.paddingSmall)) {
            // Nothing is marked as selected while the id is null, even if an option's id would
            // otherwise match.
            val selectedShippingId = state.selectedShippingFeeId.value
            // Each row's tap forwards that option's id to the view model. Selection is stored
            // there, not in the row.
            shippingFees.forEachIndexed { index, _ ->
                ShippingOptionItem(
                    shippingFees[index],
                    selectedShippingId != null && shippingFees[index].shippingID == selectedShippingId
                ) {
                    viewModel.onShippingFeeSelected(shippingFees[index].shippingID)
                }
            }
        }
    }
}

@Composable
fun TermsAndConditionsSection(isChecked: Boolean, showError: Boolean, viewModel: CheckoutViewModel, onTermsClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(ZenvoZoTheme.dimens.paddingSmall)
    ) {
        if (showError) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = ZenvoZoTheme.dimens.paddingSmall)
            ) {
                ValidationErrorMessage(stringResource(R.string.please_agree_to_the_terms_and_conditions))
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Checkbox(
                checked = isChecked,
                onCheckedChange = { viewModel.setTermsAndConditionsChecked(it) },
                colors = CheckboxDefaults.colors(checkedColor = ZenvoZoTheme.colors.primary)
            )
            val text = stringResource(R.string.i_hereby_agree_to_terms_and_conditions_of_zenvozo_buynow)
            val clickableText = stringResource(R.string.terms_and_conditions)
            // The full sentence must contain the link text exactly. The start index splits the
            // sentence into the text before the link, the link and the text after it.
            val startIndex = text.indexOf(clickableText)
            // For example, a link found at 20 with length 20 gives an end index of 40. The tail
            // text starts there.
            val endIndex = startIndex + clickableText.length
            val termsText = buildAnnotatedString {
                withStyle(ZenvoZoTheme.typography.body.toSpanStyle()) {
                    append(text.substring(0, startIndex))
                }
                // The tag must match the one queried in onClick below. Only the characters between
                // push and pop respond to taps.
                pushStringAnnotation(tag = "Terms and Conditions", annotation = "Terms and Conditions")
                withStyle(SpanStyle(color = ZenvoZoTheme.colors.primary, textDecoration = TextDecoration.Underline)) {
                    append(clickableText)
                }
                pop()
                withStyle(ZenvoZoTheme.typography.body.toSpanStyle()) {
                    append(text.substring(endIndex, text.length))
                }
            }
            ClickableText(
                text = termsText,
                style = ZenvoZoTheme.typography.body,
                onClick = { offset ->
                    if (termsText.getStringAnnotations("Terms and Conditions", offset, offset).firstOrNull() != null) {
                        onTermsClick()
                    }
                }
            )
        }
    }
}

@Composable
fun TotalAndConfirmationSection(state: CheckoutState, onConfirmClick: () -> Unit) {
    // The same flag drives the dimming overlay in the checkout screen, so opening this summary
    // also dims the form.
    val expanded = state.isTotalAndConfirmationSectionExpanded.value
    val orderSummary = state.orderSummary
    Column(
        modifier = Modifier
            .background(ZenvoZoTheme.colors.background)
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        Surface(
            modifier = Modifier.animateContentSize(tween(durationMillis = 300, easing = LinearEasing)),
            elevation = ZenvoZoTheme.dimens.paddingSmall
        ) {
            Column(
                modifier = Modifier
                    .background(ZenvoZoTheme.colors.background)
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                if (expanded) {
                    Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingMedium))
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = ZenvoZoTheme.dimens.paddingMedium)
                    ) {
                        Row(modifier = Modifier.fillMaxWidth()) {
                            RapText(
                                stringResource(R.string.summary),
                                modifier = Modifier.weight(1f),
                                style = ZenvoZoTheme.typography.headline
                            )
                            Icon(
                                painter = painterResource(R.drawable.ic_close_nobel_32),
                                contentDescription = null,
                                modifier = Modifier.clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null
                                ) { state.isTotalAndConfirmationSectionExpanded.value = false },
                                tint = ZenvoZoTheme.colors.border
                            )
                        }
                        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingSmall))
                        Row(modifier = Modifier.fillMaxWidth()) {
                            RapText(
                                stringResource(R.string.total_number_of_diamonds),
                                modifier = Modifier.weight(1f),
                                style = ZenvoZoTheme.typography.label
                            )
                            // A null summary prints the text "null" here, since toString is called
                            // on a nullable value.
                            RapText(orderSummary?.sumItemsInCart.toString(), style = ZenvoZoTheme.typography.labelBold)
                        }
                        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingSmall))
                        Row(modifier = Modifier.fillMaxWidth()) {
                            RapText(
                                stringResource(R.string.total_number_of_carats),
                                modifier = Modifier.weight(1f),
                                style = ZenvoZoTheme.typography.label
                            )
                            // A null summary gives "null" followed by the carat unit.
                            RapText(
                                "${orderSummary?.sumCaratsInCart} ${stringResource(R.string.ct)}",
                                style = ZenvoZoTheme.typography.labelBold
                            )
                        }
                        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingMedium))
                        Divider(color = ZenvoZoTheme.colors.border)
                        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingMedium))
                        Row(modifier = Modifier.fillMaxWidth()) {
                            RapText(
                                stringResource(R.string.subtotal),
                                modifier = Modifier.weight(1f),
                                style = ZenvoZoTheme.typography.labelBold
                            )
                            RapText(
                                DiamondFormatter.formatPricePerCarat(orderSummary?.subTotal?.toDouble()),
                                style = ZenvoZoTheme.typography.labelBold
                            )
                        }
                        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingSmall))
                        Row(modifier = Modifier.fillMaxWidth()) {
                            RapText(
                                stringResource(R.string.shipping),
                                modifier = Modifier.weight(1f),
                                style = ZenvoZoTheme.typography.label
                            )
                            // Before any option is selected, the shipping line shows "-" whatever
                            // the summary holds.
                            val shippingText = if (state.selectedShippingFeeId.value != null) {
                                // With a selection but a null summary, the comparison null != 0f
                                // is true, so the price formatter receives null rather than
                                // showing "free".
                                if (orderSummary?.shipping != 0f) {
                                    DiamondFormatter.formatPricePerCarat(orderSummary?.shipping?.toDouble())
                                } else {
                                    stringResource(R.string.free)
                                }
                            } else "-"
                            RapText(
                                shippingText,
                                color = if (orderSummary?.shipping == 0f && state.selectedShippingFeeId.value != null) {
                                    ZenvoZoTheme.colors.success
                                } else {
                                    ZenvoZoTheme.colors.textPrimary
                                },
                                style = ZenvoZoTheme.typography.labelBold
                            )
                        }
                        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingMedium))
                    }
                }
            }
        }
        Divider(color = ZenvoZoTheme.colors.border)
        Spacer(modifier = Modifier.height(ZenvoZoTheme.dimens.paddingMedium))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = ZenvoZoTheme.dimens.paddingMedium)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) { state.isTotalAndConfirmationSectionExpanded.value = !expanded },
            verticalAlignment = Alignment.CenterVertically
        ) {
            RapText(
                stringResource(R.string.total),
                modifier = Modifier.weight(1f),
                style = ZenvoZoTheme.typography.labelBold
            )
            RapText(
                "US $${NumberUtils.formatWholeNumber(orderSummary?.totalWithShipping?.toDouble())}",
                style = ZenvoZoTheme.typography.labelBold
            )
            Spacer(modifier = Modifier.width(ZenvoZoTheme.dimens.paddingSmall))
            Icon(
                painter = painterResource(if (expanded) R.drawable.ic_arrow_up_blue else R.drawable.ic_arrow_down_blue),
                contentDescription = null,
                modifier = Modifier.size(ZenvoZoTheme.dimens.iconSizeSmall),
                tint = ZenvoZoTheme.colors.primary
            )
        }
        RapButton(
            text = stringResource(R.string.confirm_order),
            modifier = Modifier
                .fillMaxWidth()
                .alpha(if (state.isConfirmOrderButtonEnabled) 1f else 0.4f),
            contentColor = colorResource(R.color.white),
            contentPadding = PaddingValues(vertical = ZenvoZoTheme.dimens.buttonVerticalPadding),
            outerPadding = PaddingValues(ZenvoZoTheme.dimens.paddingMedium),
            onClick = { onConfirmClick() }
        )
    }
}

@Composable
fun ValidationErrorMessage(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                ZenvoZoTheme.colors.error.copy(alpha = 0.1f),
                RoundedCornerShape(ZenvoZoTheme.dimens.paddingExtraSmall)
            )
            .padding(horizontal = ZenvoZoTheme.dimens.paddingMedium, vertical = ZenvoZoTheme.dimens.paddingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_attention_16dp_red),
            contentDescription = null,
            tint = ZenvoZoTheme.colors.error
        )
        Spacer(modifier = Modifier.width(ZenvoZoTheme.dimens.paddingSmall))
        Text(text, color = ZenvoZoTheme.colors.error)
    }
}

@Composable
fun WarningMessage(text: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                ZenvoZoTheme.colors.warningBackground,
                RoundedCornerShape(ZenvoZoTheme.dimens.paddingExtraSmall)
            )
            .padding(horizontal = ZenvoZoTheme.dimens.paddingMedium, vertical = ZenvoZoTheme.dimens.paddingCompact),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_info_blue),
            contentDescription = null,
            tint = ZenvoZoTheme.colors.info
        )
        Spacer(modifier = Modifier.width(ZenvoZoTheme.dimens.paddingSmall))
        Text(text, color = ZenvoZoTheme.colors.info)
    }
}
