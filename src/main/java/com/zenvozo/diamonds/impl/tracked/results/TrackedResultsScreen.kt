/*
 * Shows a paged list of tracked diamonds with a toolbar, an action bar and confirmation dialogs.
 * TrackedResultsScreen reads the view model's state, collects the paging flow and aggregations,
 * and passes them to TrackedItems, which draws one TrackedResultItem row per loaded diamond. Each
 * row inflates an XML layout and binds it through the extension helpers at the end of the file.
 * The composables share mutable flags in viewModel.getState(): action buttons set them and the
 * screen reads them to open dialogs or post fragment results. After handling a one-shot flag, the
 * screen resets it. Sort choices come back from SortByDialogFragment and are passed to
 * viewModel.setSortOptions.
 */
package com.zenvozo.diamonds.impl.tracked.results

import app.events.send as trackEvent
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import app.ripple.CustomIndication
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.asFlow
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.zenvozo.core.utils.FormatStrings
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.sortby.SortByDialogFragment
import userinfo.UserInfoProvider.getUserInfo as provideCompanyType
import userinfo.UserInfoProvider.provideGetCompanyLogoUrlAction as provideGetCompanyLogoUrl
import dialogs.YesNoDialog
import report.AnalyticsEvent
import app.ui.getActivity as findActivity
import app.ui.loadImage
import app.ui.setVisibleOrGone
import app.diamonds.format.DiamondFormatter
import tracked.components.singletons.SelectGroupToMoveDialog
import app.ui.iconbar.IconBar
import app.ui.iconbar.IconBarItem
import loading.showLoading
import loading.showLoadingMore
import kotlinx.coroutines.flow.map
import category.NoteCategory
import ui.spacing.Gap
import app.util2.orDash as nullToDash
import app.util2.orDash
import ui.text.AppText as RapText
import app.ui.typography.AppTheme as ZenvoZoTheme
import ui.toolbar.StandardToolbar
import java.util.Locale

/**
 * Forwards the title, modifier and back callback unchanged to StandardToolbar and adds no
 * behaviour.
 */
@Composable
fun HeaderSection(
    onNavigateUp: () -> Unit,
    modifier: Modifier = Modifier,
    text: String
) {
    StandardToolbar(
        modifier = modifier,
        title = text,
        onBackClick = onNavigateUp)
}

/**
 * Every button here sends an analytics event tagged with the user's company type before it acts.
 * Remove does not delete anything; it only raises the confirmation flag that TrackedResultsScreen
 * watches. Move is handed to viewModel.onMoveToAnotherTrackedGroups. Sort opens
 * SortByDialogFragment, and its result is collected elsewhere, in TrackedResultsScreen.
 */
@Composable
fun IconBarSection(
    viewModel: TrackedResultsViewModel
) {
    val context = LocalContext.current
    // Read during composition, so sort is enabled only while no tracked item is checked.
    val selectedTrackedItems = viewModel.getState().checkedItems
    val companyType = provideCompanyType(context)
    IconBar(
        startContent = {
            IconBarItem(
                checked = viewModel.getState().isWithImages,
                label = stringResource(R.string.imgs_only),
                painter = painterResource(R.drawable.ic_photo_camera_32dp),
                onCheckedChange = { isChecked ->
                    context.trackEvent(
                        AnalyticsEvent(
                            "Tracked Result Screen, When User Clicks on Image Only button",
                            companyType
                        )
                    )
                    viewModel.setWithMedia(isChecked)
                }
            )

            IconBarItem(
                enabled = viewModel.getState().isRemoveButtonEnabled,
                label = stringResource(R.string.remove),
                painter = painterResource(R.drawable.ic_bin_black_32dp),
                onCheckedChange = {
                    context.trackEvent(
                        AnalyticsEvent(
                            "Tracked Result Screen, When User Clicks on Remove button",
                            companyType
                        )
                    )
                    viewModel.getState().isRemoveConfirmationDisplayed.value = true
                }
            )

            IconBarItem(
                enabled = viewModel.getState().isMoveButtonEnabled,
                label = stringResource(R.string.move),
                painter = painterResource(R.drawable.ic_move_32dp),
                onCheckedChange = {
                    context.trackEvent(
                        AnalyticsEvent(
                            "Tracked Result Screen, When User Clicks on Move button",
                            companyType
                        )
                    )
                    viewModel.onMoveToAnotherTrackedGroups()
                }
            )
        },
        endContent = {
            IconBarItem(
                enabled = selectedTrackedItems.isEmpty(),
                label = stringResource(R.string.sort),
                painter = painterResource(
                    if (viewModel.getState().areSortingOptionsSelected.value) {
                        // The icon shows whether any sort options are currently applied.
                        R.drawable.ic_selected_filter
                    } else {
                        R.drawable.ic_sort_filter
                    }
                ),
                onCheckedChange = {
                    SortByDialogFragment.showGeneral(
                        context.findActivity().supportFragmentManager
                    )
                }
            )
        },
        count = 1
    )
}

