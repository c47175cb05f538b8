package com.zenvozo.price.impl.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment

/**
 * Host of the price list in CalculatorActivity and PriceActivity. The screen it hosts
 * (PriceListScreen with its PriceListViewModel) is not in the build yet (issue 12), so the host
 * holds an empty container until it is.
 */
class PriceListFragment : BaseReplaceAbleToolbarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        @JvmStatic
        @JvmOverloads
        fun newInstance(backNavigationEnabled: Boolean = false): PriceListFragment =
            PriceListFragment().apply {
                arguments = Bundle().apply { putBoolean(ENABLE_BACK_NAVIGATION_ARG, backNavigationEnabled) }
            }
    }
}
