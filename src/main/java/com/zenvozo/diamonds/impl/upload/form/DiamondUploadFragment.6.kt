package com.zenvozo.diamonds.impl.upload.form

import adapter.BaseViewHolder
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.diamonds.binding.DiamondAttributesBinding
import app.diamonds.binding.DiamondGeneralInfoBinding
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.SingleSelectView
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.base.presentation.widget.TextToggleView
import com.zenvozo.core.utils.NumberUtils
import com.zenvozo.diamonds.api.data.models.DiamondFilters
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.impl.R
import java.io.File
import ui.text2.CommaTextWatcher
import ui.appendRequiredAsterisk
import ui.applyFontSpan
import ui.setEnabledAndAlpha
import ui.setVisibleOrGone

class DiamondUploadFragment : BaseViewModelFragment<DiamondUploadViewModel>() {

    private var flags = 0
    private var columnCount = 5
    private var dirtyFlags = 0
    private lateinit var requestKey: String
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    private open class ListItem

    /**
     * All empty items are equal to each other, so list diffing treats any two as the same entry;
     * hashCode is left as identity.
     */
    private class EmptyListItem : ListItem() {
        override fun equals(other: Any?): Boolean {
            return other is EmptyListItem
        }
    }

    private inner class BasicInfoViewHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
    ) : BaseViewHolder<Unit>(layoutInflater, parent, R.layout.item_diamond_upload_basic_info) {

        private var bound = false
        private val binding = DiamondAttributesBinding.bind(itemView)

        private val sizeInput = TextChangedWatcher {
            formData.size = NumberUtils.parseDouble(it)
            updateSizeError()
            needsRefresh = true
            refreshForm()
        }

        override fun bind(item: Unit) {
            // Rebind on first bind or when the form flag (0x10) is set
            if (!bound || (dirtyFlags and 0x10) == 0x10) {
                // When no filter values are loaded, none of the selectors, listeners or title
                // texts are set up on this pass.
                val colorLabels: DiamondFilters? = viewModel.getValues().value
                colorLabels?.let { labels ->
                    binding.shapeSelect.apply {
                        setShapes(labels.shapes)
                        scrollToPosition(labels.shapes.indexOf(formData.shape))
                        setSelectedItem(formData.shape)
                        setOnSelectUnSelectListener(
                            ShapeListener(binding)
                        )
                    }

                    binding.sizeInput.apply {
                        // Runs only on first bind or when 0x10 is set, so the same watcher
                        // instance is re-added on each forced rebind.
                        addTextChangedWatcher(sizeInput)

                        setOnFocusChangeListener { _, hasFocus ->
                            if (!hasFocus)
                                updateSizeError()
                        }
                    }

                    binding.whiteColorSelect.apply {
                        setItems(labels.colors)

                        scrollToPosition(labels.colors.indexOf(formData.color))

                        setOnSelectUnSelectListener(ColorListener(binding))
                    }

                    binding.fancyColorIntensitySelect.apply {
                        setItems(labels.fancyColorsIntensities)

                        scrollToPosition(
                            labels.fancyColorsIntensities.indexOf(formData.fancyColor.intensity)
                        )

                        setOnSelectUnSelectListener(
                            FancyColorIntensityListener()
                        )
                    }

                    binding.fancyColorOvertoneSelect.setItems(labels.fancyColorsOvertones)

                    // Scroll to the first selected overtone, if any
                    binding.fancyColorOvertoneSelect.scrollToPosition(
                        labels.fancyColorsOvertones.indexOf(
                            if (!formData.fancyColor.overtones.isNullOrEmpty()) {
                                formData.fancyColor.overtones?.first()
                            } else {
                                ""
                            }
                        )
                    )

                    binding.fancyColorOvertoneSelect.setOnSelectUnSelectListener(
                        OvertoneSelectionHandler()
                    )

                    binding.fancyColor1Select.apply {
                        setItems(labels.fancyColors)

                        scrollToPosition(labels.fancyColors.indexOf(formData.fancyColor.color1))

                        setOnSelectUnSelectListener(
                            Color1SelectionHandler(binding)
                        )
                    }

                    binding.fancyColor2Select.apply {
                        setItems(labels.fancyColors)

                        scrollToPosition(labels.fancyColors.indexOf(formData.fancyColor.color2))

                        setOnSelectUnSelectListener(
                            Color2SelectionHandler()
                        )
                    }

                    binding.claritySelect.apply {
                        setItems(labels.clarities)

                        scrollToPosition(labels.clarities.indexOf(formData.clarity))

                        setOnSelectUnSelectListener(
                            ClaritySelectionHandler(this@BasicInfoViewHolder)
                        )
                    }

                    binding.cutSelect.apply {
                        setItems(labels.cuts)

                        setOnSelectUnSelectListener(
                            CutSelectionHandler()
                        )
                    }

                    binding.polishSelect.apply {
                        setItems(labels.polishes)

                        setOnSelectUnSelectListener(
                            PolishListener()
                        )
                    }

                    binding.symmetrySelect.apply {
                        setItems(labels.symmetries)

                        setOnSelectUnSelectListener(
                            SymmetryListener()
                        )
                    }

                    binding.fluorescenceIntensitySelect.apply {
                        setItems(labels.fluorescenceIntensities)

                        setOnSelectUnSelectListener(
                            FluorescenceIntensityListener()
                        )
                    }

                    binding.fluorescenceColorsSelect.apply {
                        setItems(labels.fluorescenceColors)

                        setOnSelectUnSelectListener(
                            FluorescenceColorListener()
                        )
                    }

                    binding.shapeTitleText.apply {
                        appendRequiredAsterisk(this)
                    }

                    binding.sizeTitleText.apply {
                        text = getString(R.string.size_ct_in_brackets).let {
                            applyFontSpan(
                                context,
                                it,
                                getString(R.string.size).length,
                                it.length,
                                R.font.montserrat_regular
                            )
                        }

                        appendRequiredAsterisk(this)
                    }

                    binding.colorTitleText.apply {
                        appendRequiredAsterisk(this)
                    }

                    binding.clarityTitleText.apply {
                        appendRequiredAsterisk(this)
                    }

                    val diamond = formData

                    // An empty string is shown when the formatter yields null or empty, so a
                    // missing size clears the field instead of showing text.
                    val sizeText = with(NumberUtils.formatUpToTwoDecimals(diamond.size)) {
                        (if (this.isNullOrEmpty()) "" else this)
                    }

                    // Text is only replaced when it differs, so the size watcher does not fire on
                    // every rebind and the cursor stays put while typing.
                    if (binding.sizeInput.getText().toString() != sizeText) {
                        binding.sizeInput.setText(sizeText)
                    }

                    // Only an explicit true selects fancy mode; null and false both fall through
                    // to the white color branch.
                    if (diamond.fancyColor.isFancyColor == true) {
                        binding.colorTypeToggle.setSelectedItem(TextToggleView.ToggleItem.RIGHT)

                        binding.fancyColorIntensitySelect.setSelectedItem(diamond.fancyColor.intensity)
                        binding.fancyColorOvertoneSelect.setSelectedItems(diamond.fancyColor.overtones)
                        binding.fancyColor1Select.setSelectedItem(diamond.fancyColor.color1)
                        binding.fancyColor2Select.setSelectedItem(diamond.fancyColor.color2)
                    } else {
                        if (diamond.color != null) {
                            binding.colorTypeToggle.setSelectedItem(TextToggleView.ToggleItem.LEFT)
                            binding.whiteColorSelect.setSelectedItem(diamond.color)
                        } else {
                            // With neither a white color nor fancy mode, every color selector is
                            // cleared so stale selections from an earlier bind do not remain.
                            binding.colorTypeToggle.setSelectedItem(TextToggleView.ToggleItem.LEFT)
                            binding.whiteColorSelect.setSelectedItem(null)
                            binding.fancyColorIntensitySelect.setSelectedItem(null)
                            binding.fancyColorOvertoneSelect.setSelectedItems(null)
                            binding.fancyColor1Select.setSelectedItem(null)
                            binding.fancyColor2Select.setSelectedItem(null)
                        }
                    }

                    binding.claritySelect.setSelectedItem(diamond.clarity)

                    // Errors are shown only after the user has changed something; before that all
                    // four required-field errors stay hidden.
                    if (needsRefresh) {
                        updateSizeError()

                        binding.shapeErrorText.setVisibleOrGone(diamond.shape.isNullOrEmpty())

                        updateClarityError()

                        // Color counts as missing only when both the white color and the first
                        // fancy color are null or empty.
                        binding.colorErrorText.setVisibleOrGone(
                            (diamond.color.isNullOrEmpty() && diamond.fancyColor.color1.isNullOrEmpty()).let {
                                it
                            })
                    } else {
                        binding.sizeErrorText.setVisibleOrGone(false)
                        binding.shapeErrorText.setVisibleOrGone(false)
                        binding.clarityErrorText.setVisibleOrGone(false)
                        binding.colorErrorText.setVisibleOrGone(false)
                    }

                    binding.colorTypeToggle.setOnSelectItemChangedListener(
                        ColorToggleListener(
                            binding,
                            this@BasicInfoViewHolder
                        )
                    )

                    // The second fancy color is only selectable once a first fancy color exists;
                    // an empty string still counts as present here.
                    binding.fancyColor2Select.setEnabledAndAlpha(formData.fancyColor.color1 != null)

                    binding.cutSelect.setSelectedItem(diamond.cut)

                    binding.polishSelect.setSelectedItem(diamond.polish)

                    binding.symmetrySelect.setSelectedItem(diamond.symmetry)

                    val fluorescence = diamond.fluorescence

                    binding.fluorescenceIntensitySelect.setSelectedItem(fluorescence.intensity)

                    binding.fluorescenceColorsSelect.setSelectedItem(fluorescence.color)

                    // Re-validate clarity once when flag 0x1000 is set, then clear it
                    if ((dirtyFlags and 0x1000) == 0x1000) {
                        updateClarityError()
                        dirtyFlags = dirtyFlags and 0x1000.inv()
                    }
                }

                // Bit 0x10 is cleared even when no filter values are loaded yet, so a rebind
                // requested before the values arrive is dropped until the flag is set again or the
                // holder is recreated.
                dirtyFlags = dirtyFlags and 0x10.inv()
            }
            // Set after the first pass whether or not labels were present, so later binds skip
            // everything unless dirtyFlags has 0x10 set.
            bound = true
        }

        /**
         * The GIA plus SI3 rule wins over the required-clarity check; for example lab "GIA" with
         * clarity "SI3" always shows that message and returns early.
         */
        fun updateClarityError() = binding.run {
            val isGiaAndSi3 =
                formData.lab.lab == "GIA" && formData.clarity == "SI3"
            if (isGiaAndSi3) {
                clarityErrorText.text =
                    getString(R.string.diamond_with_gia_cannot_have_clarity_of_si3)
                clarityErrorText.setVisibleOrGone(true)
                return@run
            }

            // Clarity is reported as required only in fancy mode; in white mode the error is
            // always hidden unless the GIA rule applies.
            if (isFancyColor) {
                clarityErrorText.text = getString(R.string.clarity_is_required)
                clarityErrorText.setVisibleOrGone(formData.clarity.isNullOrEmpty())
            } else {
                clarityErrorText.setVisibleOrGone(false)
            }
        }

        /**
         * Size must lie in 0.01 to 200 inclusive; null shows the required message, and 0.005 or
         * 250 show the range message.
         */
        fun updateSizeError() = formData.size.let { size ->
            if (size == null) {
                binding.sizeErrorText.text = getString(R.string.size_is_required)
                binding.sizeErrorText.setVisibleOrGone(true)
            } else {
                // The bound comes from a Float literal widened to Double, so it is slightly above
                // 0.01; an entry of exactly 0.01 falls outside the range and shows the error.
                if (size !in 0.01f.toDouble()..200.0) {
                    binding.sizeErrorText.text =
                        getString(R.string.must_be_between_0_dot_01_and_200)
                    binding.sizeErrorText.setVisibleOrGone(true)
                } else {
                    binding.sizeErrorText.setVisibleOrGone(false)
                }
            }
        }
    }

    private inner class ShapeListener(
        private val binding: DiamondAttributesBinding
    ) : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.shape = item
            needsRefresh = true
            refreshForm()
            binding.shapeErrorText.visibility = View.GONE
        }

        override fun onDataLoaded(items: List<String>) {
        }

        override fun onItemUnselected(item: String) {
        }
    }

    private inner class ColorListener(
        private val binding: DiamondAttributesBinding
    ) : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.color = item
            needsRefresh = true
            refreshForm()
            binding.colorErrorText.visibility = View.GONE
        }

        override fun onDataLoaded(items: List<String>) {
        }

        override fun onItemUnselected(item: String) {
        }
    }

    private inner class FancyColorIntensityListener : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.fancyColor = formData.fancyColor.copy(
                intensity = item
            )
        }

        override fun onDataLoaded(items: List<String>) {

        }

        override fun onItemUnselected(item: String) {
        }
    }

    private inner class OvertoneSelectionHandler : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            // Overtones act as a multi-select list: each selection appends, so selecting the same
            // value twice stores it twice.
            val overtones = formData.fancyColor.overtones ?: emptyList()

            formData.fancyColor = formData.fancyColor.copy(
                overtones = overtones + item
            )

            refreshForm()
        }

        override fun onDataLoaded(items: List<String>) {
        }

        /**
         * Removes every copy of the item; a null overtone list stays null.
         */
        override fun onItemUnselected(item: String) {
            formData.fancyColor = formData.fancyColor.copy(
                overtones = formData.fancyColor.overtones?.filterNot { it == item }
            )

            refreshForm()
        }
    }

    private inner class Color1SelectionHandler(
        private val binding: DiamondAttributesBinding
    ) : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.fancyColor = formData.fancyColor.copy(
                color1 = item
            )

            refreshForm()

            // color1 was just set to the selected item, so this branch disables the second color
            // only when an empty item is selected.
            if (formData.fancyColor.color1.isNullOrEmpty()) {
                binding.fancyColor2Select.setEnabledAndAlpha(false)
            } else {
                binding.fancyColor2Select.setEnabledAndAlpha(true)
            }

            binding.colorErrorText.visibility = View.GONE
        }

        override fun onDataLoaded(items: List<String>) {
        }

        /**
         * Clearing the first fancy color also clears the second color, intensity and overtones,
         * since they only make sense with a first color.
         */
        override fun onItemUnselected(item: String) {
            formData.fancyColor = formData.fancyColor.copy(
                color1 = "",
                color2 = "",
                intensity = "",
                overtones = emptyList()
            )

            refreshForm()
        }
    }

    private inner class Color2SelectionHandler : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.fancyColor = formData.fancyColor.copy(
                color2 = item
            )

            refreshForm()
        }

        override fun onDataLoaded(items: List<String>) {
        }

        override fun onItemUnselected(item: String) {
        }
    }

    private inner class ClaritySelectionHandler(
        private val viewHolder: BasicInfoViewHolder
    ) : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.clarity = item

            needsRefresh = true

            refreshForm()

            viewHolder.updateClarityError()
        }

        override fun onDataLoaded(items: List<String>) {
        }

        override fun onItemUnselected(item: String) {
        }
    }

    private inner class CutSelectionHandler : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.cut = item
            refreshForm()
        }

        override fun onDataLoaded(items: List<String>) {

        }

        override fun onItemUnselected(item: String) {

        }
    }

    private inner class PolishListener : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.polish = item
            refreshForm()
        }

        override fun onDataLoaded(items: List<String>) {

        }

        override fun onItemUnselected(item: String) {

        }
    }

    private inner class SymmetryListener : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.symmetry = item
            refreshForm()
        }

        override fun onDataLoaded(items: List<String>) {

        }

        override fun onItemUnselected(item: String) {
        }
    }

    private inner class FluorescenceIntensityListener : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.fluorescence = formData.fluorescence.copy(intensity = item)

            refreshForm()
        }

        override fun onDataLoaded(items: List<String>) {

        }

        /**
         * Unselecting intensity also clears the fluorescence color, which is not cleared by its
         * own unselect.
         */
        override fun onItemUnselected(item: String) {
            formData.fluorescence = formData.fluorescence.copy(
                intensity = "",
                color = ""
            )

            refreshForm()
        }
    }

    private inner class FluorescenceColorListener : SingleSelectView.SelectUnSelectListener {
        override fun onItemSelected(item: String) {
            formData.fluorescence = formData.fluorescence.copy(color = item)

            refreshForm()
        }

        override fun onDataLoaded(items: List<String>) {
        }

        override fun onItemUnselected(item: String) {
        }
    }

    private inner class ColorToggleListener(
        private val binding: DiamondAttributesBinding,
        private val viewHolder: BasicInfoViewHolder
    ) : TextToggleView.OnSelectItemChangedListener {
        /**
         * Switching color type clears clarity in both directions and wipes the other mode's
         * values, so validation is re-run after the form refresh.
         */
        override fun onChanged(newItem: TextToggleView.ToggleItem) {
            needsRefresh = true

            when (newItem) {
                TextToggleView.ToggleItem.LEFT -> {
                    // Returning to white mode resets intensity to null, while unselecting color1
                    // elsewhere sets it to an empty string.
                    formData.fancyColor = formData.fancyColor.copy(
                        overtones = emptyList(),
                        color1 = "",
                        color2 = "",
                        intensity = null,
                        isFancyColor = false,
                    )

                    formData.clarity = ""

                    binding.fancyColorIntensitySelect.setSelectedItem(null)

                    binding.fancyColorOvertoneSelect.setSelectedItems(null)

                    binding.fancyColor1Select.setSelectedItem(null)

                    binding.fancyColor2Select.setSelectedItem(null)
                }

                TextToggleView.ToggleItem.RIGHT -> {
                    formData.color = ""

                    formData.clarity = ""
                    formData.fancyColor =
                        formData.fancyColor.copy(isFancyColor = true)

                    binding.whiteColorSelect.setSelectedItem(null)
                }
            }

            refreshForm()
            viewHolder.updateClarityError()
        }
    }

    private inner class ActionHolder(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        layoutRes: Int
    ) : BaseViewHolder<Unit>(layoutInflater, parent, layoutRes) {
        private var bound = false
        lateinit var binding: DiamondGeneralInfoBinding
        lateinit var inputWatcher: CommaTextWatcher
        lateinit var askingPriceField: TextChangedWatcher
        lateinit var cashPricePerCaratWatcher: CommaTextWatcher
        lateinit var cashListDiscountWatcher: TextChangedWatcher
        lateinit var cashPriceField: TextChangedWatcher
        lateinit var stateWatcher: TextChangedWatcher
        lateinit var cityWatcher: TextChangedWatcher
        lateinit var discountField: TextChangedWatcher

        override fun bind(item: Unit) {

        }
    }

    companion object {
        /**
         * The GIA flag is written only when a diamond is passed; the request key is always stored.
         */
        fun newInstance(
            diamondRequest: DiamondItem? = null,
            requestKey: String
        ) = DiamondUploadFragment().apply {
            arguments = Bundle().apply {
                diamondRequest?.let {
                    putSerializable("DIAMOND_REQUEST", it)
                    putBoolean("IS_LOADED_FROM_GIA", true)
                }
                putString("request_key_bundle_key", requestKey)
            }
        }

        /**
         * Equality compares file names only, so a local and a captured photo with the same name
         * are equal, and two items with null files are equal too; hashCode is not overridden to
         * match.
         */
        abstract class PhotoItem private constructor(val file: File?) {
            class LocalFileSource(file: File?) : PhotoItem(file)
            class CapturedFileSource(file: File?) : PhotoItem(file)

            override fun equals(other: Any?): Boolean {
                return if (other is PhotoItem) {
                    other.file?.name == file?.name
                } else super.equals(other)
            }
        }
    }
}
