/*
 * A Compose-hosting view that reads an ad unit index from its XML attributes and renders the
 * Advertising composable for that unit. The index selects by position from AdUnit.values().
 */
package com.zenvozo.advertising.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.AbstractComposeView
import com.zenvozo.advertising.R
import ads.AdUnit
import advertising.Advertising

class ZenvoZoAdsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    private var adUnit: AdUnit? = null

    init {
        context.obtainStyledAttributes(attrs, R.styleable.ZenvoZoAdsView).let {
            // Defaults to 0, so without the attribute the first declared AdUnit is used. An index
            // outside the values array throws during construction.
            val adIndex = it.getInteger(R.styleable.ZenvoZoAdsView_ad_unit, 0)
            adUnit  = AdUnit.values()[adIndex]

            // The TypedArray must be recycled once the value has been read.
            it.recycle()
        }
    }

    @Composable
    override fun Content() {
        adUnit?.let {
            Advertising(
                adUnit = it,
                context = context
            )
        }
    }
}