/**
 * Renders the paging items as a lazy list. Load states are checked around the rows: the refresh
 * state comes before them and the append state after them.
 */
@Composable
fun TrackedItems(
    diamonds: LazyPagingItems<Diamond>,
    scrollState: LazyListState,
    viewModel: TrackedResultsViewModel,
    onItemClicked: (Diamond) -> Unit
) {
    val context = LocalContext.current
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = scrollState,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A failed first load shows its error message in a toast, or a dash when the message is
        // null. While the first load is running, a loading indicator is added above the rows.
        when (val state = diamonds.loadState.refresh) {
            is LoadState.Error -> Toast.makeText(
                context,
                state.error.message.nullToDash(),
                Toast.LENGTH_LONG
            ).show()

            is LoadState.Loading -> showLoading()
            else -> {}
        }
        // Indexing into LazyPagingItems is what lets the paging library fetch further pages as
        // rows are reached.
        items(
            count = diamonds.itemCount
        ) { index ->
            val diamond = diamonds[index]
            // Null entries are placeholders that have not loaded yet; they get no row and no
            // divider.
            if (diamond != null) {
                // The checked state comes from the view model, and checkbox changes go back to it,
                // so the selection lives in the view model rather than in the row.
                TrackedResultItem(
                    item = diamond,
                    checked = viewModel.isDiamondChecked(diamond),
                    priceFormatter = viewModel::formatPrice,
                    onItemClicked = onItemClicked,
                    onItemCheckedStatusChanged = viewModel::setDiamondChecked
                )
                Divider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(1.dp),
                    color = ZenvoZoTheme.colors.divider
                )
            }
        }
        // The append state covers loading further pages: it shows a "loading more" indicator at
        // the end of the list or a toast on error.
        when (val state = diamonds.loadState.append) {
            is LoadState.Error -> Toast.makeText(
                context,
                state.error.message.nullToDash(),
                Toast.LENGTH_LONG
            ).show()
            is LoadState.Loading -> showLoadingMore()
            else -> {}
        }
    }
}

/**
 * Draws one diamond as an inflated XML layout inside a clickable Compose Row. Tapping anywhere on
 * the row calls onItemClicked with the item and shows the custom indication.
 */
