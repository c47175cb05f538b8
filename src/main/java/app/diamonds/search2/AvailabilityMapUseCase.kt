/*
 * Turns the availability options of the loaded diamond form values into a string map by passing
 * them to the injected converter.
 */
package app.diamonds.search2

import app.core.startup.SingleTask
import app.release.DiamondFormValues as DiamondsFormValues
import app.release.FilterOption
import io.reactivex.Single
import io.reactivex.functions.Function

class AvailabilityMapUseCase(
    private val diamondsFormValuesUseCase: SingleTask<DiamondsFormValues>,
    private val fullFormValuesConverter: Function<List<FilterOption>, Map<String, String>>
) : SingleTask<Map<String, String>> {

    override fun execute(): Single<Map<String, String>> {
        // The converter runs only after the form values emit. An upstream error skips it and
        // passes through.
        return diamondsFormValuesUseCase.execute().map { values ->
            fullFormValuesConverter.apply(values.availabilities)
        }
    }
}
