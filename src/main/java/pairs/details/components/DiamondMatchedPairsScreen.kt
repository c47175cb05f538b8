/*
 * Shows two diamonds of a matched pair side by side, fed by the view model's state flows for
 * loading, the pair response, contacted-seller details and contact status. Tracking toggles on
 * either half go to the view model, for one diamond or both depending on matchedPairSeparable, and
 * set the host activity's result to OK. The contact button either opens an already-contacted
 * dialog or navigates through the app config with an activity-result launcher, whose OK result
 * makes the view model update contact status. Two DiamondPair extensions pick each side's media
 * visibility and build the text for the comment dialog keyed by CommentType.
 */
package pairs.details.components

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import app.events.send
import app.ui.getActivity
import app.ui.observeEvents
import app.ui.pxToDp
import app.sdk.SdkConfig
import app.result.Holder
import app.diamonds.format.DiamondFormatter
import com.zenvozo.core.utils.FormatStrings
import com.zenvozo.diamonds.api.data.models.DiamondPair
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.pairs.details.DiamondMatchedPairsViewModel
import dialogs.RapAlertDialog
import quicknav.DiamondSupplierCommentDialog
import userinfo.UserInfoProvider
import analytics.DiamondComparisonTrack
import app.ui.typography.AppTheme
import loading.LoadingContainer as VisibilityContainer
import java.util.Locale

