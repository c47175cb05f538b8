package com.zenvozo.price.impl.tradescreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment

/**
 * Host of the trade screen in CalculatorActivity and PriceActivity. The screen it hosts
 * (TradeScreenKt with its TradeScreenViewModel) is not in the build yet (issue 12), so the host
 * holds an empty container until it is.
 */
class TradeScreenFragment : BaseReplaceAbleToolbarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        @JvmStatic
        fun newInstance(): TradeScreenFragment = TradeScreenFragment()
    }
}
