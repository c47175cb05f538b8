/*
 * Runs a form for one gemstone's details and hands the finished details back to the caller. The
 * `gem` object is the only form state: createViewModel restores it from saved state, the listeners
 * set in bindForm write each edit into it, and onSaveInstanceState stores it again. The view model
 * sends the dropdown options through gemstoneForm, and each time it does, bindForm fills the views
 * from `gem`. Done passes `gem` to requireFields. The answer comes back through the selection
 * event, which either shows validation errors or returns `gem` with RESULT_OK.
 */
package com.zenvozo.jewelry.impl.upload.gems

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import app.base.mvvm.BaseMvvmActivity
import app.jewelry.binding.SelectGemstoneBinding
import app.jewelry4.GemDetails
import app.ui.EventObserver
import app.ui.NetworkStatusLiveData
import app.ui.appendRequiredAsterisk
import app.ui.setOnDebouncedClickListener
import app.ui.setEnabledAndAlpha
import app.ui.setVisibleOrGone
import app.util2.toStringOrEmpty
import com.zenvozo.base.presentation.dialog.FilterableSingleSelectDialogFragment
import com.zenvozo.base.presentation.dialog.WarningDialogFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.base.presentation.widget.TextToggleView
import com.zenvozo.core.utils.KeyboardUtils
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.jewelry.impl.R
import jewelry.DiamondFilterOptions
import jewelry2.JewelryDictionaryLoader
import zenvozo.diamonds.di.DiamondDependencies