@Composable
fun TrackedResultItem(
    item: Diamond,
    checked: Boolean,
    priceFormatter: (Double, showPercentChar: Boolean) -> String,
    onItemClicked: (Diamond) -> Unit,
    onItemCheckedStatusChanged: (Diamond, Boolean) -> Unit
) {
    val context = LocalContext.current
    Gap(48.dp)
    Gap(8.dp)
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = CustomIndication()
            ) { onItemClicked(item) }
    ) {
        // The factory inflates the layout once per view, and update rebinds every field from the
        // current item. Each field is therefore set on every update, including its visibility, so
        // stale values from an earlier item are overwritten.
        AndroidView(
            factory = { ctx ->
                View.inflate(
                    ctx,
                    R.layout.item_tracked_diamond_image_list,
                    null
                )
            },
            modifier = Modifier.fillMaxWidth(),
            update = { view ->
                view.findViewById<ImageView>(R.id.iv_image).apply {
                    // Image precedence is: a non-empty media image URL, then the video placeholder
                    // when a video URL or a 360 view exists, then the no-image placeholder.
                    if (!item.files?.mediaImageURL.isNullOrEmpty()) {
                        item.files?.mediaImageURL?.let { loadImage(it) }
                    } else if (item.files?.isHasVideoURL == true || item.files?.hasV360 == true) {
                        setImageResource(R.drawable.diamond_video_placeholder)
                    } else {
                        setImageResource(R.drawable.ic_no_image_placeholder)
                    }
                }
                view.findViewById<ImageView>(R.id.iv_green_star).setVisibleOrGone(item.hasGreenStar)
                view.findViewById<TextView>(R.id.tv_title).apply {
                    text = DiamondFormatter.getTitle(item)
                }
                view.findViewById<TextView>(R.id.tv_color_params).apply {
                    val colorParams = DiamondFormatter.getColorParams(item)
                    // Colour parameters are shown only for fancy coloured stones, and only when
                    // the formatter returns text.
                    setVisibleOrGone(colorParams.isNotEmpty() && item.isFancyColored)
                    text = colorParams
                }
                view.findViewById<TextView>(R.id.tv_subtitle).apply {
                    text = DiamondFormatter.getDescription(item)
                }
                view.findViewById<TextView>(R.id.tv_price_per_carat_rap_percent).apply {
                    // Builds the per-carat price text and the list discount text. The discount
                    // falls back to a dash when it is empty. Both are passed to
                    // FormatStrings.joinNonEmptyVarargs. For example, a per-carat price and a
                    // discount of -0.25 give the placeholder_ct string plus "-25.0%".
                    val ctPrice = item.formatPricePerCarat(priceFormatter = priceFormatter)
                    val pctMargin = item.formatListDiscount(context, true).orDash()
                    text = FormatStrings.joinNonEmptyVarargs(
                        view.context.getString(R.string.placeholder_ct, ctPrice),
                        pctMargin
                    )
                }
                view.findViewById<TextView>(R.id.tv_total_price).apply {
                    val totalPrice = item.formatTotalPrice(priceFormatter = priceFormatter)
                    text = view.context.getString(R.string.currency_total_placeholder, totalPrice)
                }
                view.findViewById<TextView>(R.id.tv_status).apply {
                    setAvailabilityText(context, item)
                }
                view.findViewById<TextView>(R.id.tv_company_code).apply {
                    setCompanyCode(item)
                }
                view.findViewById<TextView>(R.id.tv_grading_report).apply {
                    setLabText(context, item)
                }
                view.findViewById<ImageView>(R.id.iv_report).apply {
                    // setIconEnabled takes a "disabled" flag, so the negation here decides the
                    // outcome. When a cert file is present the argument is false and the tint is
                    // cleared. When no cert file is present the icon is tinted whisper.
                    val isDisabled = (item.files?.isHasCertFile() == true || item.files?.isHasGiaCert() == true)
                    setIconEnabled(!isDisabled)
                }
                view.findViewById<ImageView>(R.id.iv_has_image).apply {
                    // Same pattern: the tint is cleared when an image file exists, and the icon is
                    // tinted whisper otherwise.
                    val isDisabled = item.files?.isHasImageFile == true
                    setIconEnabled(!isDisabled)
                }
                view.findViewById<ImageView>(R.id.iv_has_video).apply {
                    // Same pattern: the tint is cleared when there is a video URL or a non-empty
                    // 360 video, and the icon is tinted whisper otherwise.
                    val isDisabled = item.files?.isHasVideoURL == true || !item.files?.v360Video.isNullOrEmpty()
                    setIconEnabled(!isDisabled)
                }
                view.findViewById<ImageButton>(R.id.ib_note).apply {
                    setNoteBackground(item)
                }
                view.findViewById<ImageView>(R.id.iv_origin).apply {
                    setOriginIcon(item)
                }
                view.findViewById<ImageView>(R.id.iv_multiple_sellers).apply {
                    setMultipleSellersIcon(item)
                }
                view.findViewById<TextView>(R.id.tv_company_name).apply {
                    // The company name is always set and shown, even when it is empty.
                    text = item.seller.companyName
                    setVisibleOrGone(true)
                }
                view.findViewById<TextView>(R.id.tv_company_location).apply {
                    text = item.location?.toShortString()
                }
                view.findViewById<ImageView>(R.id.iv_primary_supplier).apply {
                    // Visibility changes only when the badge value is non-null. With a null badge,
                    // the view keeps whatever visibility it already had.
                    item.seller.primarySupplierBadge?.let { setVisibleOrGone(it) }
                }
                view.findViewById<ImageView>(R.id.iv_company_logo).apply {
                    // The logo URL is resolved from the seller's accountID converted to a string.
                    loadCompanyLogo(context, item.seller.accountID.toString())
                    setVisibleOrGone(true)
                }
                view.findViewById<CheckBox>(R.id.cb_add_to_list).apply {
                    setVisibleOrGone(true)
                    // The old listener is removed before isChecked is assigned, so it cannot fire
                    // here with the earlier item.
                    setOnCheckedChangeListener(null)
                    isChecked = checked
                    setOnCheckedChangeListener { _, isChecked ->
                        onItemCheckedStatusChanged(item, isChecked)
                    }
                }
            }
        )
    }
}

