/*
 * Checks the length, width and depth bounds, both ratio bounds and the specific-ratio list, and
 * stops at the first one that is set.
 */
package search.filters

import com.zenvozo.diamonds.api.network.request.DiamondSelection

// True when any measurement or ratio value is set.
internal object IsMeasurementAndRatioEmpty : Function1<DiamondSelection, Boolean> {
    /**
     * An empty specificRatio list counts as unset, the same as a null one.
     */
    override fun invoke(it: DiamondSelection): Boolean = it.measurement.lengthFrom != null ||
            it.measurement.lengthTo != null ||
            it.measurement.widthFrom != null ||
            it.measurement.widthTo != null ||
            it.measurement.depthFrom != null ||
            it.measurement.depthTo != null ||
            it.ratio.ratioFrom != null ||
            it.ratio.ratioTo != null ||
            !it.ratio.specificRatio.isNullOrEmpty()

}
