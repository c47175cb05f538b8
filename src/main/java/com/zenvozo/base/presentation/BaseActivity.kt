/*
 * Common base for the app's activities. It applies the theme on creation and on each configuration
 * change, and runs the SDK context provider with the activity. It also offers helpers for a single
 * loading dialog, the toolbar title and back button, and alert messages. The toolbar helpers look
 * views up by id and do nothing when the layout lacks them.
 */
package com.zenvozo.base.presentation

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.zenvozo.core.utils.ActivityThemeHelper
import ui.widget.LoadingDialog
import app.sdk.SdkConfig

/**
 * A class which each of Activity classes of the app should extend.
 */
abstract class BaseActivity : AppCompatActivity() {

    //  ----------------  Properties and fields
    private var loadingDialog: LoadingDialog? = null

    //  ----------------  Override methods

    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate, so it runs ahead of any view the activity creates.
        ActivityThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        // Skipped when no provider is configured or when run returns null.
        SdkConfig.getContextProvider()?.run(this)?.subscribe()
    }

    override fun onBackPressed() {
        // With 0 or 1 fragment entries the activity closes instead of popping. With 2 entries, the
        // call pops back to 1.
        if (supportFragmentManager.backStackEntryCount <= 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        ActivityThemeHelper.applyTheme(this)
    }

    //  ----------------  Additional methods
    fun showLoadingDialog() {
        // Dismissing first keeps at most one loading dialog referenced, so a second call replaces
        // the first instead of stacking.
        dismissLoadingDialog()
        loadingDialog = LoadingDialog.create(this)
    }

    fun dismissLoadingDialog() {
        loadingDialog?.let {
            it.dismiss()
            loadingDialog = null
        }
    }

    fun setupToolbarBackButton() {
        findViewById<View>(R.id.toolbar_left_button)?.let {
            it.setOnClickListener {
                // Routed through onBackPressed so that a subclass override also governs the
                // toolbar button.
                onBackPressed()
            }
        }
    }

    open fun setTitleRes(@StringRes titleResId: Int) {
        setToolbarTitle(getString(titleResId))
    }

    /**
     * This method setup the toolbar title. By default the title is the tool bar title but it can be overridden.
     * @param title the string which should be set in the toolbar.
     */
    open fun setToolbarTitle(title: String) {
        findViewById<TextView>(R.id.toolbar_title)?.let {
            it.text = title
        }
    }

    open fun showMessage(message: String?) {
        showMessageWithRetry(message, null)
    }

    open fun showMessageWithRetry(message: String?, retry: Runnable?) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)

        builder.setMessage(message)
        builder.setPositiveButton(R.string.ok, null)

        if (retry != null) {
            // Retry dismisses the dialog before running the action; OK only closes it.
            builder.setNeutralButton(R.string.retry) { di: DialogInterface, _: Int ->
                di.dismiss()
                retry.run()
            }
        }

        builder.create().show()
    }
}
