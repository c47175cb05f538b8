/*
 * Watches a WebView that loads a login page and turns its page events into callbacks for the
 * hosting screen. Each page start arms a timeout that reports a network error unless pageLoaded is
 * set first by a finished load, a main-frame error or the login redirect. A started URL that
 * begins with redirectUri has its query pairs parsed. They are accepted only if state equals
 * AuthUrlBuilder.issuedState, and then the code goes to onProcessAuth0Login. SSL errors are shown
 * in a dialog whose button cancels the request.
 */
package auth.login.ui

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.zenvozo.R
import logging.AppLogger
import app.auth2.AuthModule
import auth.AuthUrlBuilder
import java.util.HashMap
import java.util.Timer
import java.util.TimerTask

class LoginAuth0WebViewClient(
    context: Context,
    private val webView: WebView,
    private val onShowLoginError: (titleResId: Int, messageResId: Int?) -> Unit,
    private val onProcessAuth0Login: (authCode: String) -> Unit,
    private val onPageLoadingFinished: () -> Unit,
) : WebViewClient() {
    private var pageLoadTimeoutMillis: Long = 30_000
    /**
     * Prefix that marks a URL as the login redirect; it is also stripped from that URL before the
     * query is parsed.
     */
    private val redirectUri: String = AuthModule.provideLoginUriProvider(context).buildBaseUrl()
    private var timeoutTimer: Timer? = null
    /**
     * Cleared at each page start; the pending timeout reports an error only while this is still
     * false.
     */
    private var pageLoaded = false

    //region Url loading handlers

    private fun handleRedirectUrl(urlStr: String): Boolean {
        var authCode: String?
        try {
            val newUrl = urlStr.replace(redirectUri, "")
            // dropLastWhile drops trailing empty pieces, so a remainder of code=abc&state=s1&
            // yields two pairs: code to abc and state to s1.
            val params = newUrl.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            val paramMap = HashMap<String, String>()

            params.forEach {
                val entity = it.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val key = entity[0]
                // A piece with no value, such as code=, keeps only the key once the trailing empty
                // is dropped, so entity[1] throws and the catch returns false.
                paramMap.put(key, entity[1])
            }
            // A state other than the one this app issued last means the redirect is not its login.
            if (AuthUrlBuilder.issuedState == null || paramMap["state"] != AuthUrlBuilder.issuedState) return false
            authCode = paramMap["code"]

            // A matching state returns true even without a code, and then no login callback fires.
            authCode?.let { onProcessAuth0Login(it) }
            return true
        } catch (ex: IndexOutOfBoundsException) {
            AppLogger.exception(ex)
            return false
        }
    }

    //endregion

    //region Web client callbacks

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        AppLogger.debug("onPageFinished. Url: %s", url.substringBefore('?'))

        pageLoaded = true
        onPageLoadingFinished()
    }

    override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
        super.onPageStarted(view, url, bitmap)
        AppLogger.debug("onPageStarted, url %s", url.substringBefore('?'))

        // Cancelling the previous timer keeps a timeout from an earlier page from firing during
        // this load.
        timeoutTimer?.cancel()
        timeoutTimer = null

        pageLoaded = false

        // If the page has not loaded in time, show a timeout error
        val handler = Handler(Looper.myLooper()!!)
        timeoutTimer = Timer().apply {
            schedule(object : TimerTask() {
                override fun run() {
                    // The TimerTask runs on the Timer's own thread; posting through handler
                    // delivers the error on the looper of the thread that started the page.
                    if (!pageLoaded) handler.post {
                        onShowLoginError(
                            R.string.network_error,
                            R.string.connection_timed_out_connecting
                        )
                    }
                }
            }, pageLoadTimeoutMillis)
        }

        // Handle auth0 redirection
        if (url.startsWith(redirectUri)) {
            // Marking the redirect as loaded stops the timeout from showing a network error while
            // the login completes.
            pageLoaded = true
            onPageLoadingFinished()
            val auth0LoginRedirectHandleSucceeded = handleRedirectUrl(url)

            if (auth0LoginRedirectHandleSucceeded)
                webView.clearCache(true)
            else
                onShowLoginError(R.string.login_failed, null)
        }
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        AppLogger.error("onReceivedError. Error: %s", error.toString())
        // Subresource failures are only logged; only a main-frame failure ends loading and shows
        // an error.
        if (!request.isForMainFrame) return

        pageLoaded = true
        onShowLoginError(R.string.connection_problem, null)
        onPageLoadingFinished()
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        super.onReceivedSslError(view, handler, error)
        AppLogger.error("onReceivedSslError. Error: %s", error.url)

        val context = view.context ?: return

        val alertBuilder = AlertDialog.Builder(context)
        val alert = alertBuilder.create()
        val message = "SSL Certificate error. "
        var messageWithAction: String

        when (error.primaryError) {
            SslError.SSL_UNTRUSTED -> messageWithAction = "${message}The certificate authority is not trusted."
            SslError.SSL_EXPIRED -> messageWithAction = "${message}The certificate has expired."
            SslError.SSL_IDMISMATCH -> messageWithAction = "${message}The certificate Hostname mismatch."
            SslError.SSL_NOTYETVALID -> messageWithAction = "${message}The certificate is not yet valid."
            else -> {
                messageWithAction = message
            }
        }

        AppLogger.debug(messageWithAction)
        alert.setTitle("SSL Certificate Error")
        alert.setMessage(messageWithAction)
        alert.setButton(DialogInterface.BUTTON_POSITIVE, "OK") { dialog, which -> handler.cancel() }
        // show can throw BadTokenException when the context's window can no longer host a dialog;
        // the exception is logged instead.
        try {
            alert.show()
        } catch (ex: WindowManager.BadTokenException) {
            AppLogger.error(ex.toString())
        }
    }

    //endregion
}
