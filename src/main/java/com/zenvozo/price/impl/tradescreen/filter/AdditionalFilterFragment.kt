package com.zenvozo.price.impl.tradescreen.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment

/**
 * Host of the trade screen's additional filters. The screen it hosts (app.tradescreen.filter's
 * AdditionalFilterScreen over TradeScreenViewModel) is not in the build yet (issue 12), so the
 * host holds an empty container until it is.
 */
class AdditionalFilterFragment : BaseReplaceAbleToolbarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        @JvmStatic
        fun newInstance(): AdditionalFilterFragment = AdditionalFilterFragment()
    }
}
