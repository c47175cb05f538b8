/*
 * Takes the list of locations from the wrapped task and moves the entry matching the current
 * user's country code, compared without regard to case, to the front. If nothing matches, the list
 * passes through unchanged.
 */
package app.data.filters

import app.core.startup.SingleTask
import app.account.CurrentUserInformation
import io.reactivex.Single

class LocationsFilterUseCase(
    private val loadLocationsUseCase: SingleTask<List<String>>,
    private val currentUserInformation: CurrentUserInformation
) : SingleTask<@JvmSuppressWildcards List<String>> {

    override fun execute(): Single<List<String>> {
        return loadLocationsUseCase.execute()
                .map { locations ->
                    val loggedInUserLocation = currentUserInformation.countryCode
                    // The match keeps the list's own spelling, so the entry put first is the
                    // list's text, not the country code.
                    val loggedInUserLocationIgnoreCase =
                        locations.find { it.equals(loggedInUserLocation, true) }
                    if (loggedInUserLocationIgnoreCase.isNullOrEmpty()) {
                        locations
                    } else {
                        // the user's own location is moved to the front of the list
                        (listOf(loggedInUserLocationIgnoreCase) + locations.minus(
                            loggedInUserLocationIgnoreCase
                        )).distinct() as MutableList<String>
                    }
                }
    }

}
