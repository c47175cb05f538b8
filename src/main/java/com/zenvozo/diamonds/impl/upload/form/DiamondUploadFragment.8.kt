package com.zenvozo.diamonds.impl.upload.form

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import adapter.BaseViewHolder
import adapter.SimpleListAdapter
import app.diamonds.binding.DiamondGeneralInfoBinding
import app.diamonds.binding.GiaHeaderBinding
import app.diamonds.format.DiamondFormatter
import ui.appendRequiredAsterisk
import ui.removeAsterisk
import ui.setVisibleOrGone
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.core.utils.joinNonEmpty
import com.zenvozo.core.utils.joinNonEmptyVarargs
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.impl.R
import ui.text2.CommaTextWatcher
import java.util.Locale

class DiamondUploadFragment : BaseViewModelFragment<DiamondUploadViewModel>() {

    private var dirtyFlags: Int = 0
    private var isLoaded: Boolean = false
    private lateinit var listAdapter: SimpleListAdapter<Unit>

    private val adapter: SimpleListAdapter<Unit> by lazy { SimpleListAdapter() }

    private lateinit var originalDiamond: DiamondItem
    private var isModified: Boolean = false
    private var formData: DiamondItem = DiamondItem()

    private val adapter2 = lazy { SimpleListAdapter<Unit>() }

    private val headerAdapter: SimpleListAdapter<ListItem> = SimpleListAdapter()

    /**
     * Every PlaceholderItem equals every other, so list diffing treats them as the same item.
     */
    private class PlaceholderItem : ListItem() {

        override fun equals(other: Any?): Boolean {
            return other is PlaceholderItem
        }
    }

    private inner class GiaHeaderViewHolder(inflater: LayoutInflater, parent: ViewGroup?) :
        BaseViewHolder<Unit>(inflater, parent, R.layout.item_diamond_upload_gia_header) {

        private var isBound: Boolean = false

        private val binding = GiaHeaderBinding.bind(itemView)

        override fun bind(item: Unit) {
            with(binding) {
                val shapeWithSize = joinNonEmptyVarargs(
                    formData.shape,
                    NumberUtils.formatTwoDecimals(formData.size) + "ct"
                )
                // For a fancy colour the clarity goes into the title, since the subtitle uses that
                // slot for intensity, overtones and colours.
                title.text = if (formData.fancyColor.isFancyColor() == true) joinNonEmptyVarargs(
                    shapeWithSize,
                    DiamondFormatter.formatGrade(formData.clarity)
                ) else shapeWithSize
                // A depth or table of 0.0 counts as absent, so no "D: 0.0%, T: 0.0%" segment is
                // shown; both must be set. For example 61.5 and 57.0 give "D: 61.5%, T: 57.0%".
                val depthTable = if (
                    formData.depthPercent != null &&
                    formData.depthPercent != 0.0 &&
                    formData.tablePercent != null &&
                    formData.tablePercent != 0.0
                ) {
                    // The default locale sets the decimal mark, so the text may read "61,5" on
                    // some devices.
                    String.format(
                        Locale.getDefault(),
                        "D: %.1f%%, T: %.1f%%",
                        formData.depthPercent,
                        formData.tablePercent
                    )
                } else {
                    ""
                }
                val cutPolishSymmetry =
                    joinNonEmptyVarargs(
                        DiamondFormatter.formatGrade(formData.cut),
                        DiamondFormatter.formatGrade(formData.polish),
                        DiamondFormatter.formatGrade(formData.symmetry),
                        depthTable
                    )
                subtitle.text = if (formData.fancyColor.isFancyColor() == true) {
                    with(formData.fancyColor) {
                        joinNonEmptyVarargs(
                            intensity,
                            joinNonEmpty(overtones),
                            color1,
                            color2,
                            cutPolishSymmetry
                        )
                    }
                } else {
                    joinNonEmptyVarargs(
                        DiamondFormatter.formatGrade(formData.color),
                        DiamondFormatter.formatGrade(formData.clarity),
                        cutPolishSymmetry
                    )
                }
            }
            // clear bit 0 once the header has been bound
            dirtyFlags = dirtyFlags and 1.inv()
            isBound = true
        }
    }

