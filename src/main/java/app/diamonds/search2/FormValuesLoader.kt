/*
 * Builds the option lists for the diamond search form from one form-values response. Each
 * filter-option list goes through the injected converter into a string array, while parcel types
 * and carat choices are fixed in code. The result is a Single mapped from the load task, so the
 * loader's output is produced only once the load task's Single emits.
 */
package app.diamonds.search2

import api.response.SingleResponse
import app.core.startup.SingleTask
import app.diamonds.repository.DiamondFormOptions
import app.release.FilterOption
import app.release.FormValues
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Provides filter options for the form based on the loaded form values.
 */
class FormValuesLoader(
    private val loadFormValuesUseCase: SingleTask<SingleResponse<FormValues>>,
    private val formValuesConverter: Function<List<FilterOption>, List<String>>
) : SingleTask<DiamondFormOptions> {

    override fun execute(): Single<DiamondFormOptions> =
        loadFormValuesUseCase.execute().map { response ->
            val options = response.data.diamondFormValues

            DiamondFormOptions(
                shapes = formValuesConverter.apply(options.shapes).toTypedArray(),
                colors = formValuesConverter.apply(options.colors).toTypedArray(),
                fancyColorsIntensities = formValuesConverter.apply(options.fancyColorsIntensities).toTypedArray(),
                fancyColorsOvertones = formValuesConverter.apply(options.fancyColorsOvertones).toTypedArray(),
                fancyColors = formValuesConverter.apply(options.fancyColors).toTypedArray(),
                clarities = formValuesConverter.apply(options.clarities).toTypedArray(),
                parcelTypes = arrayOf("Any", "Star", "Melee", "Parcel"),
                caratOptions = getCaratOptions()
            )
        }

    /**
     * Produces 44 entries: "000", "00" and "0", then 39 values from 1 to 20 in half-carat steps,
     * then "50" and "75".
     */
    fun getCaratOptions(): Array<String> {
        val options = arrayListOf("000", "00", "0")

        var carat = 1f
        while (carat <= 20) {
            // Whole values print without a decimal, so 2f gives "2" and 2.5f gives "2.5"; halves
            // are exact in float, so both the equality test and the loop bound hold exactly.
            options.add(if (carat == carat.toInt().toFloat()) carat.toInt().toString() else carat.toString())

            carat += 0.5f
        }

        options.add("50")
        options.add("75")

        return options.toTypedArray()
    }
}
