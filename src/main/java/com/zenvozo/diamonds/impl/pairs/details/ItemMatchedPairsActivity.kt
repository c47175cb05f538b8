package com.zenvozo.diamonds.impl.pairs.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.ui.callbacks.PairListener
import app.ui.callbacks.SelectionListener
import com.zenvozo.base.presentation.BaseToolbarActivity
import com.zenvozo.base.presentation.BrowserFragment
import com.zenvozo.base.presentation.ImagePreviewFragment
import com.zenvozo.core.utils.FragmentUtils
import com.zenvozo.diamonds.api.data.models.DiamondPair
import com.zenvozo.diamonds.impl.R
import com.zenvozo.diamonds.impl.markup.pair.MarkupMatchedPairFragment
import com.zenvozo.diamonds.impl.share.ShareMatchedPairFragment
import app.calculator2.PriceRange
import diamondmarkup.MarkupListener
import diamonds.DiamondListener

/**
 * Host of the matched pair details (route DIAMOND_MATCHED_PAIR_DETAILS), written from its callers:
 * the route's createIntent and the four callbacks DiamondMatchedPairsFragment
 * takes from its activity. The share-markup button opens the pair's markup screen, and the chosen
 * markup its share-as-image screen.
 */
class ItemMatchedPairsActivity : BaseToolbarActivity(), SelectionListener, PairListener, DiamondListener,
    MarkupListener<DiamondPair> {

    companion object {
        private const val PAIR_EXTRA = "matched pair"
        private const val ACCESS_CODE_EXTRA = "access_code"
        private const val IS_FROM_MY_LISTING_EXTRA = "matched pair is from my listing"

        @JvmStatic
        fun createIntent(context: Context, pair: DiamondPair, accessCode: Int, isFromMyListing: Boolean): Intent =
            Intent(context, ItemMatchedPairsActivity::class.java)
                .putExtra(PAIR_EXTRA, pair)
                .putExtra(ACCESS_CODE_EXTRA, accessCode)
                .putExtra(IS_FROM_MY_LISTING_EXTRA, isFromMyListing)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(R.layout.activity_diamond_details)
        toolbarContainer = findViewById(R.id.toolbar)
        if (bundle == null) {
            FragmentUtils.addFragmentNoAnimation(
                DiamondMatchedPairsFragment.newInstance(
                    intent.getSerializableExtra(PAIR_EXTRA) as DiamondPair,
                    intent.getIntExtra(ACCESS_CODE_EXTRA, 0),
                    intent.getBooleanExtra(IS_FROM_MY_LISTING_EXTRA, false),
                ),
                this,
                R.id.diamonds_container
            )
        }
    }

    /** A diamond's image, full screen over the pair. */
    override fun onSelected(url: String) {
        FragmentUtils.addFragmentNoAnimation(
            ImagePreviewFragment.newInstance(url, getString(R.string.diamond_details_caps)),
            this,
            R.id.diamonds_container
        )
    }

    /** A diamond's certificate or page, in the browser over the pair. */
    override fun onValuesChanged(url: String, title: String) {
        FragmentUtils.addFragmentNoAnimation(
            BrowserFragment.createInstance(url, title), this, R.id.diamonds_container
        )
    }

    override fun onDiamondReceived(pair: DiamondPair?) {
        FragmentUtils.addFragmentNoAnimation(
            MarkupMatchedPairFragment.newInstance(pair ?: return), this, R.id.diamonds_container
        )
    }

    /** The pair with its markup, shared as an image. */
    override fun onRangeChosen(range: PriceRange<DiamondPair>) {
        FragmentUtils.addFragmentNoAnimation(
            ShareMatchedPairFragment.newInstance(range), this, R.id.diamonds_container
        )
    }
}
