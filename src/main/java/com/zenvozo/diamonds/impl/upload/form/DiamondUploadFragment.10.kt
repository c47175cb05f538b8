package com.zenvozo.diamonds.impl.upload.form

import adapter.BaseViewHolder
import android.view.LayoutInflater
import android.view.ViewGroup
import app.diamonds.binding.DiamondMeasurementsBinding
import ui.setVisibleOrGone
import com.zenvozo.base.presentation.viewmodel.BaseViewModelFragment
import com.zenvozo.base.presentation.widget.TextChangedWatcher
import com.zenvozo.core.utils.NumberHelper
import com.zenvozo.diamonds.api.data.models.DiamondItem
import com.zenvozo.diamonds.impl.R

/**
 * Keeps the form's edits in formData, which the measurement watchers write into directly, so the
 * typed values outlast any rebinding of the holder.
 */
class DiamondUploadFragment : BaseViewModelFragment<DiamondUploadViewModel>() {

    /**
     * Bit mask of form sections that need a refill; 0x20 is the measurements section read by
     * MeasurementsHolder.
     */
    var dirtyFlags = 0
    var diamondItem: DiamondItem? = null
    var isEditing = false
    var diamondId: String? = null
    var formData = DiamondItem()
    val lazyHolder: z10.l_2

