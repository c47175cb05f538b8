/*
 * Base view holder for diamond list rows: subclasses call the protected bind helpers to fill
 * seller, lab, availability, price and icon views from a Diamond. The row click and long-click
 * listeners are set once in init and read the mutable `item`, so a subclass must assign `item`
 * before the row can be clicked. Selection behaviour comes from the nullable hooks
 * `isSelectionMode`, `isChecked`, `onAddToList` and `onRemoveFromList`, which callers set after
 * construction. Toggle buttons pass the requested new state to constructor callbacks and do not
 * change their own selected state.
 */
package app.diamond.list

import adapter.BaseViewHolder
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import app.ui.dpToPx
import app.ui.loadImage
import app.ui.setVisibleOrGone
import category.NoteCategory
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.R
import userinfo.UserInfoProvider
import java.util.Locale

abstract class DiamondItemViewHolder<T : Diamond>(
    layoutInflater: LayoutInflater,
    parent: ViewGroup,
    @LayoutRes layoutId: Int,
    protected val onDiamondClicked: (Diamond) -> Unit,
    protected val onTrackChanged: (Diamond, Boolean) -> Unit,
    protected val onCompareChanged: (Diamond, Boolean) -> Unit,
    protected val onListChanged: (Diamond, Boolean) -> Unit,
    protected val priceFormatter: (Double, Boolean) -> String,
    protected val currencySymbol: String,
    protected val isLongClickEnabled: Boolean = true,
    protected val isDiamondInCompare: (Int) -> Boolean,
    protected val isPriceMarkupEnabled: Boolean
) : BaseViewHolder<T>(layoutInflater, parent, layoutId) {

    /**
     * Resolved once per holder and shared by the lab and availability styling and the origin tint.
     */
    protected val disabledColor =
        ContextCompat.getColor(itemView.context, R.color.whisper)

    /**
     * Lateinit, so a click before a subclass assigns it throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var item: T
    var isSelectionMode: (() -> Boolean)? = null
    var isChecked: ((Diamond) -> Boolean)? = null
    var onAddToList: ((Diamond) -> Unit)? = null
    var onRemoveFromList: ((Diamond) -> Unit)? = null

    init {
        itemView.setOnClickListener {
            // In selection mode a click toggles the item's checked state instead of opening it
            if (isSelectionMode?.invoke() == true) {
                // Comparing with `!= false` treats a missing `isChecked` hook as checked, so the
                // click calls `onRemoveFromList`.
                if (isChecked?.invoke(item) != false) {
                    onRemoveFromList?.invoke(item)
                } else {
                    onAddToList?.invoke(item)
                }
            } else {
                onDiamondClicked.invoke(item)
            }
        }
        // A long click always adds the item, even outside selection mode. Returning true consumes
        // the event, so no normal click follows.
        if (isLongClickEnabled) {
            itemView.setOnLongClickListener {
                onAddToList?.invoke(item)
                true
            }
        }
    }

    /**
     * With markup on, the account ID goes into a format string. Otherwise the company code is
     * preferred, falling back to the ID. For example, a null company code, ID 42 and markup off
     * show "42". The view is visible when the company code is non-empty or the ID is non-null.
     */
    protected fun TextView.bindSeller(diamond: Diamond) {
        val id = diamond.seller.accountID
        val text = if (isPriceMarkupEnabled) {
            context.getString(R.string.rap_net_id_hash_format, id?.toString())
        } else {
            diamond.seller.companyCode ?: id?.toString()
        }
        setText(text)
        setVisibleOrGone(!(diamond.seller.companyCode).isNullOrEmpty() || id != null)
    }

    protected fun TextView.bindLab(diamond: Diamond) {
        val labText = diamond.lab?.lab
        // An empty or missing lab shows the placeholder string and gets the disabled style.
        setText(if (labText.isNullOrEmpty()) context.getString(R.string.lab_caps) else diamond.lab?.lab)
        applyStatusStyle(labText.isNullOrEmpty())
    }

    protected fun TextView.bindAvailability(diamond: Diamond) {
        val availabilityText = diamond.availability
        setText(if (availabilityText.isNullOrEmpty()) context.getString(R.string.avl) else availabilityText)
        applyStatusStyle(availabilityText.isNullOrEmpty())
    }

    private fun TextView.applyStatusStyle(isDisabled: Boolean) {
        (background as GradientDrawable).apply {
            mutate()
            if (isDisabled) {
                // Inside `apply`, `contentDescription` and `setTextColor` resolve to the TextView,
                // because the drawable has neither member.
                contentDescription = "disabled"
                setTextColor(disabledColor)
                // The stroke width of 1 is in pixels, not dp.
                setStroke(1, disabledColor)
            } else {
                contentDescription = "enabled"
                setTextColor(
                    ContextCompat.getColor(
                        itemView.context, R.color.black
                    )
                )
                setStroke(
                    1,
                    ContextCompat.getColor(itemView.context, R.color.grey)
                )
            }
        }
    }

    protected fun bindAddToList(
        diamond: Diamond, cbAddToList: CheckBox, button: ImageButton? = null
    ) {
        // The old listener is removed first, so restoring the checked state on a recycled row does
        // not fire add or remove callbacks for this diamond.
        cbAddToList.setOnCheckedChangeListener(null)

        if (isSelectionMode?.invoke() == true) {
            button?.setVisibleOrGone(false)
            cbAddToList.setVisibleOrGone(true)
        } else {
            button?.setVisibleOrGone(true)
            cbAddToList.setVisibleOrGone(false)
        }

        // With no `isChecked` hook the box starts unchecked.
        cbAddToList.isChecked = isChecked?.invoke(diamond) ?: false

        cbAddToList.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                onAddToList?.invoke(diamond)
            } else {
                onRemoveFromList?.invoke(diamond)
            }
        }
    }

    protected fun bindCompare(ibCompare: ImageButton, diamond: Diamond) {
        // A diamond without an ID is never shown as being in compare.
        ibCompare.isSelected = diamond.diamondID?.let(isDiamondInCompare) ?: false

        ibCompare.setOnClickListener {
            // This asks for the inverse of the current state. `isSelected` is not flipped here, so
            // the button only changes when the row is bound again.
            val enabled = !it.isSelected
            onCompareChanged(diamond, enabled)
        }
    }

    protected fun bindFavorite(ibFavorite: ImageButton, diamond: Diamond) {
        // `tracking` must be non-null, or the `!!` throws a NullPointerException during binding.
        ibFavorite.isSelected = diamond.tracking!!
        ibFavorite.setOnClickListener { onTrackChanged(diamond, !ibFavorite.isSelected) }
    }

    protected fun bindList(ibList: ImageButton, diamond: Diamond) {
        // A null `isInMyLists` is treated as not in any list.
        ibList.isSelected = diamond.isInMyLists ?: false
        ibList.setOnClickListener { onListChanged(diamond, !ibList.isSelected) }
    }

    protected fun ImageView.loadCompanyLogo(companyId: String) {
        // The logo URL is built from the company ID by the mapper that UserInfoProvider supplies,
        // then loaded into this view.
        loadImage(UserInfoProvider.provideGetCompanyLogoUrlAction(itemView.context).map(companyId))
    }

    protected fun ImageView.bindRapTrade(diamond: Diamond) {
        // The icon is shown only when the user's buy-now permission is on and the diamond is
        // flagged as rap trade. A null flag hides it.
        setVisibleOrGone(
            UserInfoProvider.getUserInfo(context)
                .permissions.featureBuyNow.isEnabled && diamond.isRapTrade == true
        )
    }

    protected fun TextView.bindPrimarySupplierBadge(diamond: Diamond, startToEndOf: View) {
        // When both conditions hold, the badge's start is constrained to the end of `startToEndOf`
        // with a 4dp margin. Reassigning `layoutParams` makes the change take effect.
        if (isPriceMarkupEnabled && diamond.seller.primarySupplierBadge == true) {
            (layoutParams as ConstraintLayout.LayoutParams).also {
                it.startToEnd = startToEndOf.id
                it.marginStart = 4.dpToPx(itemView.context)
                layoutParams = it
            }
        }
    }

    protected fun ImageView.applyOriginTint(isDisabled: Boolean) {
        // The content description records the tint state as "enabled" or "disabled".
        contentDescription = if (isDisabled) "disabled" else "enabled"
        if (isDisabled) {
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(disabledColor))
        } else {
            ImageViewCompat.setImageTintList(this, null)
        }
    }

    protected fun ImageView.bindDuplicates(diamond: Diamond) {
        // The content description is set while the argument is evaluated, before
        // `setImageResource` runs.
        setImageResource(
            if (diamond.duplicates?.isNotEmpty() == true) {
                contentDescription = "enabled"
                R.drawable.ic_multiple_seller
            } else {
                contentDescription = "disabled"
                R.drawable.ic_multiple_seller_gray
            }
        )
    }

    protected fun View.bindNoteType(diamond: Diamond) {
        setBackgroundResource(
            if (diamond.noteTypeTitle?.isNotEmpty() == true) {
                contentDescription = "enabled"
                // The note title is mapped through NoteCategory to a colour resource, which is
                // used as the background.
                NoteCategory.getByValue(diamond.noteTypeTitle).colorId
            } else {
                contentDescription = "disabled"
                R.color.whisper
            }
        )
    }

    protected fun ImageView.bindOrigin(diamond: Diamond) {
        // Only a null origin is tinted grey. `false` gets its own icon and stays untinted.
        applyOriginTint(isDisabled = diamond.isValidOrigin == null)
        setImageResource(
            when (diamond.isValidOrigin) {
                false -> {
                    contentDescription = "russian"
                    R.drawable.ic_russian_rough_origin
                }
                null -> {
                    contentDescription = "disabled"
                    R.drawable.ic_rough_origin
                }
                true -> {
                    contentDescription = "rough"
                    R.drawable.ic_rough_origin
                }
            }
        )
    }

    protected fun Diamond.formatPricePerCarat(showCurrencySymbol: Boolean = true): String {
        // This uses the lower of the cash and regular per-carat prices. For example, 5000 and 5200
        // format 5000. When `minOf` yields null the result is an empty string.
        return NumberUtils.minOf(price.cashPricePerCarat, price.pricePerCarat)?.let {
            priceFormatter(
                it, showCurrencySymbol
            )
        }.orEmpty()
    }

    protected fun Diamond.formatListDiscount(showPercentChar: Boolean): String {
        return NumberUtils.minOf(price.cashListDiscount, price.listDiscount)?.let {
            // A zero discount shows the list label instead of a number.
            if (it == 0.0) {
                itemView.context.getString(R.string.list)
            } else {
                // The fraction is scaled to percent with one decimal. For example, -0.253 becomes
                // "-25.3%", where "%%" prints a literal percent sign. Locale.ENGLISH keeps the dot
                // as the decimal separator.
                String.format(Locale.ENGLISH, "%.1f${if (showPercentChar) "%%" else ""}", it * 100)
            }
        }.orEmpty()
    }

    protected fun Diamond.formatTotalPrice(showCurrencySymbol: Boolean = true): String {
        // This picks the lower of the cash and regular totals and formats it the same way as the
        // per-carat price.
        return NumberUtils.minOf(price.cashTotalPrice, price.totalPrice)?.let {
            priceFormatter(
                it, showCurrencySymbol
            )
        }.orEmpty()
    }
}
