/*
 * Hosts the price calculator and the screens reachable from it in one fragment container. Requests
 * from those fragments go either to another fragment here or to app routes through the SDK
 * navigation config. The companion builds the launch intents, and on a fresh start onCreate reads
 * their extras to decide which fragment is placed first. Launch keys and route names are private
 * to the companion, so callers must use its factories for the extras to match what onCreate
 * checks.
 */
package com.zenvozo.price.impl.calculator.presentation

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.zenvozo.base.presentation.BaseToolbarActivity
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.diamonds.api.network.request.DiamondSearch
import com.zenvozo.price.api.data.models.DiamondPrice
import com.zenvozo.price.impl.R
import com.zenvozo.price.impl.changes.PriceChangesFragment
import com.zenvozo.price.impl.list.PriceListFragment
import com.zenvozo.price.impl.melee.MeleeCalculatorFragment
import com.zenvozo.price.impl.tradescreen.TradeScreenFragment
import app.binding2.CalculatorBinding
import diamond.Diamond
import pricing.PriceCompareListener
import app.result.Holder
import app.sdk.SdkConfig

class CalculatorActivity : BaseToolbarActivity(),
    CalculatorFragment.CalculatorFragmentListener,
    PriceCompareListener {
    /**
     * Built on first access with no synchronization, so it must only be touched from the main
     * thread, as onCreate does.
     */
    private val binding: CalculatorBinding by lazy(LazyThreadSafetyMode.NONE) {
        CalculatorBinding.inflate(layoutInflater)
    }

    override fun openCalculateDates() {
        // Hands off to the app-level navigator by route name; no fragment in this activity
        // changes.
        SdkConfig.appConfig.navigate(DATE_CALCULATOR_ROUTE, this)
    }

    override fun openMeleeCalculator() {
        // Replaces rather than adds, so the melee calculator takes the place of whatever fragment
        // the container holds.
        FragmentUtils.replaceFragment(
            MeleeCalculatorFragment.newInstance(),
            this, R.id.calculator_fragment
        )
    }

    override fun openSearch(diamondSearch: DiamondSearch) {
        // The search filter travels wrapped in a Holder as the navigation spec for the route.
        SdkConfig.appConfig.navigateWithSpec(
            FIND_DIAMONDS_WITH_FILTER_REQUEST_FROM_CALCULATOR,
            this,
            Holder(diamondSearch),
        )
    }

    /**
     * The list-discount percentage is carried in the rapPercent field of the diamond passed to the
     * compare-recut route.
     */
    override fun openCompareRecut(
        size: Double,
        diamond1Shape: String,
        diamond1Color: String,
        diamond1Clarity: String,
        rapPercent: Double
    ) {
        // Only these five fields are passed to the Diamond constructor; all others keep their
        // defaults.
        val diamond = Diamond(
            size = size,
            shape = diamond1Shape,
            color = diamond1Color,
            clarity = diamond1Clarity,
            rapPercent = rapPercent,
        )

        SdkConfig.appConfig
            .navigateWithSpec(
                routeName = COMPARE_RECUT_ROUTE,
                context = this,
                navigationSpec = Holder(diamond)
            )
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Content and toolbar are wired before the early return, so a recreated activity still
        // shows them.
        setContentView(binding.root)
        toolbarContainer = binding.toolbar
        // After recreation the fragment manager restores the previous fragment, so nothing is
        // added again.
        if (savedInstanceState != null) return
        val extras = intent.extras
        // Branches are tried in order and the first match wins. If extras are present but no known
        // key matches, no fragment is added.
        if (extras == null) {
            // A bare launch from newIntent ends here and shows the calculator with no preset
            // filters.
            FragmentUtils.replaceFragment(
                CalculatorFragment.newInstance(true),
                this, R.id.calculator_fragment
            )
        } else if (extras.containsKey(EXTRA_SHAPE)
            && extras.containsKey(EXTRA_SIZE)
            && extras.containsKey(EXTRA_COLOR)
            && extras.containsKey(EXTRA_CLARITY)
            && extras.containsKey(LIST_DISCOUNT_EXTRA_ID)
        ) {
            FragmentUtils.addFragmentNoAnimation(
                CalculatorFragment.createWithFilters(
                    extras.getSerializable(EXTRA_SHAPE) as String?,
                    extras.getDouble(EXTRA_SIZE),
                    extras.getSerializable(EXTRA_COLOR) as String?,
                    extras.getSerializable(EXTRA_CLARITY) as String?,
                    extras.getSerializable(LIST_DISCOUNT_EXTRA_ID) as Double?,
                    true
                ), this, R.id.calculator_fragment
            )
        } else if (extras.containsKey(DIAMOND_PRICE_EXTRA_ID)) {
            // API 33 added the type-checked getSerializable overload; older releases use the
            // untyped call and a cast.
            val diamondPrice = if (Build.VERSION.SDK_INT >= 33) {
                extras.getSerializable(
                    DIAMOND_PRICE_EXTRA_ID,
                    DiamondPrice::class.java
                )
            } else {
                extras.getSerializable(DIAMOND_PRICE_EXTRA_ID) as DiamondPrice
            }
            FragmentUtils.addFragmentNoAnimation(
                CalculatorFragment.createWithFilters(
                    diamondPrice?.shape,
                    diamondPrice?.sizeMin ?: 0.0,
                    diamondPrice?.color,
                    diamondPrice?.clarity,
                    null, true
                ),
                this, R.id.calculator_fragment
            )
        } else if (extras.containsKey(EXTRA_OPEN_MELEE_CALCULATOR)) {
            // This key goes through openMeleeCalculator, which replaces the container.
            // OPEN_MELEE_CALC_EXTRA further down adds the same fragment without animation instead.
            openMeleeCalculator()
        } else if (extras.containsKey(EXTRA_OPEN_TRADE_SCREEN)) {
            FragmentUtils.addFragmentNoAnimation(
                TradeScreenFragment.newInstance(), this, R.id.calculator_fragment
            )
        } else if (extras.containsKey(OPEN_PRICE_CHANGES_EXTRA)
            && extras.getBoolean(OPEN_PRICE_CHANGES_EXTRA)
        ) {
            FragmentUtils.addFragmentNoAnimation(
                PriceChangesFragment.createInstance(), this, R.id.calculator_fragment
            )
        } else if (extras.containsKey(OPEN_MELEE_CALC_EXTRA)
            && extras.getBoolean(OPEN_MELEE_CALC_EXTRA)
        ) {
            FragmentUtils.addFragmentNoAnimation(
                MeleeCalculatorFragment.newInstance(), this, R.id.calculator_fragment
            )
        } else if (extras.containsKey(EXTRA_OPEN_PRICE_LIST)) {
            FragmentUtils.addFragmentNoAnimation(
                PriceListFragment.newInstance(true),
                this, R.id.calculator_fragment
            )
        }
    }

    companion object Launcher {
        private const val DATE_CALCULATOR_ROUTE = "DATE_CALCULATOR_ROUTE"
        private const val FIND_DIAMONDS_WITH_FILTER_REQUEST_FROM_CALCULATOR =
            "FIND_DIAMONDS_WITH_FILTER_REQUEST_FROM_CALCULATOR"
        private const val COMPARE_RECUT_ROUTE = "COMPARE_RECUT_ROUTE"

        private const val EXTRA_SHAPE = "shape extra"
        private const val EXTRA_SIZE = "size extra"
        private const val EXTRA_COLOR = "color extra"
        private const val EXTRA_CLARITY = "clarity extra"
        private const val LIST_DISCOUNT_EXTRA_ID = "list discount extra"
        private const val DIAMOND_PRICE_EXTRA_ID = "diamond price extra id"
        private const val EXTRA_OPEN_MELEE_CALCULATOR = "melee calc extra"
        private const val EXTRA_OPEN_TRADE_SCREEN = "open trade screen"
        private const val OPEN_PRICE_CHANGES_EXTRA = "OPEN_PRICE_CHANGES_EXTRA"
        private const val EXTRA_OPEN_PRICE_LIST = "open price list extra"
        private const val OPEN_MELEE_CALC_EXTRA = "OPEN_MELEE_CALC_EXTRA"

        fun newIntent(context: Context) = Intent(context, CalculatorActivity::class.java)

        fun intentForShape(
            context: Context,
            size: Double,
            shape: String,
            color: String,
            clarity: String,
            rapPercent: Double
        ): Intent = Intent(context, CalculatorActivity::class.java)
            .putExtra(EXTRA_SIZE, size)
            .putExtra(EXTRA_SHAPE, shape)
            .putExtra(EXTRA_COLOR, color)
            .putExtra(EXTRA_CLARITY, clarity)
            .putExtra(LIST_DISCOUNT_EXTRA_ID, rapPercent)

        fun intentForPrice(context: Context, diamondPrice: DiamondPrice): Intent {
            return Intent(context, CalculatorActivity::class.java)
                .putExtra(DIAMOND_PRICE_EXTRA_ID, diamondPrice)
        }

        fun intentForMelee(context: Context?): Intent =
            Intent(context, CalculatorActivity::class.java)
                .putExtra(OPEN_MELEE_CALC_EXTRA, true)

        fun intentForPriceChanges(context: Context?): Intent =
            Intent(context, CalculatorActivity::class.java)
                .putExtra(OPEN_PRICE_CHANGES_EXTRA, true)
    }
}
