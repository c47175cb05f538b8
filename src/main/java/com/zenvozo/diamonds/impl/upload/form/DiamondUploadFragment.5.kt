package com.zenvozo.diamonds.impl.upload.form

import adapter.BaseViewHolder
import adapter.SimpleListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CompoundButton
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.MultiSelectVerticalView
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.NumberHelper
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.impl.R
import databinding.ItemDiamondUploadAdditionalBinding
import extensions.bindMultiSelectListener
import extensions.setEnabledAndAlpha
import extensions.setVisibleOrGone

class DiamondUploadFragment : BaseViewModelFragment<DiamondUploadViewModel>() {

    companion object {
        /**
         * Bit flag in dirtyFlags; while set, the next bind of AdditionalItemViewHolder rebuilds
         * every view from formData even though the holder is already bound.
         */
        private const val DIRTY_ATTACHMENT_INFO = 0x100
    }

    private var dirtyFlags = 0
    private var scrollPosition = 0
    private var isSubmitted = false
    private lateinit var adapter: SimpleListAdapter<Unit>
    private var existingDiamond: DiamondItem? = null
    private var editMode = false
    private var requestKey: String? = null
    private var fileName: String? = null
    private var formData = DiamondItem()

    class PlaceholderItem : ListItem() {

        // All PlaceholderItem instances compare equal, so list diffing treats any two placeholders
        // as the same item.
        override fun equals(other: Any?) = other is PlaceholderItem
    }

