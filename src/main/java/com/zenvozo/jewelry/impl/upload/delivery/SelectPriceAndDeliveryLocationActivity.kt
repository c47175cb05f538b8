/*
 * Lets the user edit one DeliveryLocationPrice (a delivery or shipping-from location, currency,
 * price, MSRP, delivery terms and delivery time) and hands it back to the caller as an activity
 * result. createViewModel must run before the view setup in onCreate, because it restores or
 * creates the edited value and reads the shipping flag that onCreate uses. The view model's
 * formValues then fill the widgets, and each widget listener replaces deliveryLocationPrice with
 * an updated copy. Done sends the value to the view model, whose locationStatus event either shows
 * field errors or finishes with the value. Location picks come back from the filterable dialog
 * through onItemSelected.
 */
package com.zenvozo.jewelry.impl.upload.delivery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.zenvozo.base.presentation.dialog.FilterableSingleSelectDialogFragment
import com.zenvozo.base.presentation.dialog.WarningDialogFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.jewelry.impl.R
import app.base.mvvm.BaseMvvmActivity
import ui.widget.TextDrawable
import app.jewelry.binding.SelectPriceAndDeliveryLocationBinding
import app.jewelry4.Jewelry.DeliveryLocationPrice
import app.ui.EventObserver
import app.ui.NetworkStatusLiveData
import app.ui.appendRequiredAsterisk
import app.ui.setVisibleOrGone
import zenvozo.diamonds.di.DiamondDependencies

/**
 * Acts as the ResultListener for the location dialog it opens, so the chosen location arrives in
 * onItemSelected.
 */