    inner class MeasurementsHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ) : BaseViewHolder<Unit>(inflater, parent, R.layout.item_diamond_upload_measurements) {

        val binding = DiamondMeasurementsBinding.bind(itemView)

        /**
         * Each watcher is created once per holder, so the same instance can be detached and
         * reattached on every refill.
         */
        val lengthWatcher =
            TextChangedWatcher {
                formData.measurements.length = NumberHelper.parseDouble(it)
            }

        val widthWatcher =
            TextChangedWatcher {
                formData.measurements.width = NumberHelper.parseDouble(it)
            }

        val depthWatcher =
            TextChangedWatcher {
                formData.measurements.depth = NumberHelper.parseDouble(it)
            }

        val depthPercentWatcher =
            TextChangedWatcher {
                formData.depthPercent = NumberHelper.parseDouble(it)
                // A null from parsing counts as 0.0, so an empty or unreadable entry hides the
                // error. Only values above 100 show it: 100 hides it, 100.5 shows it.
                setVisibleOrGone(binding.tvDepthPercentError, (formData.depthPercent ?: 0.0) > 100)
            }

        val tablePercentWatcher =
            TextChangedWatcher {
                formData.tablePercent = NumberHelper.parseDouble(it)
                setVisibleOrGone(binding.tvTablePercentError, (formData.tablePercent ?: 0.0) > 100)
            }

        val crownAngleWatcher =
            TextChangedWatcher {
                formData.crown.crownAngle = NumberHelper.parseDouble(it)
                // Angles have a limit of 90, not 100: 90 hides the error, 91 shows it.
                setVisibleOrGone(binding.tvCrownAngleError, (formData.crown.crownAngle ?: 0.0) > 90)
            }

        val crownHeightWatcher =
            TextChangedWatcher {
                formData.crown.crownHeight = NumberHelper.parseDouble(it)
                // Unlike the other percent fields, this check also rejects negatives. -1 or 101
                // shows the error, while 0, 100 and null hide it, because null.let gives null and
                // null == false is false.
                setVisibleOrGone(binding.tvCrownHeightError, formData.crown.crownHeight?.let { value -> value in 0.0..100.0 } == false)
            }

        val pavilionAngleWatcher =
            TextChangedWatcher {
                formData.pavilion.pavilionAngle = NumberHelper.parseDouble(it)
                setVisibleOrGone(binding.tvPavilionAngleError, (formData.pavilion.pavilionAngle ?: 0.0) > 90)
            }

        val pavilionDepthWatcher =
            TextChangedWatcher {
                formData.pavilion.pavilionDepth = NumberHelper.parseDouble(it)
                // Same range rule as crown height: outside 0..100 shows the error, and null hides
                // it.
                setVisibleOrGone(binding.tvPavilionDepthError, formData.pavilion.pavilionDepth?.let { value -> value in 0.0..100.0 } == false)
            }

        val girdlePercentWatcher =
            TextChangedWatcher {
                formData.girdle.girdlePercent = NumberHelper.parseDouble(it)
                setVisibleOrGone(binding.tvGirdlePercentError, (formData.girdle.girdlePercent ?: 0.0) > 100)
            }

        var bound = false

        override fun bind(item: Unit) {
            // 0x20 marks the measurements section as changed since it was last bound
            if (!bound || dirtyFlags and 0x20 == 0x20) {
                // If the filter values are not loaded yet, nothing is filled, yet the flag is
                // still cleared and bound is still set. The fields stay empty until 0x20 is set
                // again.
                viewModel.values.value?.let { filters ->
                    binding.lengthInput.reattachTextWatcher(lengthWatcher)
                    binding.widthInput.reattachTextWatcher(widthWatcher)
                    binding.depthInput.reattachTextWatcher(depthWatcher)
                    binding.depthPercentInput.reattachTextWatcher(depthPercentWatcher)
                    binding.tablePercentInput.reattachTextWatcher(tablePercentWatcher)
                    binding.crownAngleInput.reattachTextWatcher(crownAngleWatcher)
                    binding.crownHeightInput.reattachTextWatcher(crownHeightWatcher)
                    binding.pavilionAngleInput.reattachTextWatcher(pavilionAngleWatcher)
                    binding.pavilionDepthInput.reattachTextWatcher(pavilionDepthWatcher)

                    binding.viewGirdleConditionSelect.setItems(filters.girdleConditions)
                    binding.viewGirdleConditionSelect.onSelectUnSelectListener = GirdleConditionHandler(this@DiamondUploadFragment)
                    // Girdle min and max offer the same size list and each has its own handler.
                    binding.viewGirdleMinSelect.setItems(filters.girdleSizes)
                    binding.viewGirdleMinSelect.onSelectUnSelectListener = GirdleMinHandler(this@DiamondUploadFragment)
                    binding.viewGirdleMaxSelect.setItems(filters.girdleSizes)
                    binding.viewGirdleMaxSelect.onSelectUnSelectListener = GirdleMaxHandler(this@DiamondUploadFragment)
                    binding.girdlePercentInput.reattachTextWatcher(girdlePercentWatcher)

                    binding.viewCuletConditionSelect.setItems(filters.culetConditions)
                    binding.viewCuletConditionSelect.onSelectUnSelectListener = CuletConditionHandler(this@DiamondUploadFragment)
                    binding.viewCuletSizeSelect.setItems(filters.culetSizes)
                    binding.viewCuletSizeSelect.onSelectUnSelectListener = CuletSizeHandler(this@DiamondUploadFragment)

                    // Text is written from formData after the watchers are attached, so the inputs
                    // show the stored values at two decimals, with an empty string when a value is
                    // null.
                    with(formData) {
                        binding.lengthInput.text = NumberHelper.getFormatTwoDecimal(measurements.length) ?: ""
                        binding.widthInput.text = NumberHelper.getFormatTwoDecimal(measurements.width) ?: ""
                        binding.depthInput.text = NumberHelper.getFormatTwoDecimal(measurements.depth) ?: ""

                        binding.depthPercentInput.text = NumberHelper.getFormatTwoDecimal(depthPercent) ?: ""
                        binding.tablePercentInput.text = NumberHelper.getFormatTwoDecimal(tablePercent) ?: ""

                        with(crown) {
                            binding.crownAngleInput.text = NumberHelper.getFormatTwoDecimal(crownAngle) ?: ""
                            binding.crownHeightInput.text = NumberHelper.getFormatTwoDecimal(crownHeight) ?: ""
                        }

                        with(pavilion) {
                            binding.pavilionAngleInput.text = NumberHelper.getFormatTwoDecimal(pavilionAngle) ?: ""
                            binding.pavilionDepthInput.text = NumberHelper.getFormatTwoDecimal(pavilionDepth) ?: ""
                        }

                        with(girdle) {
                            binding.viewGirdleConditionSelect.setSelectedItem(girdleCondition)
                            binding.viewGirdleMinSelect.setSelectedItem(this.girdleMin)
                            binding.viewGirdleMaxSelect.setSelectedItem(this.girdleMax)
                            binding.girdlePercentInput.text = NumberHelper.getFormatTwoDecimal(girdlePercent) ?: ""
                        }

                        with(culet) {
                            binding.viewCuletConditionSelect.setSelectedItem(this.condition)
                            binding.viewCuletSizeSelect.setSelectedItem(this.size)
                        }
                    }
                }
                // Clears only the measurements bit and leaves the flags of other sections set.
                dirtyFlags = dirtyFlags and 0x20.inv()
            }
            // Set even when no refill happened, so only the 0x20 flag can trigger another refill.
            bound = true
        }
    }

    class PlaceholderItem : ListItem() {
        /**
         * Any two placeholders compare equal, so a list diff treats one as the same item as
         * another.
         */
        override fun equals(other: Any?) = other is PlaceholderItem
    }
}