/**
 * Hosts the whole screen. It collects the paged diamonds and the aggregation totals, and shows
 * error toasts for general errors and server error codes. It also forwards sort results to the
 * view model and opens the remove and move dialogs from state flags. It reports group changes
 * through the activity's fragment manager, then lays out the header, the action bar, the selection
 * name and the list.
 */
@Composable
fun TrackedResultsScreen(
    viewModel: TrackedResultsViewModel,
    onNavigateUp: () -> Unit = {},
    onItemClicked: (Diamond) -> Unit
) {
    val state = viewModel.getState()
    val diamonds = state.diamonds.collectAsLazyPagingItems()
    val stateFlow = state.aggregations
    val totals = stateFlow.collectAsState()
    val scrollState = rememberLazyListState()
    val context = LocalContext.current
    // Keyed on the error value, so each new error shows one toast and recompositions with the same
    // error do not repeat it.
    LaunchedEffect(key1 = state.error) {
        state.error?.let {
            Toast.makeText(context, it.getString(context), Toast.LENGTH_LONG).show()
        }
    }
    // Server error codes come from LiveData as event wrappers. peekContent reads them without
    // marking them handled. Only "THROTTLED" and "QUOTA_EXCEEDED" show a toast; any other code is
    // ignored.
    viewModel.errorCodeLiveData.asFlow().map { it.peekContent().toString() }.collectAsState(null).value?.let {
        // stringResource can only be called during composition, so both messages are resolved here
        // and captured by the effect below.
        val throttledMessage = stringResource(id = R.string.server_is_busy_please_try_later)
        val quotaExceededMessage =
            stringResource(id = R.string.dear_member_you_have_reached_account_search_limit)
        // Keyed on the code string, so the toast appears when the code changes, not on every
        // recomposition.
        LaunchedEffect(key1 = it) {
            when (it) {
                "THROTTLED" -> {
                    Toast.makeText(context, throttledMessage, Toast.LENGTH_LONG).show()
                }

                "QUOTA_EXCEEDED" -> {
                    Toast.makeText(context, quotaExceededMessage, Toast.LENGTH_LONG).show()
                }

                else -> {}
            }
        }
    }
    // Keyed on Unit, so sort results are collected for the whole time the screen is composed. An
    // event that was already handled is skipped.
    LaunchedEffect(Unit) {
        SortByDialogFragment.results.asFlow().collect {
            it.getContentIfNotHandled()?.let { options -> viewModel.setSortOptions(options) }
        }
    }
    // The dialog receives the same mutable flag it is opened by. "No" clears the flag directly,
    // and "Yes" hands the removal to the view model.
    if (viewModel.getState().isRemoveConfirmationDisplayed.value) {
        YesNoDialog(
            isDialogOpened = viewModel.getState().isRemoveConfirmationDisplayed,
            message = stringResource(id = R.string.remove_item_from_all_tracked_groups),
            onYesClick = {
                viewModel.removeItemsFromAllTrackedGroups()
            },
            onNoClick = {
                viewModel.getState().isRemoveConfirmationDisplayed.value = false
            }
        )
    }
    // The popup flag is cleared before the move starts, so the dialog closes whatever the move
    // does next.
    if (viewModel.getState().isMovePopupDisplayed.value) {
        SelectGroupToMoveDialog(
            optionsList = viewModel.getState().trackedGroups,
            onMoveClick = {
                viewModel.getState().isMovePopupDisplayed.value = false
                viewModel.moveToTrackedGroup(it)
            },
            onDismiss = {
                viewModel.getState().isMovePopupDisplayed.value = false
            }
        )
    }
    // This is a one-shot flag consumed during composition. It posts an empty fragment result under
    // the request key and then resets the flag, so each change is reported once.
    if (viewModel.getState().onTrackedGroupItemsChanged.value) {
        context.findActivity().supportFragmentManager
            .setFragmentResult("tracked_group_items_changed_request_key", bundleOf())
        viewModel.getState().onTrackedGroupItemsChanged.value = false
    }
    // Posts the same request key as a plain item change and also leaves the screen. The flag is
    // reset before onNavigateUp runs.
    if (viewModel.getState().onTrackedGroupBecameEmpty.value) {
        context.findActivity().supportFragmentManager
            .setFragmentResult("tracked_group_items_changed_request_key", bundleOf())
        viewModel.getState().onTrackedGroupBecameEmpty.value = false
        onNavigateUp()
    }
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title embeds totalRecordsFounds from the aggregations state, so it updates when the
        // totals flow emits.
        HeaderSection(
            onNavigateUp = { onNavigateUp() },
            text = stringResource(
                id = R.string.tracked_results,
                totals.value.totalRecordsFounds.toString()
            )
        )
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .background(Color.LightGray),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            IconBarSection(viewModel)
            // Shows the selection name of the current search filter, or empty text when it is
            // null.
            RapText(
                text = state.diamondSearch.value.filter.selectionName.orEmpty(),
                modifier = Modifier.padding(ZenvoZoTheme.dimensions.padding),
                style = ZenvoZoTheme.typography.subtitle
            )

            TrackedItems(
                diamonds = diamonds,
                scrollState = scrollState,
                viewModel = viewModel,
                onItemClicked = onItemClicked
            )
        }
        // Scrolls once to the position the list state already holds
        LaunchedEffect(Unit) {
            scrollState.scrollToItem(
                scrollState.firstVisibleItemIndex,
                scrollState.firstVisibleItemScrollOffset
            )
        }
    }
}

