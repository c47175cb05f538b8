package com.zenvozo.base.presentation

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.ui.ToolbarHost as ReplaceAbleToolBarView

abstract class BaseToolbarActivity : BaseActivity(), ReplaceAbleToolBarView {
    open var toolbarContainer: ViewGroup? = null

    /**
     * Empties the toolbar container before the state is saved.
     * Fragments attach their toolbar again when resumed,
     * see onResume() in BaseReplaceAbleToolbarFragment.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        toolbarContainer?.removeAllViews()
        super.onSaveInstanceState(outState)
    }

    override fun replaceToolBarWith(viewToReplace: View?) {
        toolbarContainer?.removeAllViews()
        toolbarContainer?.addView(viewToReplace)
    }

    override fun clearToolBar() {
        toolbarContainer?.visibility = View.GONE
    }
}
