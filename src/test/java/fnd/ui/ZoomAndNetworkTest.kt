/*
 * Checks two fragments. ImageZoomerFragment is added to a ZoomHost and shown a PNG written to the
 * cache directory. NetworkMonitoringFragment is added to an activity whose ConnectivityManager
 * shadow reports a network without internet. The zoom tests poll the main looper until the image
 * view appears, check the zoom limit, and check that the back button calls refresh() on the host
 * through Refreshable. The network test fires onAvailable and advances the looper clock in two
 * steps to time when the banner hides, then removes the fragment and checks that its callback was
 * unregistered. NATIVE graphics mode lets real bitmaps be encoded and decoded.
 */
package fnd.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.core.refresh.Refreshable
import com.zenvozo.R
import com.zenvozo.base.presentation.widget.NetworkMonitoringFragment
import com.zenvozo.base.presentation.widget.TouchImageView
import com.zenvozo.base.presentation.zoomer.ImageZoomerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.File
import java.time.Duration

/** The host screen of the zoomer: closing the zoomer asks the host to refresh. */
class ZoomHost : AppCompatActivity(), Refreshable {
    /**
     * Counts refresh() calls so the test can assert exactly one after the zoomer closes.
     */
    var refreshed = 0
    override fun refresh() {
        refreshed++
    }
}

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ZoomAndNetworkTest {

    @Test
    fun zoomsTheLoadedImageAndClosesThroughTheHost() {
        val host = Robolectric.buildActivity(ZoomHost::class.java).setup().get()
        // A 40 by 20 solid red PNG, which only has to decode into a non-null drawable.
        val file = File(host.cacheDir, "ring.png")
        file.outputStream().use {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                .compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        val fragment = ImageZoomerFragment.newInstance(file.absolutePath)
        // commitNow runs the transaction at once, so the fragment's view exists before polling
        // starts.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        // Glide decodes off the main thread and hands the image back on it.
        var image: TouchImageView? = null
        // Up to 100 tries with a 50 ms sleep after each miss, about 5 s in all, before
        // assertNotNull fails.
        repeat(100) {
            if (image == null) {
                shadowOf(Looper.getMainLooper()).idle()
                image = fragment.view?.findViewById(R.id.target_image)
                if (image == null) Thread.sleep(50)
            }
        }
        assertNotNull(image)
        assertNotNull(image!!.drawable)
        // The progress bar must be gone once the image has been delivered.
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.progress_bar).visibility)

        image!!.setZoom(3f, 0f, 0f)
        assertEquals(3f, image!!.currentZoom)
        // A request for 10x is clamped. The test expects 4, so 4 is the largest zoom the view
        // accepts.
        image!!.setZoom(10f, 0f, 0f)
        assertEquals(4f, image!!.currentZoom)

        fragment.requireView().findViewById<View>(R.id.back_image).performClick()
        // The back button reaches the host's Refreshable.refresh exactly once.
        assertEquals(1, host.refreshed)
    }

    @Test
    fun zoomableImageInflatesWithAnImageSource() {
        val host = Robolectric.buildActivity(ZoomHost::class.java).setup().get()
        // Supplies android:src through Robolectric's attribute set builder, so the constructor
        // reads its image from attributes as it would when inflated from layout.
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.src, "@drawable/arrow_back").build()

        val image = TouchImageView(host, attrs)

        assertNotNull(image.drawable)
        // A newly built image starts unzoomed at 1.
        assertEquals(1f, image.currentZoom)
    }

    @Test
    fun bannerShowsWhileThereIsNoInternet() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val cm = host.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // The active network has lost its internet capability.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance())

        val fragment = NetworkMonitoringFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val banner = fragment.requireView().findViewById<TextView>(R.id.no_internet_connection)
        assertEquals(View.VISIBLE, banner.visibility)
        assertEquals("No internet connection", banner.text.toString())

        // The network comes back: the banner goes after the one-second debounce.
        val callback = shadowOf(cm).networkCallbacks.single()
        callback.onAvailable(cm.activeNetwork!!)
        // 500 ms is under the one-second debounce, so the banner stays. The next 600 ms brings the
        // total to 1100 ms, past the debounce.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals(View.VISIBLE, banner.visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(View.GONE, banner.visibility)

        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitNow()
        // Removing the fragment must unregister its callback, leaving the shadow's list empty.
        assertTrue(shadowOf(cm).networkCallbacks.isEmpty())
    }
}
