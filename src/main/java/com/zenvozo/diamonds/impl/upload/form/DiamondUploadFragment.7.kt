package com.zenvozo.diamonds.impl.upload.form

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.impl.R
import app.account.CurrentUserInformation
import app.diamonds.binding.DiamondGeneralInfoBinding
import org.koin.android.ext.android.inject
import app.ui.addOnTextEnteredListener
import app.ui.replaceTextWatcher
import app.ui.setEnabledAndAlpha
import app.ui.setVisibleOrGone
import adapter.BaseViewHolder
import adapter.SimpleListAdapter
import ui.text2.CommaTextWatcher

class DiamondUploadFragment : BaseViewModelFragment<DiamondUploadViewModel>() {
    class PlaceholderItem : ListItem() {
        override fun equals(other: Any?) = other is PlaceholderItem
    }

    //region Properties

    private val formViewModel by activityViewModels<DiamondUploadViewModel>()

    private val adapter: SimpleListAdapter<ListItem>
    private var headerAdapter: SimpleListAdapter<Unit>? = null

    private var dirtyFlags = 0

    private var needsRefresh: Boolean = false

    private var formData = DiamondItem()
    private var existingDiamond: DiamondItem? = null
    private val uploadConfig: CurrentUserInformation by inject()
    private var isSubmitted = false

    //endregion

    //region Adapter

