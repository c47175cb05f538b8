/*
 * Loads the raw form values through the injected task and flattens them into a DiamondFilters made
 * of plain title lists. Each option group in the diamond form values, plus the location lists from
 * the separate ixdeTix block, becomes a list of its entries' titles. Nothing is filtered, sorted
 * or deduplicated, so the order and any duplicates of the source lists carry over unchanged, and
 * an empty group yields an empty list.
 */
package app.diamonds.search2

import api.response.SingleResponse
import app.core.startup.SingleTask
import app.release.FormValues
import com.zenvozo.diamonds.api.data.models.DiamondFilters
import com.zenvozo.diamonds.api.data.models.LocationFilter
import io.reactivex.Single

class DiamondFormValuesLoader(
    private val loadFormValuesAction: SingleTask<SingleResponse<FormValues>>,
) : SingleTask<DiamondFilters> {
    /**
     * The conversion runs on whichever thread emits the loaded response. A failure from the
     * injected task passes through map unchanged, and any exception thrown during conversion
     * surfaces as an error of this same Single.
     */
    override fun execute(): Single<DiamondFilters> =
        loadFormValuesAction.execute().map {
            it.toFormOptions()
        }

    private companion object {
        /**
         * Only the response's data is read here; the wrapper itself is not inspected before
         * conversion.
         */
        private fun SingleResponse<FormValues>.toFormOptions(): DiamondFilters {
            val formValues = data.diamondFormValues
            val availabilities = formValues.availabilities.map { it.title }
            val shapes = formValues.shapes.map { it.title }
            val colors = formValues.colors.map { it.title }
            val fancyColorIntensities =
                formValues.fancyColorsIntensities.map { it.title }
            val fancyColorOvertones =
                formValues.fancyColorsOvertones.map { it.title }
            val fancyColorsColors = formValues.fancyColors.map { it.title }
            val clarities = formValues.clarities.map { it.title }
            val cuts = formValues.cuts.map { it.title }
            val polishes = formValues.polishes.map { it.title }
            val symmetries = formValues.symmetries.map { it.title }
            // The upload variant of fluorescence intensities fills this filter, while treatments
            // and uploadTreatments below stay as two separate lists.
            val fluorescenceIntensities =
                formValues.uploadFluorescenceIntensities.map { it.title }
            val fluorescenceColors =
                formValues.fluorescenceColors.map { it.title }
            val girdleConditions =
                formValues.girdleConditions.map { it.title }
            val girdleSizes = formValues.girdleSizes.map { it.title }
            val culetConditions =
                formValues.culetConditions.map { it.title }
            val culetSizes = formValues.culetSizes.map { it.title }
            val treatments = formValues.treatments.map { it.title }
            val uploadTreatments =
                formValues.uploadTreatments.map { it.title }
            val labs = formValues.labs.map { it.title }
            val brands = formValues.brands.map { it.title }
            val uploadShades = formValues.uploadShades.map { it.title }
            val milky = formValues.milky.map { it.title }
            val eyeClean = formValues.eyeClean.map { it.title }
            val keyToSymbols = formValues.keyToSymbol.map { it.title }
            val openInclusions =
                formValues.openInclusions.map { it.title }
            val whiteInclusions =
                formValues.whiteInclusions.map { it.title }
            val blackInclusions =
                formValues.blackInclusions.map { it.title }
            // Countries, states and cities come from the ixdeTix block, while seller origins come
            // from the diamond form values. All four are combined into the single LocationFilter
            // below.
            val ixdeTixFormValues = data.ixdeTixFormValues
            val countries =
                ixdeTixFormValues.countries.map { it.title }
            val states = ixdeTixFormValues.states.map { it.title }
            val cities = ixdeTixFormValues.cities.map { it.title }
            val sellersOrigins = formValues.sellerOrigin.map { it.title }
            val locationFilter = LocationFilter(
                countries = countries,
                states = states,
                cities = cities,
                originCountries = sellersOrigins,
            )

            // Arguments are positional, so their order must match the DiamondFilters constructor
            // exactly. Swapping two title lists of the same type would still compile but would
            // silently put, for example, cuts into the polishes slot.
            return DiamondFilters(
                availabilities,
                shapes,
                colors,
                fancyColorIntensities,
                fancyColorOvertones,
                fancyColorsColors,
                clarities,
                cuts,
                polishes,
                symmetries,
                fluorescenceIntensities,
                fluorescenceColors,
                girdleConditions,
                girdleSizes,
                culetConditions,
                culetSizes,
                treatments,
                uploadTreatments,
                labs,
                brands,
                uploadShades,
                milky,
                eyeClean,
                keyToSymbols,
                openInclusions,
                whiteInclusions,
                blackInclusions,
                locationFilter,
            )
        }
    }
}
