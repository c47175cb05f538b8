/*
 * Shows a URL in a WebView under a toolbar. The toolbar title comes from the arguments or, if none
 * was given, from the loaded page. onCreateView reads the arguments and sets up the toolbar, then
 * either sends certain URLs to another app or configures the WebView and loads the content. The
 * WebViewClient hides the progress bar when a page finishes, reloads the document viewer until it
 * reports a title, rewrites PDF links into viewer URLs and answers certificate errors with a
 * dialog.
 */
package com.zenvozo.base.presentation

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.ui.setVisibleOrGone
import app.ui.viewBinding
import app.util.PhoneLinkUtils
import app.ui.binding.BrowserBinding as FragmentBrowserBinding
import com.zenvozo.core.utils.FileUtils
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import timber.log.Timber

/**
 * This class loads any link in a WebView
 * If PDF supplied it will be converted to a viewable URL to be able to be displayed in a webview.
 */
class BrowserFragment : BaseReplaceAbleToolbarFragment() {

    /**
     * Null when the argument is missing. A null or empty value later lets the page title fill the
     * toolbar.
     */
    private var title: String? = null
    /**
     * Replaced by the viewer URL when it points to a PDF.
     */
    private var url: String = ""
    private var fullScreen: Boolean = false

    /**
     * Inflated on first use below and cleared when the view is destroyed, so it can only be read
     * while the fragment's view exists.
     */
    private val binding by viewBinding(FragmentBrowserBinding::inflate)

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        title = arguments?.getString(TITLE_TAG)
        url = arguments?.getString(URL_TAG) ?: ""
        fullScreen = arguments?.getBoolean(FULLSCREEN_TAG)?:false

        // createInstance always stores a title, so the common toolbar is inflated here. An empty
        // title gives a toolbar whose text later comes from the page.
        title?.let {
            setToolbarTitle(it)
        }

        // viewBinding is the inherited toolbar view, so full screen hides the toolbar. Nothing
        // happens when no toolbar was created.
        viewBinding?.setVisibleOrGone(fullScreen.not())

