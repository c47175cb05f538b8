/*
 * Builds signed percentage labels for a step of 1.0 or 0.5 and wraps them in PercentageSettings
 * with a size and a half-step flag.
 */
package app.price

import app.core.startup.ValueToSingle
import com.zenvozo.price.api.data.models.PercentageSettings
import io.reactivex.Single
import java.util.LinkedList
import java.util.Locale

open class PriceStepsAction : ValueToSingle<PercentageSettings, Double> {

    private var priceSteps: MutableList<String> = arrayListOf()

    override fun fetch(step: Double): Single<PercentageSettings> {
        return createStepsResponse(step)
    }

    fun buildPercentageSteps(step: Double): List<String> {
        require(step > 0) { "Step should be greater than 0." }
        // Only 1.0 and 0.5 pass; the first check is implied by this one but gives its own message.
        require(step == 1.0 || step == 0.5) { "Step is not permitted." }

        // A new list replaces the field on each call, so a list returned earlier is not changed by
        // later calls.
        priceSteps = LinkedList()

        // A step of 1.0 gives 198, so labels run from -99.0% to 99.0% in 199 entries; a step of
        // 0.5 gives 397 entries.
        val amountOfSteps = (198.0 / step).toInt()
        for (i in 0..amountOfSteps) {
            // Locale.US keeps a dot as the decimal mark, e.g. "-98.5%".
            priceSteps.add(String.format(Locale.US, "%.1f%%", -99.0 + i * step))
        }

        return priceSteps
    }

    private fun createStepsResponse(step: Double): Single<PercentageSettings> {
        // The size depends only on the step. An invalid step still gets 69 here, but the Single
        // then fails with the require error, because fromCallable defers buildPercentageSteps.
        val size = if (step == 0.5) 138 else 69
        return Single.fromCallable { buildPercentageSteps(step) }.map { data ->
            mapToResponse(
                data, size, step
            )
        }
    }

    companion object {
        private fun mapToResponse(
            data: List<String>, size: Int, step: Double
        ): PercentageSettings {
            return PercentageSettings(data, size, (0.5) == step)
        }
    }
}
