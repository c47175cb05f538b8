/*
 * Shows one diamond's details by picking the diamond from a deep-link path or from intent extras
 * and putting a DiamondDetailsFragment into diamonds_container. The companion builds those
 * intents, and onCreate reads them back with the same keys. A path on the intent data wins over
 * any extras. After that, the activity is the callback target for the details fragment: it opens
 * image previews or an in-app browser over the details, or swaps in the details of another
 * diamond. Fragments are added in onCreate only when no saved state exists, because the fragment
 * manager restores them after recreation.
 */
package com.zenvozo.diamonds.impl.legacy

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.callback.ResultCallback
import app.calculator2.PriceRange
import app.ui.callbacks.PairListener
import app.ui.callbacks.SelectionListener
import com.zenvozo.base.presentation.BaseToolbarActivity
import com.zenvozo.base.presentation.BrowserFragment
import com.zenvozo.base.presentation.ImagePreviewFragment
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.search.details.DiamondDetailsFragment

// The share screen (ShareDiamondFragment) is not in the build: the details share
// through ChooseShareTypeDialogFragment.
class DiamondDetailsActivity : BaseToolbarActivity(),
    ResultCallback, PairListener, SelectionListener {

    /**
     * Every factory starts from newBaseIntent and then adds either a bare id or a whole Diamond,
     * plus an access code that may be null.
     */
    companion object {

        fun newIntentForId(
            context: Context,
            diamondId: Int,
            isFromDiamondSearch: Boolean = false,
            isFromMyListings: Boolean = false,
            isFromGartaNix: Boolean = false,
            accessCode: Int? = null,
        ) = newBaseIntent(context, isFromDiamondSearch, isFromMyListings, isFromGartaNix)
            .putExtra("diamond arg id", diamondId)
            .putExtra("access_code", accessCode)

        /**
         * Lets Java call this as a static method, with every origin flag false and no access code.
         */
        @JvmStatic
        fun intentFor(context: Context, diamond: Diamond) =
            newIntentWithDiamond(context, diamond)

        fun newIntentWithDiamond(
            context: Context,
            diamond: Diamond,
            isFromDiamondSearch: Boolean = false,
            isFromMyListings: Boolean = false,
            isFromGartaNix: Boolean = false,
            accessCode: Int? = null,
        ) = newBaseIntent(context, isFromDiamondSearch, isFromMyListings, isFromGartaNix)
            .putExtra("diamond arg", diamond)
            .putExtra("access_code", accessCode)


        /**
         * The three origin flags are always written, so onCreate reads an explicit false rather
         * than a missing key for launches built here.
         */
        fun newBaseIntent(
            context: Context,
            isFromDiamondSearch: Boolean,
            isFromMyListings: Boolean,
            isFromGartaNix: Boolean,
        ) = Intent(context, DiamondDetailsActivity::class.java)
            .putExtra("diamond is from diamond search arg", isFromDiamondSearch)
            .putExtra("diamond is from my listing arg", isFromMyListings)
            .putExtra("diamond is from trade center", isFromGartaNix)
    }

    /**
     * Takes title first, while BrowserFragment.createInstance takes url first, so callers must
     * pass arguments in this order.
     */
    private fun openBrowser(title: String, url: String) {
        FragmentUtils.addFragmentNoAnimation(
            BrowserFragment.createInstance(url, title), this, R.id.diamonds_container
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_diamond_details)
        // The layout must be set first, or findViewById finds no toolbar.
        toolbarContainer = findViewById(R.id.toolbar)
        // Deep links carry the diamond id as the last path segment
        val path = intent.data?.encodedPath
        if (!TextUtils.isEmpty(path)) {
            val segments = path!!.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            // Trailing empty segments are dropped first, so "/diamond/123/" still yields 123; a
            // path with no numeric last segment names no diamond, and the screen ends.
            val diamondId = segments.lastOrNull()?.toIntOrNull() ?: return finish()
            // Only on first creation, as below.
            if (bundle == null) FragmentUtils.addFragmentNoAnimation(
                DiamondDetailsFragment.newInstance(diamondId), this, R.id.diamonds_container
            )
            return
        }
        // On recreation the fragment manager restores the existing fragment, and adding another
        // would stack a duplicate.
        if (bundle == null) {
            // -1 marks a missing id; takeIf below turns it into null. For example, intentFor sets
            // no id, so this reads -1 and the fragment gets null with the Diamond instead.
            val diamondIdExtra =
                intent.extras?.getInt("diamond arg id", -1)
            val diamond =
                intent.extras?.getSerializable("diamond arg") as? Diamond
            // Missing extras or keys read as false here and in the next two flags.
            val isFromDiamondSearch =
                intent.extras?.getBoolean("diamond is from diamond search arg") ?: false
            val isFromMyListings = intent.extras?.getBoolean("diamond is from my listing arg") ?: false
            val isFromGartaNix = intent.extras?.getBoolean("diamond is from trade center") ?: false
            // An access code put in as null, or never put in, reads back as 0 because getInt
            // returns the default for a null entry.
            val accessCode = intent.extras?.getInt("access_code", 0)

            FragmentUtils.addFragmentNoAnimation(
                DiamondDetailsFragment.newInstance(
                    diamondIdExtra?.takeIf { it != -1 },
                    diamond,
                    isFromDiamondSearch,
                    isFromMyListings,
                    isFromGartaNix,
                    accessCode
                ),
                this,
                R.id.diamonds_container
            )
        }
    }

    /**
     * Opens the selected image URL in a preview titled with the details caption, on top of the
     * current details.
     */
    override fun onSelected(url: String) {
        FragmentUtils.addFragmentNoAnimation(
            ImagePreviewFragment.newInstance(url, getString(R.string.diamond_details_caps)),
            this,
            R.id.diamonds_container
        )
    }

    /**
     * Replaces the shown details with those of the given diamond and keeps the launching intent's
     * access code. Only the my-listing flag is passed, as false.
     */
    override fun onResult(diamond: Diamond) {
        val accessCode = intent.extras?.getInt("access_code", 0)

        FragmentUtils.replaceFragment(
            DiamondDetailsFragment.newInstance(
                diamond = diamond,
                isFromMyListing = false,
                accessCode = accessCode
            ),
            this,
            R.id.diamonds_container
        )
    }

    /**
     * PairListener delivers url before title, so the two are swapped here to match openBrowser.
     */
    override fun onValuesChanged(url: String, title: String) {
        openBrowser(title, url)
    }
}