/**
 * Uses the cash price per carat when it is present, otherwise the regular price per carat. It
 * returns an empty string when both are null, so callers get "" rather than a formatted zero.
 */
fun Diamond.formatPricePerCarat(
    showPercentChar: Boolean = true,
    priceFormatter: (Double, Boolean) -> String
): String {
    // The cash price takes precedence over the regular one
    val pricePerCarat = price.cashPricePerCarat ?: price.pricePerCarat
    return if (pricePerCarat == null) "" else priceFormatter(pricePerCarat, showPercentChar)
}

/**
 * Builds the list discount text. A null discount gives "" and exactly 0.0 gives the "list" string
 * resource. Any other value is a fraction multiplied by 100 and shown with one decimal. For
 * example, -0.253 gives "-25.3%", or "-25.3" without the percent sign.
 */
fun Diamond.formatListDiscount(
    context: Context,
    showPercentChar: Boolean
): String {
    // The cash list discount takes precedence over the regular one.
    val listDiscount = price.cashListDiscount ?: price.listDiscount
    return when {
        listDiscount == null -> ""
        listDiscount == 0.0 -> context.getString(R.string.list)
        else -> {
            val format = if (showPercentChar) "%.1f%%" else "%.1f"
            // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale is.
            String.format(Locale.ENGLISH, format, listDiscount * 100)
        }
    }
}

/**
 * Uses the cash total price when present, otherwise the regular total. It returns "" when both are
 * null.
 */
fun Diamond.formatTotalPrice(
    isShowPercentChar: Boolean = true,
    priceFormatter: (Double, Boolean) -> String
): String {
    val totalPrice = price.cashTotalPrice ?: price.totalPrice
    return if (totalPrice == null) "" else priceFormatter(totalPrice, isShowPercentChar)
}

/**
 * Shows the seller's company code, or the account ID as text when the code is null. The view stays
 * visible when the company code is non-empty or an account ID exists, and is hidden otherwise.
 */
fun TextView.setCompanyCode(diamond: Diamond) {
    val label = diamond.seller.companyCode ?: diamond.seller.accountID?.toString()
    text = label
    setVisibleOrGone(!diamond.seller.companyCode.isNullOrEmpty() || diamond.seller.accountID != null)
}

/**
 * With no lab name, the generic "lab" label is shown in the disabled style. Otherwise the lab name
 * is shown in the enabled style.
 */
fun TextView.setLabText(
    context: Context,
    diamond: Diamond
) {
    text = if (diamond.lab?.lab.isNullOrEmpty()) {
        context.getString(R.string.lab_caps)
    } else {
        diamond.lab?.lab
    }
    setStatusStyle(
        context = context,
        disabled = diamond.lab?.lab.isNullOrEmpty()
    )
}