@Composable
fun DiamondMatchedPairsScreen(
    viewModel: DiamondMatchedPairsViewModel,
    isForSeller: Boolean,
    onDiamondImageClick: (String) -> Unit,
    onOpenDiamondUrl: (String, String?) -> Unit
) {
    val context = LocalContext.current
    val scrollViewState = rememberScrollState()

    // Wrapping the owner in rememberUpdatedState lets the Unit-keyed effect below read the current
    // owner without being restarted when it changes.
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    val currentUser = UserInfoProvider.getCurrentUser(context)
    val authDataSource = UserInfoProvider.getAuthDataSource(context)

    val pairDetailsState by viewModel.state
    val isVisibleState by pairDetailsState.isLoading.collectAsState()
    // Reading .value from collectAsState makes the screen recompose whenever the view model
    // publishes a new pair response.
    val matchedPair = pairDetailsState.response.collectAsState().value
    val sellerDetailsPair = pairDetailsState.showYouHaveContacted.collectAsState().value

    // Integer division of the screen width in dp, e.g. 411 dp gives 205 per half, leaving 1 dp for
    // the divider between them.
    val halfScreenWidth = LocalConfiguration.current.screenWidthDp / 2

    val showAdditionalInfoDialog = remember { mutableStateOf(false) }
    val containsAlreadyContactedDialog = remember { mutableStateOf(false) }
    // Largest pixel width reported by either half; it only grows, and is converted to dp for the
    // divider's height.
    val maxWidth = remember { mutableStateOf(0) }
    // NONE means no comment dialog; any other value opens DiamondSupplierCommentDialog with that
    // type's texts.
    val commentType = remember { mutableStateOf(CommentType.NONE) }

    // Notifies the view model when the launched activity returns RESULT_OK
    val launcher =
        rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                viewModel.updateContactStatus()
            }
        }

    // Keyed on Unit, so it runs once when the screen enters composition: it sends the view
    // analytics event, then subscribes so that every tracking event refreshes the matched pair.
    LaunchedEffect(Unit) {
        send(context, DiamondComparisonTrack("Matched Pair View", matchedPair!!, currentUser, authDataSource))
        viewModel.trackingState.observeEvents(lifecycleOwner.value) {
            viewModel.refreshMatchedPair()
        }
    }

    // Keyed on uiText, so each new message restarts the effect and shows one toast; a null message
    // shows nothing.
    LaunchedEffect(pairDetailsState.uiText) {
        if (pairDetailsState.uiText != null) {
            Toast.makeText(context, pairDetailsState.uiText?.getString(context), Toast.LENGTH_SHORT).show()
        }
    }

    // Shown only after the contact button set the flag and contacted-seller details exist; the
    // pair's first and second fill the two placeholders of the string resource.
    if (containsAlreadyContactedDialog.value && sellerDetailsPair != null) {
        val contentMessage = String.format(
            Locale.getDefault(),
            context.getString(R.string.you_have_already_contacted_this_seller),
            sellerDetailsPair.first,
            sellerDetailsPair.second
        )
        RapAlertDialog(isDialogOpened = containsAlreadyContactedDialog, text = contentMessage)
    }

    if (commentType.value != CommentType.NONE) {
        // The `?: return` leaves the whole composable when the pair is null or
        // getAdditionalInfoValues returns null, so the rest of the screen is skipped for that
        // composition.
        DiamondSupplierCommentDialog(
            onDismissRequest = { commentType.value = CommentType.NONE },
            addInfoTitleAndValues = matchedPair?.getAdditionalInfoValues(context, commentType.value) ?: return
        )
    }

    Column(modifier = Modifier.fillMaxSize()) {
        VisibilityContainer(Modifier.fillMaxSize(), isVisibleState) {
            Column(modifier = Modifier.fillMaxSize()) {
                // weight(12f) lets this scrolling column take the height left after the unweighted
                // button box below is measured.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollViewState)
                        .weight(12f)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Left half shows diamondA as number "1"; its onSizeChanged feeds maxWidth
                        // together with the right half.
                        matchedPairInfo(
                            modifier = Modifier
                                .width(halfScreenWidth.dp)
                                .fillMaxHeight()
                                .onSizeChanged { size ->
                                    if (maxWidth.value < size.width) {
                                        maxWidth.value = size.width
                                    }
                                },
                            diamond = matchedPair!!.diamondA,
                            number = "1",
                            maskSeller = isForSeller,
                            onDiamondImageClick = onDiamondImageClick,
                            onOpenDiamondUrl = onOpenDiamondUrl,
                            onTrackedChange = { diamond, isInTray ->
                                if (diamond.matchedPairSeparable) {
                                    viewModel.setDiamondTracking(diamond, isInTray)
                                } else {
                                    // An inseparable pair is tracked as a unit, listing the tapped
                                    // diamond first (A then B here, B then A on the right); either
                                    // way the activity result is set to OK afterwards.
                                    viewModel.setDiamondsTracking(
                                        listOf(matchedPair.diamondA, matchedPair.diamondB),
                                        isInTray
                                    )
                                }
                                context.getActivity().setResult(Activity.RESULT_OK)
                            },
                            mediaState = matchedPair.getMediaVisibility().first
                        )
                        // A 1 dp wide line whose height follows maxWidth, converted from pixels to
                        // dp.
                        Divider(
                            modifier = Modifier
                                .width(1.dp)
                                .height(maxWidth.value.pxToDp(context)),
                            color = AppTheme.colors.divider
                        )
                        // Right half shows diamondB as number "2" and is the only half that passes
                        // compact = false explicitly.
                        matchedPairInfo(
                            modifier = Modifier
                                .width(halfScreenWidth.dp)
                                .fillMaxHeight()
                                .onSizeChanged { size ->
                                    if (maxWidth.value < size.width) {
                                        maxWidth.value = size.width
                                    }
                                },
                            compact = false,
                            diamond = matchedPair.diamondB,
                            number = "2",
                            maskSeller = isForSeller,
                            onDiamondImageClick = onDiamondImageClick,
                            onOpenDiamondUrl = onOpenDiamondUrl,
                            onTrackedChange = { diamond, isInTray ->
                                if (diamond.matchedPairSeparable) {
                                    viewModel.setDiamondTracking(diamond, isInTray)
                                } else {
                                    viewModel.setDiamondsTracking(
                                        listOf(matchedPair.diamondB, matchedPair.diamondA),
                                        isInTray
                                    )
                                }
                                context.getActivity().setResult(Activity.RESULT_OK)
                            },
                            mediaState = matchedPair.getMediaVisibility().second
                        )
                    }

                    // The callback stores the chosen comment type, which makes the dialog block
                    // above compose on the next recomposition.
                    AdditionalInformation(matchedPair!!) { type, _ ->
                        commentType.value = type
                        showAdditionalInfoDialog.value = true
                    }
                    // The seller section is built from diamondA only, with isForSeller passed
                    // through.
                    SellerInfo(matchedPair.diamondA, isForSeller)
                }

                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            vertical = AppTheme.dimensions.verticalPadding,
                            horizontal = AppTheme.dimensions.horizontalPadding
                        )
                ) {
                    // The click reads isContacted at click time: when true it opens the
                    // already-contacted dialog, otherwise it navigates to the contact-seller route
                    // with the launcher, whose RESULT_OK triggers updateContactStatus.
                    ContactSellerButton(pairDetailsState.isContacted, matchedPair!!) {
                        if (pairDetailsState.isContacted.value) {
                            containsAlreadyContactedDialog.value = true
                        } else {
                            SdkConfig.getAppConfig().navigate(
                                "trade center contact seller pair",
                                launcher,
                                context,
                                Holder(it)
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Null and empty media lists both count as empty. Example: A has two items and B has null, giving
 * (VISIBLE, PLACEHOLDER); both empty hides both sides with GONE.
 */
fun DiamondPair.getMediaVisibility(): Pair<VisibilityState, VisibilityState> {
    val mediaAEmpty = diamondA.mediaItems.isNullOrEmpty()
    val mediaBEmpty = diamondB.mediaItems.isNullOrEmpty()
    return when {
        mediaAEmpty && mediaBEmpty -> Pair(VisibilityState.GONE, VisibilityState.GONE)
        !mediaAEmpty && mediaBEmpty -> Pair(VisibilityState.VISIBLE, VisibilityState.PLACEHOLDER)
        mediaAEmpty && !mediaBEmpty -> Pair(VisibilityState.PLACEHOLDER, VisibilityState.VISIBLE)
        else -> Pair(VisibilityState.VISIBLE, VisibilityState.VISIBLE)
    }
}

/**
 * Builds ((title, diamondA ID, diamondB ID), text for A, text for B); null text fields become
 * empty strings so the dialog always gets two strings per supported type.
 */
fun DiamondPair.getAdditionalInfoValues(
    context: Context,
    additionalInfoValues: CommentType
): Triple<Triple<String, Int?, Int?>, String, String>? =
    when (additionalInfoValues) {
        CommentType.SUPPLIER_COMMENT -> {
            Triple(
                Triple(context.getString(R.string.supplier_comment), diamondA.diamondID, diamondB.diamondID),
                diamondA.memberComment.orEmpty(),
                diamondB.memberComment.orEmpty()
            )
        }

        CommentType.REGULAR_COMMENT -> {
            Triple(
                Triple(context.getString(R.string.report_comment), diamondA.diamondID, diamondB.diamondID),
                diamondA.comment.orEmpty(),
                diamondB.comment.orEmpty()
            )
        }

        // A null or empty symbol list yields "" without calling joinNonEmpty; otherwise the list
        // is joined by that helper.
        CommentType.KEY_TO_SYMBOLS -> {
            Triple(
                Triple(
                    context.getString(R.string.key_to_symbols),
                    diamondA.diamondID, diamondB.diamondID
                ),
                if (diamondA.keyToSymbols.isNullOrEmpty()) "" else FormatStrings.joinNonEmpty(diamondA.keyToSymbols),
                if (diamondB.keyToSymbols.isNullOrEmpty()) "" else FormatStrings.joinNonEmpty(diamondB.keyToSymbols)
            )
        }

        // Girdle text is produced by DiamondFormatter from each whole diamond rather than read
        // from a single field.
        CommentType.GIRDLE -> {
            Triple(
                Triple(context.getString(R.string.girdle), diamondA.diamondID, diamondB.diamondID),
                DiamondFormatter.formatGirdle(diamondA),
                DiamondFormatter.formatGirdle(diamondB)
            )
        }

        CommentType.INCLUSION -> {
            Triple(
                Triple(context.getString(R.string.inclusions), diamondA.diamondID, diamondB.diamondID),
                diamondA.inclusionsFull.orEmpty(),
                diamondB.inclusionsFull.orEmpty()
            )
        }

        else -> {
            // NONE and any type not listed above land here, and the caller's `?: return` then ends
            // that composition early.
            null
        }
    }