        // URLs containing this host fragment go to an external app instead, and the back stack is
        // popped. The view returned in that case holds a WebView with no settings or content.
        if(url.contains("cutwise.com/")) {
            openExternally(url)
            requireActivity().supportFragmentManager.popBackStack()
        } else {
            binding.progressBar.setVisibleOrGone(true)
            // if pdf is passed - wrap it with viewer for display in webview.
            if (FileUtils.isPdf(url)) {
                // For example, "a/b.pdf" becomes the viewer address ending in "url=a%2Fb.pdf".
                url = toViewerUrl(url)
            }
            binding.webView.settings.run {
                javaScriptEnabled = true
                // Overview mode with a wide viewport fits the page to the screen width. Zoom is
                // enabled with built-in controls.
                loadWithOverviewMode = true
                useWideViewPort = true
                setSupportZoom(true)
                builtInZoomControls = true
                domStorageEnabled = true
            }
            binding.webView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            binding.webView.webViewClient = object : WebViewClient() {
                override fun onPageFinished(view: WebView, url: String) {
                    // Also returns when there is no activity at all, because null != false.
                    // Touching binding after the view is gone could throw inside the delegate.
                    if (activity?.isFinishing != false || activity?.isDestroyed != false) {
                        return
                    }
                    val urlTitle = view.title // get the title of the currently loaded page of webView
                    when {
                        // The url here is the callback's parameter, not the field. Each finish
                        // without a title triggers another reload and keeps the progress bar up,
                        // so nothing below runs until the viewer reports a title.
                        url.contains("docs.google.com/viewer?embedded=true&url=") && urlTitle == "" -> {
                            // the viewer page finished loading without a title, so load it again
                            view.reload()
                            if (binding.progressBar.visibility != View.VISIBLE)
                                binding.progressBar.setVisibleOrGone(true)
                            return
                        }
                    }
                    binding.progressBar.setVisibleOrGone(false)
                    // if no title was supplied when launching the fragment and it is not empty
                    if (!urlTitle.isNullOrEmpty() && TextUtils.isEmpty(title)) {
                        // Example: createInstance(url, "") leaves the title empty, so a page
                        // titled "Terms" sets the toolbar to "Terms". A non-empty title from the
                        // arguments is never overwritten.
                        updateToolbarTitle(urlTitle)
                    }
                }

                @SuppressLint("WebViewClientOnReceivedSslError")
                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    Timber.d("onReceivedSslError() called with: view = [%s], handler = [%s], error = [%s]", view, handler, error)

                    // the fragment may already be detached
                    if (context == null) {
                        return
                    }

                    // These local names shadow the fragment's title field, which is left
                    // untouched.
                    var title = "SSL Certificate Error"
                    var message = "SSL Certificate error. "

                    // Any other error code keeps only the generic message.
                    when (error.primaryError) {
                        SslError.SSL_UNTRUSTED -> message += "The certificate authority is not trusted."
                        SslError.SSL_EXPIRED -> message += "The certificate has expired."
                        SslError.SSL_IDMISMATCH -> message += "The certificate Hostname mismatch."
                        SslError.SSL_NOTYETVALID -> message += "The certificate is not yet valid."
                    }
                    Timber.d(message)

                    AlertDialog.Builder(requireContext()).create().apply {
                        setTitle(title)
                        setMessage(message)
                        // Both buttons cancel the request, so the page behind the certificate
                        // error is not loaded whichever one is chosen.
                        setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.ok)) { _, _ ->
                            handler.cancel()
                        }
                        setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.cancel)) { _, _ ->
                            handler.cancel()
                        }
                        show()
                    }
                }

                // Returning true stops the WebView from loading the request itself; false lets it
                // load normally.
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    Timber.d("shouldOverrideUrlLoading() called with: view = [$view], request = [${request.url}]")
                    val urlString = request.url.toString()

                    return when {
                        // open WhatsApp links externally
                        PhoneLinkUtils.isWhatsAppLink(urlString) -> {
                            // If no app on the device can open the link, a toast is shown instead.
                            // true is still returned, so the WebView does not load the link.
                            try {
                                requireActivity().startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(urlString)))
                            } catch (e: ActivityNotFoundException) {
                                Timber.e(e)
                                Toast.makeText(
                                    requireContext(), "WhatsApp not installed on your device",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            true
                        }

                        // if it is a pdf link wrap it in to viewer link to load in webview
                        FileUtils.isPdf(urlString) -> {
                            // The PDF request is cancelled and the viewer page loads in its place,
                            // and onPageFinished then waits for it to report a title.
                            view.loadUrl(toViewerUrl(urlString))
                            true
                        }

                        else -> {
                            // unknow link will load in webview with no magic.
                            false
                        }
                    }
                }
            }
            binding.webView.webChromeClient = WebChromeClient()

            loadContent(url)

            Timber.d("onCreateFragmentView: mUrl - %s", url)
        }
        return binding.root
    }

    private fun toViewerUrl(url: String): String {
        // Starts as the input, so a failed encoding returns the original URL unchanged.
        var result:String = url
        try {
            val enc = URLEncoder.encode(url, "UTF-8")
            result = "https://docs.google.com/viewer?embedded=true&url=$enc"
            return result
        } catch (e: UnsupportedEncodingException) {
            Timber.e(e)
            return result
        }
    }

    private fun loadContent(url:String){
        // The check is case-sensitive, so a URL ending in .MP4 goes to loadUrl. The URL is
        // HTML-escaped before it goes into the src attribute, so quotes or ampersands in it cannot
        // end the attribute early.
        if(url.endsWith(".mp4")){
            // support playing video files directly
            val video = """
            <html lang="en">
                <head>
                    <meta charset="UTF-8">
                    <meta name="viewport" content="width=device-width, initial-scale=1.0">
                    <title>Video Player</title>
                    <style>
                        video {
                            width: 100%; /* Set the width of the video to 100% of its container */
                            height: 100%; /* Automatically adjust the height to maintain aspect ratio */
                        }
                    </style>
                </head>
                <body>
                    <video controls>
                        <source src="${TextUtils.htmlEncode(url)}" type="video/mp4">
                        Your browser does not support the video tag.
                    </video>
                </body>
                </html>
        """.trimIndent()
            binding.webView.loadData(video, "text/html", "utf-8")
        } else {
            binding.webView.loadUrl(url)
        }
    }

    /**
     * Opens the URL in whatever app handles it; when no app does, the failure is only logged.
     */
    fun openExternally(url: String) {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        try {
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }

    companion object {
        /**
         * These keys differ from BrowserActivity's intent extras; the activity copies the values
         * into these arguments through createInstance.
         */
        const val TITLE_TAG = "title"
        const val URL_TAG = "url"

        const val FULLSCREEN_TAG = "fs_a_i"

        @JvmStatic
        fun newInstance(url: String, title: String): BrowserFragment {
            return createInstance(url,title,false)
        }

        fun createInstance(url: String, title: String, isFullScreen: Boolean = false): BrowserFragment {
            val f = BrowserFragment()
            val args = Bundle()
            args.putString(URL_TAG, url)
            args.putString(TITLE_TAG, title)
            args.putBoolean(FULLSCREEN_TAG,isFullScreen)
            f.arguments = args

            return f
        }
    }
}