    inner class AdditionalItemViewHolder(layoutInflater: LayoutInflater, parent: ViewGroup) :
        BaseViewHolder<Unit>(layoutInflater, parent, R.layout.item_diamond_upload_additional) {

        private val binding = ItemDiamondUploadAdditionalBinding.bind(itemView)
        private var isBound: Boolean = false

        override fun bind(item: Unit) {
            // Bind on the first pass, and again whenever the attachment info was marked dirty
            if (!isBound || (dirtyFlags and DIRTY_ATTACHMENT_INFO) == DIRTY_ATTACHMENT_INFO) {
                val values = viewModel.values.value
                if (values != null) {
                    with(binding) {
                        switchNoBgm.setOnCheckedChangeListener(onMatchedPairListener)

                        viewShadeSelect.setItems(values.shades)
                        viewShadeSelect.onSelectUnSelectListener = shadeSelectListener

                        viewMilkySelect.setItems(values.milkies)
                        viewMilkySelect.onSelectUnSelectListener = milkySelectListener

                        viewEyeCleanSelect.setItems(values.eyeCleans)
                        viewEyeCleanSelect.onSelectUnSelectListener = { _, item, isSelected ->
                            formData.eyeClean = if (isSelected) item else null
                        }

                        viewOpenInclusionsSelect.bindMultiSelectListener {
                            showOpenInclusionsDialog(values)
                        }

                        viewWhiteInclusionsSelect.bindMultiSelectListener {
                            showWhiteInclusionsDialog(values)
                        }
                        viewBlackInclusionsSelect.bindMultiSelectListener {
                            showBlackInclusionsDialog(values)
                        }

                        // Turning matched pair off resets the dependent fields: separable goes
                        // back to true and the pair stock number is cleared, so no stale pairing
                        // data is submitted.
                        switchMatchedPair.setOnCheckedChangeListener { _, isChecked ->
                            etMatchedPairStockNumber.setEnabledState(isChecked)
                            switchIsPairSeparable.setEnabledAndAlpha(isChecked)
                            formData.isMatchedPair = isChecked
                            if (!isChecked) {
                                switchIsPairSeparable.isChecked = true
                                etMatchedPairStockNumber.setText("")
                                formData.isMatchedPairSeparable = true
                            }
                        }
                        switchIsPairSeparable.setOnCheckedChangeListener { _, isChecked ->
                            formData.isMatchedPairSeparable = isChecked
                        }
                        etMatchedPairStockNumber.reattachTextWatcher(onMatchingStockNumberChanged)

                        switchDownload.setOnCheckedChangeListener { _, isChecked ->
                            formData.allowRapLinkFeed = if (isChecked) 1 else 0
                        }

                        val showInfo = viewModel.tradeShow.value
                        // The trade-show selector is shown only when a show name exists. Otherwise
                        // the list is emptied and the "no available trade shows" text is shown
                        // instead.
                        val showName = showInfo?.showName != null
                        if (showName) {
                            viewTradeShowSelect.setItems(mutableListOf(showInfo?.showName.orEmpty()))
                            viewTradeShowSelect.onSelectUnSelectListener = { _, item, isSelected ->
                                formData.tradeShow = if (isSelected) item else null
                            }
                        } else {
                            viewTradeShowSelect.setItems(mutableListOf())
                        }
                        viewTradeShowSelect.setVisibleOrGone(showName)
                        tvThereIsNoAvailableTradeShows.setVisibleOrGone(!showName)

                        viewModel.values.value?.let {
                            viewBrandSelect.setItems(it.brands)
                            viewBrandSelect.onSelectUnSelectListener = { _, item, isSelected ->
                                formData.brand = if (isSelected) item else null
                            }
                        }

                        etSupplierComment.reattachTextWatcher(onMemberCommentChanged)

                        // Turning parcel off clears the count text, which reaches
                        // onParcelCountChanged. Validation then runs again, so a "required" error
                        // left from parcel mode is removed.
                        switchParcel.setOnCheckedChangeListener { _, isChecked ->
                            etNumberOfDiamonds.setEnabledState(isChecked)
                            if (!isChecked) {
                                etNumberOfDiamonds.setText("")
                            }
                            tvNumberOfDiamondsHint.setEnabledAndAlpha(isChecked)
                            formData.isParcel = isChecked
                            validateParcelCount()
                        }
                        etNumberOfDiamonds.reattachTextWatcher(onParcelCountChanged)

                        with(etTracrIdNumber) {
                            reattachTextWatcher(onTracrIdChanged)
                            applyLengthFilter()
                        }

                        with(formData) {
                            // Read from the select views before their selectedItem is restored
                            // from formData below. The switch therefore reflects what the views
                            // held before this bind. The listener for switchNoBgm is attached at
                            // this point, so this assignment can also fire it and overwrite
                            // formData.shade and formData.milky.
                            switchNoBgm.isChecked =
                                viewShadeSelect.selectedItem == "None" && viewMilkySelect.selectedItem == "None"
                            // Assigning selectedItem runs with shadeSelectListener attached, so it
                            // can write back into formData.shade and re-sync switchNoBgm.
                            viewShadeSelect.selectedItem = shade
                            // After submission, the "no BGM" switch and the shade selector are
                            // locked whenever the existing diamond already has a shade, so a
                            // stored shade cannot be edited.
                            if (isSubmitted) {
                                switchNoBgm.setEnabledAndAlpha(
                                    existingDiamond?.shade.isNullOrEmpty()
                                )
                                viewShadeSelect.setEnabledAndAlpha(
                                    existingDiamond?.shade.isNullOrEmpty()
                                )
                            }
                            viewMilkySelect.selectedItem = milky
                            viewEyeCleanSelect.selectedItem = eyeClean
                            with(inclusions) {
                                viewOpenInclusionsSelect.setItemsInternal(
                                    listOpenTitle,
                                    MultiSelectVerticalView.toStringFunction
                                ) { selected -> listOpenTitle = selected }
                                viewWhiteInclusionsSelect.setItemsInternal(
                                    whiteTitle,
                                    MultiSelectVerticalView.toStringFunction
                                ) { selected -> whiteTitle = selected }
                                viewBlackInclusionsSelect.setItemsInternal(
                                    listBlackTitle,
                                    MultiSelectVerticalView.toStringFunction
                                ) { selected -> listBlackTitle = selected }
                            }
                            // Runs with the switchMatchedPair listener attached. If this unchecks
                            // the switch, the listener clears the pair stock number and forces
                            // separable to true. The next two lines then restore both values from
                            // formData.
                            switchMatchedPair.isChecked = isMatchedPair
                            etMatchedPairStockNumber.setText(matchingVendorStockNumber.orEmpty())
                            switchIsPairSeparable.isChecked = isMatchedPairSeparable
                            etMatchedPairStockNumber.setEnabledState(isMatchedPair)
                            switchIsPairSeparable.setEnabledAndAlpha(isMatchedPair)
                            switchDownload.isChecked = allowRapLinkFeed == 1
                            viewTradeShowSelect.selectedItem = tradeShow
                            viewBrandSelect.selectedItem = brand
                            etSupplierComment.setText(formData.memberComment.orEmpty())
                            switchParcel.isChecked = isParcel
                            // A null parcelCount shows as an empty field, provided formatInteger
                            // returns null for null input.
                            etNumberOfDiamonds.setText(
                                NumberHelper.formatInteger(parcelCount).orEmpty()
                            )
                            etNumberOfDiamonds.setEnabledState(isParcel)
                            tvNumberOfDiamondsHint.setEnabledAndAlpha(isParcel)
                        }
                        // Unit is returned explicitly so that the with(binding) block evaluates to
                        // Unit.
                        Unit
                    }
                }
                // The dirty bit is cleared even when viewModel.values is still null, so a bind
                // that finds no values skips the refresh. Views then stay empty until the flag is
                // set again.
                dirtyFlags = dirtyFlags and DIRTY_ATTACHMENT_INFO.inv()
            }
            // Set after the branch, so once the holder is bound, later binds skip all setup unless
            // the dirty bit is set.
            isBound = true
        }

        /**
         * A missing count is an error only in parcel mode. Any count below 1 is an error whether
         * or not parcel mode is on. For example, parcel on with an empty field shows "count is
         * required", and a count of 0 shows "must be greater than zero".
         */
        private fun validateParcelCount() = with(binding) {
            when {
                formData.isParcel && formData.parcelCount == null -> {
                    tvNumberOfDiamondsError.setVisibleOrGone(true)
                    tvNumberOfDiamondsError.text = getString(R.string.count_is_required)
                }
                formData.parcelCount != null && formData.parcelCount!! < 1 -> {
                    tvNumberOfDiamondsError.setVisibleOrGone(true)
                    tvNumberOfDiamondsError.text = getString(R.string.must_be_greater_than_zero)
                }
                else -> tvNumberOfDiamondsError.setVisibleOrGone(false)
            }
        }

        private fun onParcelCountChanged(text: String) {
            // Unparseable text is stored as the result of parseInteger, so formData.parcelCount
            // follows the field on every edit.
            formData.parcelCount = NumberHelper.parseInteger(text)
            validateParcelCount()
        }

        private fun onMatchingStockNumberChanged(text: String) {
            formData.matchingVendorStockNumber = text
        }

        private fun onMemberCommentChanged(text: String) {
            formData.memberComment = text
        }

        private fun onTracrIdChanged(text: String) {
            formData.tracrId = text
        }

        /**
         * Each watcher is created once per holder. reattachTextWatcher receives the same instance
         * on every bind, so repeated binds never register a second watcher.
         */
        private val onParcelCountChanged = TextChangedWatcher(::onParcelCountChanged)
        private val onMemberCommentChanged = TextChangedWatcher(::onMemberCommentChanged)
        private val onTracrIdChanged = TextChangedWatcher(::onTracrIdChanged)
        private val onMatchingStockNumberChanged = TextChangedWatcher(::onMatchingStockNumberChanged)

        /**
         * Each select listener is detached while selectedItem and formData are set, then
         * reattached. Without this, shadeSelectListener and milkySelectListener would re-sync
         * switchNoBgm during the change. A partial change would then flip the switch back.
         */
        private val onMatchedPairListener = CompoundButton
            .OnCheckedChangeListener { _, isChecked ->
                // checked: shade and milky are set to "None"
                // unchecked: shade and milky are cleared
                if (isChecked) {
                    binding.viewShadeSelect.onSelectUnSelectListener = null
                    binding.viewShadeSelect.selectedItem = "None"
                    formData.shade = "None"
                    binding.viewShadeSelect.onSelectUnSelectListener = shadeSelectListener
                    binding.viewMilkySelect.onSelectUnSelectListener = null
                    binding.viewMilkySelect.selectedItem = "None"
                    formData.milky = "None"
                    binding.viewMilkySelect.onSelectUnSelectListener = milkySelectListener
                } else {
                    binding.viewShadeSelect.onSelectUnSelectListener = null
                    binding.viewShadeSelect.selectedItem = null
                    formData.shade = null
                    binding.viewShadeSelect.onSelectUnSelectListener = shadeSelectListener
                    binding.viewMilkySelect.onSelectUnSelectListener = null
                    binding.viewMilkySelect.selectedItem = null
                    formData.milky = null
                    binding.viewMilkySelect.onSelectUnSelectListener = milkySelectListener
                }
            }

        /**
         * The switch listener is removed while switchNoBgm is synced. Otherwise setting isChecked
         * would run onMatchedPairListener, which overwrites or clears both shade and milky.
         * Picking one value would then wipe the other. The switch is on only when both shade and
         * milky are "None".
         */
        private val shadeSelectListener: (Int, String, Boolean) -> Unit = { _, item, isSelected ->
            formData.shade = if (isSelected) item else null
            binding.switchNoBgm.setOnCheckedChangeListener(null)
            binding.switchNoBgm.isChecked = formData.shade == "None" && formData.milky == "None"
            binding.switchNoBgm.setOnCheckedChangeListener(onMatchedPairListener)
        }

        /**
         * This mirrors shadeSelectListener for milky, with the same detach-then-sync order on
         * switchNoBgm.
         */
        private val milkySelectListener: (Int, String, Boolean) -> Unit = { _, item, isSelected ->
            formData.milky = if (isSelected) item else null
            binding.switchNoBgm.setOnCheckedChangeListener(null)
            binding.switchNoBgm.isChecked = formData.shade == "None" && formData.milky == "None"
            binding.switchNoBgm.setOnCheckedChangeListener(onMatchedPairListener)
        }
    }
}