class SelectGemstoneActivity : BaseMvvmActivity<GemstoneFormViewModel>(),
    FilterableSingleSelectDialogFragment.ResultListener {
    companion object {
        /**
         * Public key under which the caller reads the finished GemDetails from the result Intent.
         */
        const val GEM_RESULT_EXTRA = "GEM_RESULT_EXTRA"
        private const val GEM_SAVED_EXTRA = "GEM_SAVED_EXTRA"
        private const val REQUEST_SELECT_GEMSTONE_TYPE = 100
        fun createIntent(context: Context): Intent {
            return Intent(context, SelectGemstoneActivity::class.java)
        }
    }

    private val binding: SelectGemstoneBinding by lazy(LazyThreadSafetyMode.NONE) {
        SelectGemstoneBinding.inflate(layoutInflater)
    }
    /**
     * Assigned only in createViewModel. Reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var gem: GemDetails

    override fun createViewModel(savedInstanceState: Bundle?): GemstoneFormViewModel {
        // This is null on a first launch or when the key is absent, and the is-check then falls
        // back to an empty GemDetails.
        val gemExtra = savedInstanceState?.getSerializable(GEM_SAVED_EXTRA)
        gem = if (gemExtra is GemDetails) {
            gemExtra
        } else {
            GemDetails()
        }

        val factory = GemstoneFormViewModel.GemstoneFormViewModelFactory(
            JewelryDictionaryLoader(DiamondDependencies.createRepositoryAdapter(this))
        )
        return ViewModelProvider(this, factory).get(GemstoneFormViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Only after recreation is the restored `gem` passed to clearGemSelection, the same call
        // onItemSelected makes after a type is picked.
        if (savedInstanceState != null) {
            viewModel.clearGemSelection(gem)
        }

        // The observer runs on every emission. Each run replaces the type-field click handler and
        // the option lists, then re-applies `gem` to the views through bindForm.
        viewModel.gemstoneForm.observe(this) { filterOptions ->
            with(binding) {
                tvGemstoneTypeTitle.appendRequiredAsterisk()
                etGemstoneType.setOnClickListener {
                    FilterableSingleSelectDialogFragment.show(
                        getString(R.string.gemstone_type),
                        getString(R.string.search),
                        filterOptions.types,
                        allowNone = true,
                        supportFragmentManager,
                        REQUEST_SELECT_GEMSTONE_TYPE
                    )
                }
                viewShapeSelect.setShapes(filterOptions.shapes)
                viewLabSelect.setItems(filterOptions.labs)
                viewTreatmentSelect.setItems(filterOptions.treatments)
            }
            bindForm(filterOptions)
        }
        // While loading, the form and both buttons are hidden and only the progress frame shows.
        viewModel.loading.observe(this) { isLoading ->
            with(binding) {
                scrollView.setVisibleOrGone(!isLoading)
                flCancel.setVisibleOrGone(!isLoading)
                flDone.setVisibleOrGone(!isLoading)
                flProgress.setVisibleOrGone(isLoading)
            }
        }
        viewModel.loadError.observe(this) { error ->
            with(binding) {
                scrollView.setVisibleOrGone(!error)
                flCancel.setVisibleOrGone(!error)
                flDone.setVisibleOrGone(!error)
                layoutError.root.setVisibleOrGone(error)
                // The retry handler is attached only while an error is shown. Retry asks the view
                // model to load the form again.
                if (error) {
                    layoutError.retryButton.setOnDebouncedClickListener {
                        viewModel.reloadGemstoneForm()
                    }
                }
            }
        }
        // EventObserver delivers each validation result once. The branches are checked in order,
        // so a missing type with the alert flag wins over a bad stone count. If both error flags
        // are set but the alert flag is not, the stone-count branch runs instead. The activity
        // finishes only when neither earlier branch applies and showGemSelected is true.
        viewModel.selection.observe(this, EventObserver { result ->
            with(binding) {
                tvGemstoneTypeError.setVisibleOrGone(result.showGemTypeIsRequired)
                tvStonesNumberError.setVisibleOrGone(result.showStonesNumberInvalidRange)

                if (result.showGemTypeIsRequired && result.showRequiredFieldsAlert) {
                    WarningDialogFragment.newInstance(getString(R.string.please_fill_in_all_required_fields))
                        .show(supportFragmentManager, "")
                    scrollView.scrollTo(0, 0)
                } else if (result.showStonesNumberInvalidRange) {
                    scrollView.scrollTo(0, tvStonesNumberError.y.toInt())
                } else if (result.showGemSelected) {
                    // The caller receives the same `gem` instance that the listeners have been
                    // editing.
                    setResult(RESULT_OK, Intent().putExtra(GEM_RESULT_EXTRA, gem))
                    finish()
                }
            }
        })
        val networkStatusLiveData = NetworkStatusLiveData(this)
        networkStatusLiveData.observe(this) {
            // Every change in network status is passed on to the view model.
            viewModel.onResumed(it)
        }
    }

    override fun onPause() {
        // The soft keyboard is hidden before the activity leaves the foreground.
        KeyboardUtils.hideSoftInput(this, window.decorView)
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so that createViewModel can read it back after recreation. putSerializable
        // requires GemDetails to be Serializable.
        outState.putSerializable(GEM_SAVED_EXTRA, gem)
        super.onSaveInstanceState(outState)
    }

    override fun onItemSelected(requestCode: Int, selectedItem: String) {
        // Only the gemstone-type request code is handled. Any other code is ignored.
        when (requestCode) {
            REQUEST_SELECT_GEMSTONE_TYPE -> {
                binding.etGemstoneType.setText(selectedItem)
                gem.gemType = selectedItem
                // When the options have not loaded yet, the value is null and the lot-number field
                // keeps its current state.
                viewModel.gemstoneForm.value?.let {
                    // The lot-number field is usable only for types listed in
                    // diamondGemstoneTypes. For any other type its text is also cleared.
                    val isIn = it.diamondGemstoneTypes.contains(selectedItem)
                    binding.etZenvoZoLotNumber.setEnabledAndAlpha(isIn)
                    if (!isIn) binding.etZenvoZoLotNumber.text?.clear()
                    binding.etGemstoneType.requestFocus()
                }
                viewModel.clearGemSelection(gem)
            }
        }
    }

    private fun bindForm(filterOptions: DiamondFilterOptions) {
        with(binding) {
            // A null type shows as empty text.
            etGemstoneType.setText(gem.gemType ?: "")
            etZenvoZoLotNumber.setEnabledAndAlpha(
                filterOptions.diamondGemstoneTypes.contains(gem.gemType)
            )
            viewShapeSelect.selectedItem = gem.gemShape
            etCaratWeight.setText(gem.gemCaratWeight.toStringOrEmpty())
            viewLabSelect.selectedItem = gem.gemLab
            etLabNumber.setText(gem.gemLabNumber ?: "")
            // Set before selectedItem below so the initial selection also enables or disables the
            // treatment list; a change to the right side drops all chosen treatments.
            toggleIsTreatmentEnabled.onSelectItemChangedListener = { item, _ ->
                if (item == TextToggleView.ToggleItem.RIGHT) {
                    viewTreatmentSelect.setSelectedItems(arrayListOf())
                    gem.treatmentGems.clear()
                }
                viewTreatmentSelect.setEnabledAndAlpha(item == TextToggleView.ToggleItem.LEFT)
            }
            // LEFT when `gem` already has treatments, otherwise RIGHT. Through the listener above,
            // RIGHT also disables the treatment list.
            toggleIsTreatmentEnabled.setSelectedItem(if (gem.treatmentGems.isNotEmpty()) {
                TextToggleView.ToggleItem.LEFT
            } else {
                TextToggleView.ToggleItem.RIGHT
            })
            // The selection is restored before the listener below is attached, so a callback fired
            // by this restore cannot write into gem.treatmentGems.
            viewTreatmentSelect.setSelectedItems(gem.treatmentGems)
            viewTreatmentSelect.onSelectUnSelectListener = { _, item, isSelected ->
                if (isSelected) {
                    gem.treatmentGems.add(item)
                } else {
                    gem.treatmentGems.remove(item)
                }
            }
            etStonesNumber.setText(gem.gemQuantity.toStringOrEmpty())
            etZenvoZoLotNumber.setText(gem.zenvoZoDiamondId.toStringOrEmpty())
            // Shape and lab are single choices. Deselecting one sets the field back to null.
            binding.viewShapeSelect.onSelectUnSelectListener = { _, item, isSelected ->
                gem.gemShape = if (isSelected) item else null
            }
            etCaratWeight.addTextChangedListener(TextChangedWatcher {
                // The carat weight follows the text on each change, as parsed by
                // NumberUtils.parseDouble.
                gem.gemCaratWeight = NumberUtils.parseDouble(it)
            })
            viewLabSelect.onSelectUnSelectListener = { _, item, isSelected ->
                gem.gemLab = if (isSelected) item else null
            }
            etLabNumber.addTextChangedListener(TextChangedWatcher {
                gem.gemLabNumber = it
            })
            etStonesNumber.addTextChangedListener(TextChangedWatcher {
                gem.gemQuantity = NumberUtils.parseInteger(it)
                // Example: with stonesNumberRange 1..100, the text "150" gives 150, which is out
                // of range, so the error shows. When parsing yields null, the error stays hidden.
                val isOut = gem.gemQuantity?.let { value ->
                    value !in filterOptions.stonesNumberRange
                } ?: false
                tvStonesNumberError.setVisibleOrGone(isOut)
            })
            etZenvoZoLotNumber.addTextChangedListener(
                TextChangedWatcher {
                    gem.zenvoZoDiamondId = NumberUtils.parseInteger(it)
                }
            )
            // Back and Cancel finish without calling setResult, so the caller gets RESULT_CANCELED
            // and no gem.
            ivBack.setOnDebouncedClickListener {
                finish()
            }
            flCancel.setOnDebouncedClickListener {
                finish()
            }
            flDone.setOnDebouncedClickListener {
                // Done does not finish by itself. requireFields checks `gem`, and its answer
                // returns through the selection observer.
                viewModel.requireFields(gem)
            }
        }
    }
}
