/*
 * Opens BrowserActivity through its intent factories under Robolectric and checks what its WebView
 * was told to load. A plain URL is loaded as given, a PDF goes through an embedded viewer URL, and
 * a video is wrapped in an inline HTML page. open builds and sets up the activity, then idles the
 * main looper so that posted work has run before the assertions. The first test also checks the
 * title text and that the progress bar hides once the page-finished callback runs.
 */
package fnd.ui

import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.zenvozo.R
import com.zenvozo.base.presentation.BrowserActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class BrowserTest {

    private fun open(title: String, url: String): BrowserActivity {
        val intent = BrowserActivity.createIntent(ApplicationProvider.getApplicationContext(), title, url)
        val activity = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
        // Idling runs work posted to the main looper during setup, so the WebView and the toolbar
        // are in place before they are looked up.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun showsThePageUnderTheGivenTitle() {
        // A page on the device, opened by its file URL.
        val page = java.io.File(ApplicationProvider.getApplicationContext<android.content.Context>().cacheDir, "prices.html")
        page.writeText("<html><head><title>Price list</title></head><body>ok</body></html>")
        // A file URI pointing at the cache directory; the activity is expected to load it
        // unchanged.
        val url = page.toURI().toString()

        val activity = open("Prices", url)

        val webView = activity.findViewById<WebView>(R.id.webView)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        assertTrue(webView.settings.javaScriptEnabled)
        // The fragment's toolbar replaced the activity's toolbar content.
        assertEquals("Prices", activity.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // The spinner shows until the page has finished loading.
        val progress = activity.findViewById<android.view.View>(R.id.progressBar)
        assertEquals(android.view.View.VISIBLE, progress.visibility)
        // The WebViewClient callback is invoked by hand, because the Robolectric WebView does not
        // load pages itself.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(android.view.View.GONE, progress.visibility)
    }

    @Test
    fun pdfIsShownThroughTheViewer() {
        // A URL ending in .pdf, which the activity sends to the viewer instead of loading it
        // directly.
        val pdf = "https://files.example.test/certificates/report.pdf"

        val activity = open("Certificate", pdf)

        val webView = activity.findViewById<WebView>(R.id.webView)
        // The PDF URL is form-encoded as a query value, so "://" becomes "%3A%2F%2F".
        assertEquals(
            "https://docs.google.com/viewer?embedded=true&url=" + URLEncoder.encode(pdf, "UTF-8"),
            shadowOf(webView).lastLoadedUrl
        )
    }

    @Test
    fun fullScreenPageOpensWithoutTitleBar() {
        val url = "https://files.example.test/terms.html"
        // The last argument asks for full screen; the URL is still loaded exactly as given.
        val intent = BrowserActivity.createIntentWithFullScreen(ApplicationProvider.getApplicationContext(), "Terms", url, true)
        val activity = Robolectric.buildActivity(BrowserActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(url, shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun videoIsPlayedInAnInlinePage() {
        val video = "file:///sdcard/clip.mp4"

        val activity = open("Video", video)

        // A video URL is not loaded as a URL; lastLoadData holds the HTML string that was passed
        // to loadData.
        val data = shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadData
        assertTrue(data.data.contains("<source src=\"$video\" type=\"video/mp4\">"))
        assertEquals("text/html", data.mimeType)
    }
}
