package com.zenvozo.price.impl.save_filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.zenvozo.base.presentation.BaseReplaceAbleToolbarFragment
import com.zenvozo.diamonds.api.network.request.DiamondSearch

/**
 * Host of the trade screen's save-filter screen, opened with the trade screen's search. The screen
 * it hosts (SaveFilterScreen with its SaveFilterViewModel) is not in the build yet (issue 12), so
 * the host holds an empty container until it is.
 */
class SaveFilterFragment : BaseReplaceAbleToolbarFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    companion object {
        private const val SEARCH_ARG = "search"

        @JvmStatic
        fun newInstance(search: DiamondSearch): SaveFilterFragment =
            SaveFilterFragment().apply { arguments = Bundle().apply { putSerializable(SEARCH_ARG, search) } }
    }
}