    private inner class ActionHolder(inflater: LayoutInflater, parent: ViewGroup?, layoutRes: Int) :
        BaseViewHolder<Unit>(inflater, parent, layoutRes) {

        private val binding: DiamondGeneralInfoBinding = DiamondGeneralInfoBinding.bind(itemView)
        private val inputWatcher = CommaTextWatcher()
        private val askingPriceField = TextChangedWatcher()
        private val cashPriceField = TextChangedWatcher()
        private val discountField = TextChangedWatcher()

        private fun hasAskingPrice(): Boolean {
            val askPrice = if (
                formData.price.pricePerCarat != null &&
                formData.price.askingPrice == "CT"
            ) formData.price.pricePerCarat else null

            val discount = if (
                formData.price.listDiscount != null &&
                formData.price.askingPrice == "Rap%"
            ) formData.price.listDiscount else null

            // A value counts only when its unit matches the selected mode: a stored pricePerCarat
            // is ignored while askingPrice is "Rap%", and a stored listDiscount is ignored while
            // it is "CT".
            return askPrice != null || discount != null
        }

        private fun hasCashPrice(): Boolean {
            val askPrice = if (
                formData.price.cashPricePerCarat != null &&
                formData.price.cashPrice == "CT"
            ) formData.price.cashPricePerCarat else null

            val discount = if (
                formData.price.cashListDiscount != null &&
                formData.price.cashPrice == "Rap%"
            ) formData.price.cashListDiscount else null

            // Same unit matching as hasAskingPrice, read from the cash fields and the cashPrice
            // mode.
            return askPrice != null || discount != null
        }

        private fun isSmallStone(): Boolean = with(formData) {
            // Small means a size below 4 ct with no fancy colour; a null size is never small, so
            // the "required" error, the asterisks and the price-list check all stay off until a
            // size is entered.
            size != null && (size!! < 4 && hasNoFancyColor())
        }

        private fun updatePriceTitles() {
            with(binding) {
                if (isSmallStone()) {
                    tvAskingPriceTitle.appendRequiredAsterisk()
                    tvCashPriceTitle.appendRequiredAsterisk()
                } else {
                    tvAskingPriceTitle.removeAsterisk()
                    tvCashPriceTitle.removeAsterisk()
                }
            }
        }

        private val askingFocusListener: View.OnFocusChangeListener
            get() = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus.not()) {
                    validateAskingPrice()
                }
            }

        private fun validateAskingPrice() {
            with(binding) {
                val askPrice = if (
                    formData.price.pricePerCarat != null &&
                    formData.price.askingPrice == "CT"
                ) formData.price.pricePerCarat else null

                val discount = if (
                    formData.price.listDiscount != null &&
                    formData.price.askingPrice == "Rap%"
                ) formData.price.listDiscount else null

                val hasPrice = askPrice != null || discount != null
                val isSmallStone = isSmallStone()
                // Neither asking nor cash price is set, so "required" is the message; it is shown
                // only for a small stone, and hides otherwise, so a stone of 4 ct or more, or a
                // fancy colour, may leave both prices empty.
                if (!hasPrice && !hasCashPrice()) {
                    tvAskingPriceError.text = getString(R.string.price_is_required)
                    tvAskingPriceError.setVisibleOrGone(isSmallStone && !hasPrice)
                    return
                }
                // Checks run in order and stop at the first failure, so a per-carat price under 20
                // is reported before any discount range or price-list result.
                if (hasPrice) {
                    if (askPrice != null && askPrice < 20) {
                        tvAskingPriceError.text =
                            getString(R.string.price_must_be_greater_that_or_equal_to_20)
                        tvAskingPriceError.setVisibleOrGone(true)
                        return
                    }
                    // Discount bounds depend on size: from 0.29 to 10 ct it must lie in -90..300,
                    // below 0.29 ct in -90..100. A stone over 10 ct has no discount bound here.
                    if (formData.size != null && 0.29f <= formData.size!! && formData.size!! <= 10.0 && discount != null) {
                        if (discount !in -90f..300f) {
                            tvAskingPriceError.text = getString(
                                R.string.if_size_is_between_0_dot_29_and_10_discount_must_be_between_minus_90_and_300
                            )
                            tvAskingPriceError.setVisibleOrGone(true)
                            return
                        }
                    }
                    if (formData.size != null && formData.size!! < 0.29f && discount != null) {
                        if (discount !in -90f..100f) {
                            tvAskingPriceError.text = getString(
                                R.string.if_size_is_less_than_0_dot_29_discount_must_be_between_minus_90_and_100
                            )
                            tvAskingPriceError.setVisibleOrGone(true)
                            return
                        }
                    }
                    // The price-list check covers a per-carat price on a small stone; size is
                    // non-null here because isSmallStone requires it, which makes the later size!!
                    // reads hold.
                    if (askPrice != null && isSmallStone) {
                        val isPriceInRange = viewModel.isWithinPriceRange(
                            formData.shape,
                            formData.size,
                            formData.color,
                            formData.clarity,
                            askPrice
                        )
                        if (!isPriceInRange) {
                            // When the price falls outside the list, the message names the list
                            // for the size band; above 10 ct neither branch runs and the earlier
                            // text stays.
                            if (0.29f <= formData.size!! && formData.size!! <= 10.0) {
                                tvAskingPriceError.text =
                                    getString(R.string.price_per_carat_in_300_price_list)
                            } else if (formData.size!! < 0.29f) {
                                tvAskingPriceError.text =
                                    getString(R.string.price_per_carat_in_100_price_list)
                            }
                        }
                        // A valid colour hides the out-of-range message even when the price is
                        // outside the list.
                        tvAskingPriceError.setVisibleOrGone(
                            isPriceInRange.not() && formData.color.isValidColor().not()
                        )
                    } else if (formData.color.isValidColor()) {
                        if (discount != null && formData.price.askingPrice == "Rap%") {
                            tvAskingPriceError.setVisibleOrGone(true)
                            tvAskingPriceError.setText(R.string.can_be_input_when_color_is_above)
                        } else {
                            tvAskingPriceError.setVisibleOrGone(false)
                        }
                    } else {
                        tvAskingPriceError.setVisibleOrGone(false)
                    }
                } else {
                    tvAskingPriceError.setVisibleOrGone(false)
                }
            }
        }

        private val cashFocusListener: View.OnFocusChangeListener
            get() = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus.not()) {
                    validateCashPrice()
                }
            }

        private fun validateCashPrice() {
            with(binding) {
                val isSmallStone = isSmallStone()
                val askPrice = if (
                    formData.price.cashPricePerCarat != null &&
                    formData.price.cashPrice == "CT"
                ) formData.price.cashPricePerCarat else null

                val discount = if (
                    formData.price.cashListDiscount != null &&
                    formData.price.cashPrice == "Rap%"
                ) formData.price.cashListDiscount else null

                val hasPrice = askPrice != null || discount != null
                // Mirrors the asking-price check: with no price on either side the error shows
                // only for a small stone, and the two fields never report "required" unless both
                // are empty.
                if (!hasPrice && !hasAskingPrice()) {
                    tvCashPriceError.text = getString(R.string.price_is_required)
                    tvCashPriceError.setVisibleOrGone(isSmallStone && !hasPrice)
                    return
                }
                if (hasPrice) {
                    if (askPrice != null && askPrice < 20) {
                        tvCashPriceError.text =
                            getString(R.string.price_must_be_greater_that_or_equal_to_20)
                        tvCashPriceError.setVisibleOrGone(true)
                        return
                    }
                    if (formData.size != null && 0.29f <= formData.size!! && formData.size!! <= 10.0 && discount != null) {
                        if (discount !in -90f..300f) {
                            tvCashPriceError.text = getString(
                                R.string.if_size_is_between_0_dot_29_and_10_discount_must_be_between_minus_90_and_300
                            )
                            tvCashPriceError.setVisibleOrGone(true)
                            return
                        }
                    }
                    if (formData.size != null && formData.size!! < 0.29f && discount != null) {
                        if (discount !in -90f..100f) {
                            tvCashPriceError.text = getString(
                                R.string.if_size_is_less_than_0_dot_29_discount_must_be_between_minus_90_and_100
                            )
                            tvCashPriceError.setVisibleOrGone(true)
                            return
                        }
                    }
                    // The extra null check on size matches the asking side's guarantee, since
                    // isSmallStone already rules out a null size.
                    if (formData.size != null && askPrice != null && isSmallStone) {
                        val isPriceInRange = viewModel.isWithinPriceRange(
                            formData.shape,
                            formData.size,
                            formData.color,
                            formData.clarity,
                            askPrice
                        )
                        if (!isPriceInRange) {
                            if (0.29f <= formData.size!! && formData.size!! <= 10.0) {
                                tvCashPriceError.text =
                                    getString(R.string.price_per_carat_in_300_price_list)
                            } else if (formData.size!! < 0.29f) {
                                tvCashPriceError.text =
                                    getString(R.string.price_per_carat_in_100_price_list)
                            }
                        }
                        tvCashPriceError.setVisibleOrGone(
                            isPriceInRange.not() && formData.color.isValidColor().not()
                        )
                    } else if (formData.color.isValidColor()) {
                        if (discount != null && formData.price.cashPrice == "Rap%") {
                            tvCashPriceError.setVisibleOrGone(true)
                            tvCashPriceError.setText(R.string.can_be_input_when_color_is_above)
                        } else {
                            tvCashPriceError.setVisibleOrGone(false)
                        }
                    } else {
                        tvCashPriceError.setVisibleOrGone(false)
                    }
                } else {
                    tvCashPriceError.setVisibleOrGone(false)
                }
            }
        }

        private fun updateLocationError(availability: String?) {
            // The availability match ignores case, so "Guaranteed Availability" and "guaranteed
            // availability" both count; a null availability never counts.
            val isGuarantee = availability?.lowercase(Locale.getDefault()) == "guaranteed availability"
            val hasLocationInfo = TextUtils.isEmpty(formData.location.country).not() ||
                    TextUtils.isEmpty(formData.location.state).not() ||
                    TextUtils.isEmpty(formData.location.city).not()
            // Guaranteed availability needs at least one of country, state or city; an empty
            // string counts as missing.
            binding.tvLocationError.setVisibleOrGone(isGuarantee && hasLocationInfo.not())
        }

        private fun validatePrices() {
            // Titles are updated before validation so the asterisks agree with the small-stone
            // rule the two validators apply.
            updatePriceTitles()
            // Both prices are checked because each one's "required" error depends on the other
            // being empty.
            validateAskingPrice()
            validateCashPrice()
        }
    }

}
