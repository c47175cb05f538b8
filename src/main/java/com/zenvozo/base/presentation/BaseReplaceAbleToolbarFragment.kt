/*
 * Gives a fragment its own toolbar view, which the hosting activity shows in place of its current
 * toolbar. A setter inflates the view and wires its left button. onResume then passes the view to
 * the activity through replaceToolBarWith, but only when the activity is a ReplaceAbleToolBarView.
 * onCreate reads the back-button choice from ENABLE_BACK_NAVIGATION_ARG, so a toolbar set before
 * onCreate keeps the default of true.
 */
package com.zenvozo.base.presentation

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import app.ui.ToolbarHost as ReplaceAbleToolBarView

abstract class BaseReplaceAbleToolbarFragment: BaseFragment() {
    companion object {
        const val ENABLE_BACK_NAVIGATION_ARG = "ENABLE_BACK_NAVIGATION_ARG"
        private const val GONE = View.GONE
    }
    private var toolbarView: View? = null
    var enableBackNavigation: Boolean = true


    /**
     * Does nothing when no toolbar was set or the host is not a ReplaceAbleToolBarView. A toolbar
     * set after onResume appears only on the next call.
     */
    protected fun replaceToolbar() {
        if (toolbarView != null && activity is ReplaceAbleToolBarView) {
            (activity as ReplaceAbleToolBarView).replaceToolBarWith(toolbarView!!)
        }
    }

    /**
     * The inflated toolbar view, or null until one is set.
     */
    val viewBinding get() = toolbarView

    fun setToolbarTitleRes(@StringRes stringId: Int) {
        val title = getString(stringId)
        setToolbarTitle(title)
    }

    fun setToolbarTitle(title: String) {
        if (toolbarView == null) {
            // Inflated only once. Later calls change only the title text and keep the listener or
            // visibility already set on the left button.
            toolbarView = View.inflate(context, R.layout.view_common_toolbar, null)
            setupBackButton()
        }
        toolbarView?.findViewById<TextView>(R.id.toolbar_title)?.text = title
    }

    fun setToolbarLayout(@LayoutRes layoutId: Int) {
        // Replaces any earlier toolbar view, but the activity shows the new one only after
        // replaceToolbar runs.
        toolbarView = View.inflate(context, layoutId, null)
        setupBackButton()
    }

    protected fun updateToolbarTitle(title: String?) {
        toolbarView?.let { it.findViewById<TextView>(R.id.toolbar_title).text = title }
    }

    private fun setupBackButton() {
        toolbarView?.findViewById<ImageView>(R.id.toolbar_left_button).also {
            if (enableBackNavigation) {
                it?.setOnClickListener(::onBackClicked)
            } else {
                it?.visibility = GONE
            }
        }
    }

    private fun onBackClicked(view: View?) = activity?.onBackPressed()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            enableBackNavigation = it.getBoolean(ENABLE_BACK_NAVIGATION_ARG, true)
        }
    }

    override fun onResume() {
        super.onResume()

        replaceToolbar()
    }
}