/**
 * With no availability value, the generic "avl" label is shown in the disabled style. Otherwise
 * the availability text is shown in the enabled style.
 */
fun TextView.setAvailabilityText(
    context: Context,
    diamond: Diamond
) {
    text = if (diamond.availability.isNullOrEmpty()) {
        context.getString(R.string.avl)
    } else {
        diamond.availability
    }
    setStatusStyle(
        context = context,
        disabled = diamond.availability.isNullOrEmpty()
    )
}

/**
 * Precondition: the view's background must be a GradientDrawable, or the cast throws. mutate()
 * gives this view its own drawable state, so changing the stroke does not recolour other views
 * that share the same resource. Disabled text and stroke are both whisper. Enabled text is black
 * with a grey stroke.
 */
fun TextView.setStatusStyle(
    context: Context,
    disabled: Boolean
) {
    val background = this.background as GradientDrawable
    var strokeColor = ContextCompat.getColor(context, R.color.whisper)
    background.mutate()
    if (disabled) {
        contentDescription = "disabled"
        setTextColor(strokeColor)
    } else {
        contentDescription = "enabled"
        setTextColor(ContextCompat.getColor(context, R.color.black))
        strokeColor = ContextCompat.getColor(context, R.color.grey)
    }
    // The stroke width is 1, and GradientDrawable measures it in pixels, not dp.
    background.setStroke(1, strokeColor)
}

fun ImageView.loadCompanyLogo(
    context: Context,
    companyId: String
) {
    // The company ID is turned into a logo URL by the provided action, then loaded into this image
    // view.
    val logoUrl = provideGetCompanyLogoUrl(context).map(companyId)
    loadImage(logoUrl)
}

/**
 * The parameter means "disabled". True tints the icon whisper, and false removes the tint so the
 * drawable shows its own colours. The content description records which state applied.
 */
fun ImageView.setIconEnabled(disabled: Boolean) {
    contentDescription = if (disabled) {
        "disabled"
    } else {
        "enabled"
    }
    val strokeColor = ContextCompat.getColor(context, R.color.whisper)
    if (disabled) {
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(strokeColor))
    } else {
        ImageViewCompat.setImageTintList(this, null)
    }
}

/**
 * A null or empty duplicates list means a single seller, shown with the grey icon. Any duplicates
 * switch to the coloured icon.
 */
fun ImageView.setMultipleSellersIcon(diamond: Diamond) {
    setImageResource(
        if (diamond.duplicates.isNullOrEmpty()) {
            this.contentDescription = "disabled"
            R.drawable.ic_multiple_seller_gray
        } else {
            this.contentDescription = "enabled"
            R.drawable.ic_multiple_seller
        }
    )
}

/**
 * A null or empty note title gives the whisper background and the "disabled" description.
 * Otherwise the colour comes from the NoteCategory matched by that title.
 */
fun View.setNoteBackground(diamond: Diamond) {
    val color = diamond.noteTypeTitle?.let { noteTypeTitle ->
        if (noteTypeTitle.isEmpty()) {
            this.contentDescription = "disabled"
            R.color.whisper
        } else {
            this.contentDescription = "enabled"
            val noteCategory = NoteCategory.getByValue(diamond.noteTypeTitle)
            noteCategory.colorId
        }
    }
        ?: run {
            this.contentDescription = "disabled"
            R.color.whisper
        }
    setBackgroundResource(color)
}

/**
 * isValidOrigin has three states. False shows the russian rough origin icon. True shows the rough
 * origin icon untinted. Null shows the rough origin icon tinted whisper, because null is passed to
 * setIconEnabled as disabled = true. The content description is "russian", "rough" or "disabled"
 * to match.
 */
fun ImageView.setOriginIcon(diamond: Diamond) {
    val isDisabled = diamond.isValidOrigin == null
    setIconEnabled(isDisabled)
    setImageResource(
        if (diamond.isValidOrigin == false) {
            this.contentDescription = "russian"
            R.drawable.ic_russian_rough_origin
        } else {
            this.contentDescription =
                if (diamond.isValidOrigin == null) {
                    "disabled"
                } else {
                    "rough"
                }
            R.drawable.ic_rough_origin
        }
    )
}