    inner class ActionHolder(layoutInflater: LayoutInflater, parent: ViewGroup) : BaseViewHolder<Unit>(
            layoutInflater,
            parent,
            R.layout.item_diamond_upload_general_info
    ) {
        private val binding: DiamondGeneralInfoBinding = DiamondGeneralInfoBinding.bind(itemView)
        private var bound = false

        //region Watchers

        private val inputWatcher: CommaTextWatcher
        private val askingPriceField: TextChangedWatcher
        private val cashPricePerCaratWatcher: CommaTextWatcher
        private val cashListDiscountWatcher: TextChangedWatcher
        private val cashPriceField: TextChangedWatcher
        private val stateWatcher: TextChangedWatcher
        private val cityWatcher: TextChangedWatcher
        private val discountField: TextChangedWatcher

        //endregion

        init {
            inputWatcher = CommaTextWatcher { input, formatted ->
                if (binding.askingPricePerCarat.hasFocus()) {
                    val price = formData.price

                    // When the formatted text is at least as long as the raw input it is used,
                    // otherwise the raw input; either way only digits are kept, so "12,500" parses
                    // as 12500. Writing the regrouped text back moves the cursor to the end, so a
                    // mid-field edit always ends with the caret after the last digit.
                    price.pricePerCarat = NumberUtils.parseDouble((if (formatted.length >= input.length)
                        formatted else
                        input).filter(Char::isDigit)).apply {
                        this?.let {
                            // Regrouped from the integer part, so any fractional part parsed above
                            // is dropped from the displayed text, e.g. 1234.0 shows as "1,234".
                            val s = String.format("%,d", it.toInt())
                            binding.askingPricePerCarat.apply {
                                binding.askingPricePerCarat.setPlainText(s)
                                binding.askingPricePerCarat.setSelection(s.length)
                            }
                        }
                    }

                    updatePriceTitles()
                    validateAskingPrice()
                    validateCashPrice()
                }
            }

            askingPriceField = TextChangedWatcher { price ->
                formData.price.listDiscount = NumberUtils.parseDouble(price)
                updatePriceTitles()
                validateAskingPrice()
                validateCashPrice()
            }

            cashPricePerCaratWatcher = CommaTextWatcher { input, formatted ->
                if (binding.cashPricePerCarat.hasFocus()) {
                    val price = formData.price

                    price.cashPricePerCarat = NumberUtils.parseDouble((if (formatted.length >= input.length) formatted else input).filter(Char::isDigit)).apply {
                        this?.let {
                            val s = String.format("%,d", it.toInt())
                            binding.cashPricePerCarat.apply {
                                setPlainText(s)
                                setSelection(s.length)
                            }
                        }
                    }

                    updatePriceTitles()
                    validateCashPrice()
                    validateAskingPrice()
                }
            }

            cashListDiscountWatcher = TextChangedWatcher { price ->
                formData.price.cashListDiscount = NumberUtils.parseDouble(price)
                updatePriceTitles()
                validateCashPrice()
                validateAskingPrice()
            }

            cashPriceField = TextChangedWatcher { input ->
                binding.tvStateTitle.setEnabledAndAlpha(input == "USA")
                binding.etState.setEnabledAndAlpha(input == "USA")
                if (input != "USA")
                    binding.etState.setText("")
                // An empty country is stored as null rather than "", and bind relies on null to
                // mean "not chosen" when picking what to show.
                formData.location.country = input.ifEmpty { null }
            }

            stateWatcher = TextChangedWatcher { input ->
                formData.location.state = input.ifEmpty { null }
            }

            cityWatcher = TextChangedWatcher { input ->
                formData.location.city = input.ifEmpty { null }
                updateLocationError(binding.viewAvailabilitySelect.selectedItem)
            }

            discountField = TextChangedWatcher { input ->
                formData.vendorStockNumber = input
            }
        }

        override fun bind(item: Unit) {
            // rebind on first use or while the general-info dirty bit (8) is set
            if (!bound || (dirtyFlags and 8) == 8) {
                // Switching the asking mode clears the other mode's value in formData and in its
                // field, so at most one of pricePerCarat and listDiscount is kept for the chosen
                // mode.
                binding.radioGroupAskingPrice.setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.radio_button_asking_price_per_carat -> {
                            binding.askingPricePerCarat.setEnabledState(true)
                            binding.askingRapPercent.setEnabledState(false)
                            formData.price.askingPrice = "CT"
                            formData.price.listDiscount = null
                            binding.askingRapPercent.setText("")
                        }
                        R.id.radio_button_asking_rap_percent -> {
                            binding.askingPricePerCarat.setEnabledState(false)
                            binding.askingRapPercent.setEnabledState(true)
                            formData.price.askingPrice = "Rap%"
                            formData.price.pricePerCarat = null
                            binding.askingPricePerCarat.setText("")
                        }
                    }
                    validatePrices()
                }
                // Same rule for the cash price: choosing a mode nulls the other of
                // cashPricePerCarat and cashListDiscount.
                binding.radioGroupCashPrice.setOnCheckedChangeListener { _, checkedId ->
                    when (checkedId) {
                        R.id.radio_button_cash_price_per_carat -> {
                            binding.cashPricePerCarat.setEnabledState(true)
                            binding.cashRapPercent.setEnabledState(false)
                            formData.price.cashPrice = "CT"
                            formData.price.cashListDiscount = null
                            binding.cashRapPercent.setText("")
                        }
                        R.id.radio_button_cash_rap_percent -> {
                            binding.cashPricePerCarat.setEnabledState(false)
                            binding.cashRapPercent.setEnabledState(true)
                            formData.price.cashPrice = "Rap%"
                            formData.price.cashPricePerCarat = null
                            binding.cashPricePerCarat.setText("")
                        }
                    }
                    validatePrices()
                }

                // Listeners are swapped in rather than added, so repeated binds do not stack
                // duplicate watchers on the same field.
                binding.etCountry.replaceTextWatcher(cashPriceField)
                binding.etState.replaceTextWatcher(stateWatcher)
                binding.city.reattachTextWatcher(cityWatcher)
                binding.stockNumber.reattachTextWatcher(discountField)
                // The availability, country, state and origin pickers are wired only when filters
                // have already loaded; if they are null at this bind, these fields stay unwired
                // until the next full rebind.
                viewModel.getFilters().value?.let {
                    binding.viewAvailabilitySelect.apply {
                        setItems(it.availabilities)
                        setOnSelectUnSelectListener(AvailabilitySelectionHandler(this@DiamondUploadFragment, this@ActionHolder))
                    }
                    binding.etCountry.addOnTextEnteredListener(AddCountryClickListener(this@DiamondUploadFragment, it))
                    binding.etState.addOnTextEnteredListener(AddStateClickListener(this@DiamondUploadFragment, it))
                    binding.etRoughSourceCountry.addOnTextEnteredListener(AddOriginCountryClickListener(this@DiamondUploadFragment, it))
                }
                with(formData) {
                    binding.stockNumber.setText(vendorStockNumber ?: "")
                    //region Asking Price
                    when {
                        price.askingPrice == "CT" -> binding.radioAskingPricePerCarat.isChecked = true
                        price.askingPrice == "Rap%" -> binding.radioAskingRapPercent.isChecked = true
                        else -> binding.radioAskingPricePerCarat.isChecked = true
                    }
                    binding.askingPricePerCarat.setText(price.pricePerCarat?.let {
                        NumberUtils.formatWholeNumber(it)
                    } ?: "")
                    binding.askingRapPercent.setText(price.listDiscount?.let {
                        NumberUtils.formatWholeNumber(it)
                    } ?: "")
                    //endregion
                    //region Cash Price
                    when {
                        price.cashPrice == "CT" -> binding.radioCashPricePerCarat.isChecked = true
                        price.cashPrice == "Rap%" -> binding.radioCashRapPercent.isChecked = true
                        else -> binding.radioCashPricePerCarat.isChecked = true
                    }
                    binding.cashPricePerCarat.setText(price.cashPricePerCarat?.let {
                        NumberUtils.formatWholeNumber(it)
                    } ?: "")
                    binding.cashRapPercent.setText(price.cashListDiscount?.let {
                        NumberUtils.formatWholeNumber(it)
                    } ?: "")
                    //endregion
                    binding.viewAvailabilitySelect.setSelectedItem(availability)
                    location.run {
                        val defaultCountry = uploadConfig.getCountry() ?: ""
                        val filters = viewModel.getFilters().value?.locations
                        var itemFound = false
                        // Uses the country from the user information only when a filter country
                        // matches it ignoring case, and then shows the filter's own spelling, e.g.
                        // "usa" shows as "USA". A country already in formData always wins over
                        // this default.
                        var filtered = defaultCountry
                        filters?.countries?.forEach {
                            if (it.equals(defaultCountry, true)) {
                                itemFound = true
                                filtered = it
                            }
                        }
                        binding.etCountry.setText(when {
                            country != null -> country
                            itemFound -> filtered
                            else -> ""
                        })
                        binding.etState.setText(state ?: "")
                        binding.city.setText(city ?: "")
                        // After submission, the rough source country is locked when the existing
                        // diamond's sellerOrigin is one of the filter origin countries.
                        if (isSubmitted) {
                            val foundRough = viewModel.getFilters().value?.locations?.originCountries?.contains(existingDiamond?.sellerOrigin ?: "") ?: false
                            if (foundRough) {
                                binding.etRoughSourceCountry.setEnabledAndAlpha(false)
                            }
                        }
                    }
                    binding.etRoughSourceCountry.setText(sellerOrigin ?: "")
                }
                // Price errors are shown only once needsRefresh is set; before that, both error
                // labels are hidden so an untouched form shows no errors.
                if (needsRefresh) validatePrices()
                else {
                    binding.tvAskingPriceError.setVisibleOrGone(false)
                    binding.tvCashPriceError.setVisibleOrGone(false)
                }
                updatePriceTitles()
                // The price watchers are attached only after the fields are filled from formData,
                // so filling them does not trigger parsing or validation.
                binding.askingPricePerCarat.reattachTextWatcher(inputWatcher)
                binding.askingPricePerCarat.onFocusChangeListener = askingFocusListener()

                binding.askingRapPercent.reattachTextWatcher(askingPriceField)
                binding.askingRapPercent.onFocusChangeListener = askingFocusListener()

                binding.cashPricePerCarat.reattachTextWatcher(cashPricePerCaratWatcher)
                binding.cashPricePerCarat.onFocusChangeListener = cashFocusListener()

                binding.cashRapPercent.reattachTextWatcher(cashListDiscountWatcher)
                binding.cashRapPercent.onFocusChangeListener = cashFocusListener()

                // Puts the caret at the end of the restored per-carat values, matching where the
                // watchers leave it after regrouping.
                binding.askingPricePerCarat.setSelection(binding.askingPricePerCarat.text.length)
                binding.cashPricePerCarat.setSelection(binding.cashPricePerCarat.text.length)
                // Clears only the general-info bit, bit value 8, after a full rebind; other bits
                // in dirtyFlags are left as they are. Without this, every later bind would redo
                // the whole setup and overwrite what the user typed with formData.
                dirtyFlags = dirtyFlags.and(8.inv())
            }

            bound = true
        }
    }

    //endregion

}
