/*
 * Hosts ImageZoomerFragment in a container built in code, passing it the image URL from the
 * intent, or an empty string when none was given.
 */
package com.zenvozo.base.presentation.zoomer

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.core.refresh.Refreshable

/**
 * Shows one image full screen in ImageZoomerFragment; the fragment's close and back end the
 * screen.
 */
class ImageZoomerActivity : AppCompatActivity(), Refreshable {

    companion object {
        private const val IMAGE_URL_EXTRA = "image_url_extra"

        @JvmStatic
        fun newInstance(context: Context, imageUrl: String): Intent =
            Intent(context, ImageZoomerActivity::class.java).putExtra(IMAGE_URL_EXTRA, imageUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val container = FrameLayout(this).apply { id = View.generateViewId() }
        setContentView(container)
        // The fragment is added only on first creation; on recreation the fragment manager already
        // holds it.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(container.id, ImageZoomerFragment.newInstance(intent.getStringExtra(IMAGE_URL_EXTRA) ?: ""))
                .commit()
        }
    }

    /**
     * Refreshable's refresh ends this screen rather than reloading it.
     */
    override fun refresh() {
        finish()
    }
}
