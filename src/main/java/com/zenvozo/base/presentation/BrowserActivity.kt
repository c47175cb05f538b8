/*
 * Hosts one BrowserFragment that shows the URL passed in the intent. The toolbar slot in
 * activity_browser serves as the container that fragments put their toolbar into. The companion
 * builds intents carrying a title, a URL and a full-screen flag. On first creation, onCreate reads
 * these and adds the fragment to browser_container.
 */
package com.zenvozo.base.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import com.zenvozo.core.utils.FragmentUtils

/**
 * This class can display link in a webview or open app browser
 * Default implementation will open links in a webview.
 */
class BrowserActivity : BaseToolbarActivity() {
    companion object {
        private const val TITLE_TAG = "title tag"
        private const val URL_TAG = "url tag"
        private const val FULLSCREEN_TAG = "FULLSCREEN_TAG"

        @JvmStatic
        fun createIntent(context: Context, title: String, url: String): Intent {
            // Same as createIntentWithFullScreen with full screen off.
            return createIntentWithFullScreen(context,title,url,false)
        }

        fun createIntentWithFullScreen(
            context: Context,
            title: String,
            url: String,
            isFullScreen: Boolean = false
        ): Intent {
            return Intent(context, BrowserActivity::class.java).putExtra(TITLE_TAG, title)
                .putExtra(URL_TAG, url)
                .putExtra(FULLSCREEN_TAG,isFullScreen)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (intent.getBooleanExtra(FULLSCREEN_TAG, false)) {
            // Window features must be requested before setContentView, so this runs first.
            supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        }
        setContentView(R.layout.activity_browser)
        toolbarContainer = findViewById(R.id.toolbar)

        // Without extras, the layout stays empty and no fragment is added.
        val args = intent.extras ?: return
        val fullScreen = args.getBoolean(FULLSCREEN_TAG)
        // On recreation the fragment manager restores the fragment, so adding it again here would
        // stack a second copy.
        if (savedInstanceState == null) {
            // Both the title and the URL extras are required; if either is missing, the container
            // stays empty.
            if (args.containsKey(TITLE_TAG) && args.containsKey(URL_TAG)) {
                val url = args.getString(URL_TAG) ?: ""
                val title = args.getString(TITLE_TAG) ?: ""
                if(fullScreen){
                    window.setFlags(
                        WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                    );
                    // The fragment also receives the flag, which makes it hide its own toolbar.
                    FragmentUtils.addFragmentNoAnimation(
                        BrowserFragment.createInstance(
                            url,
                            title,
                            true
                        ), this, R.id.browser_container
                    )
                }else {
                    FragmentUtils.addFragmentNoAnimation(
                        BrowserFragment.createInstance(url, title),
                        this,
                        R.id.browser_container
                    )
                }
            }
        }
    }

}
