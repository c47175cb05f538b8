package app.search

import com.zenvozo.core.utils.DateFormatUtils
import settings.AppSettings
import app.account.CurrentUserInformation
import java.util.Calendar

/**
 * Determines whether the user should be shown a plan-expiry warning.
 *
 * The result depends on three things:
 * 1. Whether the user is on a free plan — no warning is ever shown for free users.
 * 2. How many days are left on the paid plan (`daysLeft`).
 * 3. How many days have passed since the last renewal check (`lastCheckRenewalDate`).
 *
 * An expired plan is always reported. A plan that expires within 8..30 days is
 * reported only when at least three days have passed since the last renewal check,
 * and a plan that expires within 1..7 days only when at least one day has passed.
 *
 * @property currentUserInformation  Current user plan information (plan type and days remaining).
 * @property coreDataSource          App-wide settings that persist the last renewal-check date.
 */
class PlanExpiryChecker(
        private val currentUserInformation: CurrentUserInformation,
        private val coreDataSource: AppSettings
) {

    /**
     * The enum sits inside the companion object, so outside the class it is reached through
     * PlanExpiryChecker's companion rather than as a direct member of the class.
     */
    companion object {
        /** The three possible outcomes of the expiry check. */
        enum class ExpiryStatus {
            /** The plan has already run out. */
            PLAN_IS_EXPIRED,

            /** The plan is close to expiring (within 30 days). */
            PLAN_ABOUT_TO_EXPIRED,

            /** No warning is needed right now. */
            NOTHING
        }
    }

    /**
     * Calculates the current expiry status for the logged-in user.
     *
     * Free-plan users always get [ExpiryStatus.NOTHING] immediately.
     *
     * For paid-plan users the method computes how many whole days have elapsed
     * since the last renewal check ([days]) and compares that to [CurrentUserInformation.daysLeft].
     *
     * If `daysLeft` is null the whole block falls through to [ExpiryStatus.NOTHING]
     * via the `try/catch`.
     *
     * Possible results:
     * - [ExpiryStatus.NOTHING]                 → user is on a free plan.
     * - [ExpiryStatus.PLAN_IS_EXPIRED]         → `daysLeft < 1`.
     * - [ExpiryStatus.PLAN_ABOUT_TO_EXPIRED]   → `daysLeft` in `1..7` and `days >= 1`;
     *                                            `daysLeft` in `8..30` and `days >= 3`.
     * - [ExpiryStatus.NOTHING]                 → `daysLeft >= 31`, `daysLeft == null`, or not enough days elapsed.
     *
     * @return the [ExpiryStatus] that the UI layer should act on.
     */
    fun getExpiryStatus(): ExpiryStatus {
        // ── Free-plan guard ───────────────────────────────────────────────────
        if (currentUserInformation.isFreePlan()) return ExpiryStatus.NOTHING

        // ── Days since the last renewal check ─────────────────────────────────
        val days = DateFormatUtils.daysBetween(coreDataSource.lastCheckRenewalDate, Calendar.getInstance().time)

        // Only the daysLeft lookup and the comparison are inside the try. An exception from
        // daysBetween or the settings read is not caught here and reaches the caller.
        return try {
            // Throws when daysLeft is missing; handled below.
            val daysLeft = currentUserInformation.subscriptionDaysLeft!!

            // Branch order matters. The daysLeft < 1 branch catches zero and negative values
            // first, and the >= 31 branch comes before the range checks, so the ranges only ever
            // see 1..30.
            when {
                // Plan has already expired.
                daysLeft < 1 -> ExpiryStatus.PLAN_IS_EXPIRED

                // Plan is far from expiring (31+ days) — no warning needed.
                daysLeft >= 31 -> ExpiryStatus.NOTHING

                // Plan expires within 8..30 days — warn after three days since the last check,
                // within 1..7 days — warn after one day.
                daysLeft in 8..30 && days >= 3 -> ExpiryStatus.PLAN_ABOUT_TO_EXPIRED
                // For example, daysLeft = 5 with days = 0 gives NOTHING, and the next day (days =
                // 1) gives PLAN_ABOUT_TO_EXPIRED. For daysLeft = 20 the warning waits until days
                // reaches 3.
                daysLeft in 1..7  && days >= 1 -> ExpiryStatus.PLAN_ABOUT_TO_EXPIRED

                // Not enough days have passed since the last check.
                else -> ExpiryStatus.NOTHING
            }
        } catch (e: Exception) {
            // daysLeft is not available.
            return ExpiryStatus.NOTHING
        }
    }
}
