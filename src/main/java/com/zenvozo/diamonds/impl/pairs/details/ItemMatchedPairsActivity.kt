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
import com.zenvozo.share.impl.ChooseShareTypeDialogFragment
import diamonds.DiamondListener

/**
 * Host of the matched pair details (route DIAMOND_MATCHED_PAIR_DETAILS), written from its callers
 * (DIA, issue 16): the route's createIntent and the four callbacks DiamondMatchedPairsFragment
 * takes from its activity. The pair's share screen (ShareMatchedPairFragment, issue 17) is not in
 * the build: the pair is shared through ChooseShareTypeDialogFragment, as the diamond details are.
 */
class ItemMatchedPairsActivity : BaseToolbarActivity(), SelectionListener, PairListener, DiamondListener {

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
        val diamond = pair?.diamondA ?: return
        ChooseShareTypeDialogFragment.show(
            diamond.diamondID!!.toLong(),
            "Diamond",
            pair.totalPrice ?: diamond.price.totalPrice,
            diamond.seller.companyName,
            diamond.seller.accountID?.toLong(),
            supportFragmentManager
        )
    }
}