class SelectPriceAndDeliveryLocationActivity : BaseMvvmActivity<DeliveryLocationsViewModel>(),
    FilterableSingleSelectDialogFragment.ResultListener {

    private lateinit var binding: SelectPriceAndDeliveryLocationBinding

    /**
     * Chooses between shipping and delivery wording. It is false unless the launching intent
     * carries the IS_SHIPPING_INTENT extra.
     */
    private var isShipping: Boolean = false
    /**
     * The value being edited. It is never changed in place; every listener swaps in a copy, so the
     * latest copy is what gets saved, validated and returned.
     */
    private lateinit var deliveryLocationPrice: DeliveryLocationPrice

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SelectPriceAndDeliveryLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Reads the flag set in createViewModel, so this relies on that method having already run.
        if (isShipping) {
            binding.toolbarTitle.setText(R.string.price_and_shipping)
            binding.tvDeliveryLocationTitle.setText(R.string.shipping_from)
        } else {
            binding.toolbarTitle.setText(R.string.price_and_delivery_location)
            binding.tvDeliveryLocationTitle.setText(R.string.delivery_location)
        }

        hideTitles()

        binding.ivBack.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            finish()
        }
        binding.flCancel.setOnClickListener { finish() }
        // Done only asks the view model to check the value. Closing the screen happens later, in
        // the locationStatus observer, and only when the value is valid.
        binding.flDone.setOnClickListener {
            KeyboardUtils.hideKeyboard(this)
            viewModel.onLocationPriceChanged(deliveryLocationPrice)
        }

        viewModel.formValues.observe(this) { data ->
            binding.etPricePiece.setText(NumberUtils.formatLong(deliveryLocationPrice.deliveryLocationPrice).orEmpty())
            binding.etPricePiece.addTextChangedListener(TextChangedWatcher { editable ->
                deliveryLocationPrice = deliveryLocationPrice.copy(
                    deliveryLocationPrice = NumberUtils.parseLong(editable)
                )
                // Only price edits go to resetLocationStatus; MSRP and delivery time edits just
                // update the local copy.
                viewModel.resetLocationStatus(deliveryLocationPrice)
            })

            binding.etMsrp.setText(NumberUtils.formatLong(deliveryLocationPrice.deliveryLocationMSRP).orEmpty())
            binding.etMsrp.addTextChangedListener(TextChangedWatcher { editable ->
                deliveryLocationPrice = deliveryLocationPrice.copy(
                    deliveryLocationMSRP = NumberUtils.parseLong(editable)
                )
            })

            binding.etDeliveryLocation.setText(deliveryLocationPrice.deliveryLocationName.orEmpty())
            // The dialog lists data.shippingFrom and reports the choice under
            // SELECT_LOCATION_DIALOG_ID.
            binding.etDeliveryLocation.setOnClickListener {
                FilterableSingleSelectDialogFragment.show(
                    getString(R.string.delivery_location),
                    getString(R.string.search),
                    data.shippingFrom,
                    false,
                    supportFragmentManager,
                    SELECT_LOCATION_DIALOG_ID
                )
            }

            binding.singleSelectCurrency.setItems(data.currencies)
            binding.singleSelectCurrency.selectedItem = deliveryLocationPrice.currencyName

            // A currency is enabled only when the map entry for the current location lists it. A
            // location with no entry leaves every currency disabled.
            binding.singleSelectCurrency.enabledProvider = { index, item ->
                data.locationCurrencyMap[deliveryLocationPrice.deliveryLocationName]?.contains(
                    item
                ) == true
            }

            binding.singleSelectCurrency.onSelectUnSelectListener = { selectView, label, isSelected ->
                if (isSelected) {
                    // A currency missing from the symbol map gives an empty symbol, so the marker
                    // is just two spaces.
                    val currencySymbol = data.currencyCurrencySymbolMap[label] ?: ""
                    val textWithMarker = String.format("%s  ", currencySymbol)

                    // The symbol is drawn as a left compound drawable inside both amount fields,
                    // so the parsed numbers never include it.
                    binding.etPricePiece.setCompoundDrawables(
                        TextDrawable(binding.etPricePiece, textWithMarker), null, null, null
                    )
                    binding.etMsrp.setCompoundDrawables(
                        TextDrawable(binding.etMsrp, textWithMarker), null, null, null
                    )

                    // The name and symbol are stored together so the returned value carries both.
                    deliveryLocationPrice = deliveryLocationPrice.copy(
                        currencyName = label,
                        currencySymbol = data.currencyCurrencySymbolMap[label]
                    )
                } else {
                    // Unselecting clears the markers and both currency fields, which keeps the
                    // fields and the drawables in step.
                    binding.etPricePiece.setCompoundDrawables(null, null, null, null)
                    binding.etMsrp.setCompoundDrawables(null, null, null, null)
                    deliveryLocationPrice = deliveryLocationPrice.copy(
                        currencyName = null,
                        currencySymbol = null
                    )
                }
                viewModel.resetLocationStatus(deliveryLocationPrice)
            }

            binding.selectTerms.setItems(data.deliveryTerms)
            binding.selectTerms.setSelectedItems(deliveryLocationPrice.deliveryLocationTerms)

            binding.selectTerms.onSelectUnSelectListener = { selectView, label, isSelected ->
                val terms = if (isSelected) {
                    // Adds or removes the label in a new list; minus removes only the first
                    // matching entry.
                    deliveryLocationPrice.deliveryLocationTerms + label
                } else {
                    deliveryLocationPrice.deliveryLocationTerms - label
                }

                deliveryLocationPrice = deliveryLocationPrice.copy(
                    deliveryLocationTerms = terms.toMutableList()
                )
            }

            binding.etDeliveryTime.setText(deliveryLocationPrice.deliveryLocationTime?.toString().orEmpty())
            binding.etDeliveryTime.addTextChangedListener(TextChangedWatcher { editable ->
                deliveryLocationPrice = deliveryLocationPrice.copy(
                    deliveryLocationTime = editable.toIntOrNull()
                )
            })
        }

        viewModel.loading.observe(this) { isLoading ->
            binding.flProgress.setVisibleOrGone(isLoading)
        }

        // A failed form load swaps the whole form and its buttons for the error layout. Tapping
        // that layout calls loadFormValues to try again.
        viewModel.validationFailed.observe(this) { validationFailed ->
            binding.scrollView.setVisibleOrGone(validationFailed.not())
            binding.flCancel.setVisibleOrGone(validationFailed.not())
            binding.flDone.setVisibleOrGone(validationFailed.not())
            binding.layoutError.root.setVisibleOrGone(validationFailed)
            if (validationFailed) {
                binding.layoutError.root.setOnClickListener { viewModel.loadFormValues() }
            }
        }

        // Field error labels follow the status flags one by one. The warning dialog and the finish
        // are separate flags, so one status can do both.
        viewModel.locationStatus.observe(this, EventObserver { status ->
            binding.tvLocationError.setVisibleOrGone(status.showTargetLocationIsRequired)
            binding.tvCurrencyError.setVisibleOrGone(status.showCurrencyIsRequired)
            binding.tvPriceError.setVisibleOrGone(status.showPriceIsRequired)

            if (status.showValidationFailed) {
                WarningDialogFragment.newInstance(getString(R.string.please_fill_in_all_required_fields))
                    .show(supportFragmentManager, "")
            }

            if (status.showIsLocationValid) {
                val data = Intent()
                // The edited value goes back under DELIVERY_LOCATION_RESULT_EXTRA with RESULT_OK,
                // the only path in this code that sets a result.
                data.putExtra(DELIVERY_LOCATION_RESULT_EXTRA, deliveryLocationPrice)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        })

        // Connectivity changes are passed to reloadIfPending with the current availability.
        NetworkStatusLiveData(this).observe(this) { available ->
            viewModel.reloadIfPending(available)
        }
    }

    override fun onItemSelected(dialogId: Int, value: String) {
        if (dialogId == SELECT_LOCATION_DIALOG_ID) {
            // A new location clears the currency, because the currencies a location allows differ
            // from place to place.
            deliveryLocationPrice = deliveryLocationPrice.copy(
                deliveryLocationName = value,
                currencyName = null,
                currencySymbol = null
            )
            binding.etDeliveryLocation.setText(deliveryLocationPrice.deliveryLocationName)
            binding.singleSelectCurrency.selectedItem = null

            // If form values have not loaded yet, this block is skipped and only the reset below
            // runs.
            viewModel.formValues.value?.let { formValues ->

                val supportedLocations =
                    formValues.locationCurrencyMap[deliveryLocationPrice.deliveryLocationName]?.size
                        ?: 0
                // For example, if the map lists exactly one currency for the chosen location, that
                // currency is preselected. No currency or several leave the selection to the user.
                if (supportedLocations == 1) {
                    binding.singleSelectCurrency.selectedItem =
                        formValues.locationCurrencyMap[deliveryLocationPrice.deliveryLocationName]?.get(
                            0
                        ) ?: ""
                } else {

                    // check if the previous currency was supported in this location or not
                    if (formValues.locationCurrencyMap[deliveryLocationPrice.deliveryLocationName].orEmpty()
                            .contains(binding.singleSelectCurrency.selectedItem)
                    ) {
                        deliveryLocationPrice = deliveryLocationPrice.copy(
                            currencyName = binding.singleSelectCurrency.selectedItem,
                            currencySymbol = formValues.currencyCurrencySymbolMap[binding.singleSelectCurrency.selectedItem]
                        )
                    }
                }
            }

            // Sends the new location to the view model like the other required-field edits do.
            viewModel.resetLocationStatus(deliveryLocationPrice)
        }
    }

    /**
     * Marks the location, currency and price titles as required. These match the three fields with
     * error labels in the locationStatus observer.
     */
    fun hideTitles() {
        binding.tvDeliveryLocationTitle.appendRequiredAsterisk()
        binding.tvCurrencyTitle.appendRequiredAsterisk()
        binding.tvPriceTitle.appendRequiredAsterisk()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saves the in-progress value so createViewModel can bring it back after the activity is
        // recreated.
        outState.putSerializable(SAVED_DELIVERY_STATE, deliveryLocationPrice)
        super.onSaveInstanceState(outState)
    }

    override fun createViewModel(savedInstanceState: Bundle?): DeliveryLocationsViewModel {
        // A missing or non-matching saved value falls back to a blank DeliveryLocationPrice.
        deliveryLocationPrice =
            savedInstanceState?.getSerializable(SAVED_DELIVERY_STATE) as? DeliveryLocationPrice
                ?: DeliveryLocationPrice()
        isShipping = intent.extras?.getBoolean(IS_SHIPPING_INTENT) ?: false

        // Stamps the shipping flag into the value so the returned result carries it.
        deliveryLocationPrice = deliveryLocationPrice.copy(deliveryLocationPriceIsShippingFrom = isShipping)

        // Locations already chosen elsewhere reach the view model's factory. A missing extra
        // becomes an empty list.
        val selectedLocations =
            intent.extras?.getSerializable(SELECTED_LOCATIONS_EXTRA) as? ArrayList<DeliveryLocationPrice>
                ?: ArrayList()

        return ViewModelProvider(
            this,
            DeliveryLocationsViewModel.Factory(
                DiamondDependencies.createDiamondLoader(
                    this
                ), selectedLocations
            )
        ).get(DeliveryLocationsViewModel::class.java)
    }

    companion object {
        /**
         * Public so callers can read the result Intent.
         */
        const val DELIVERY_LOCATION_RESULT_EXTRA = "DELIVERY_LOCATION_RESULT_EXTRA"
        private const val SAVED_DELIVERY_STATE = "SAVED_DELIVERY_STATE"
        private const val IS_SHIPPING_INTENT = "IS_SHIPPING_INTENT"
        private const val SELECTED_LOCATIONS_EXTRA = "SELECTED_LOCATIONS_EXTRA"
        /**
         * Compared in onItemSelected to tell this screen's location dialog apart from other
         * dialogs.
         */
        private const val SELECT_LOCATION_DIALOG_ID = 100

        /**
         * Opens the screen in delivery mode, since IS_SHIPPING_INTENT is left unset.
         */
        fun createIntent(
            context: Context,
            selectedLocations: ArrayList<DeliveryLocationPrice>
        ): Intent {
            return Intent(context, SelectPriceAndDeliveryLocationActivity::class.java)
                .putExtra(SELECTED_LOCATIONS_EXTRA, selectedLocations)
        }

        /**
         * Same as createIntent, but sets IS_SHIPPING_INTENT so the screen uses shipping wording
         * and flags the result as shipping-from.
         */
        fun createShippingIntent(
            context: Context,
            selectedLocations: ArrayList<DeliveryLocationPrice>
        ): Intent {
            return Intent(context, SelectPriceAndDeliveryLocationActivity::class.java)
                .putExtra(IS_SHIPPING_INTENT, true)
                .putExtra(SELECTED_LOCATIONS_EXTRA, selectedLocations)
        }
    }
}
