/*
 * Shows a diamond's media as swipeable pages with a "page of total" counter. showDiamond stores
 * the diamond and both click callbacks, then builds a MediaPagerAdapter whose init reads that
 * diamond to collect a 360 link, the media items or a fallback image. The adapter turns each
 * source into an image, placeholder or WebView page, and taps route back through the stored
 * callbacks. currentPage survives repeated showDiamond calls, and mediaCount is written as a side
 * effect of reading the adapter's count.
 */
package com.zenvozo.diamonds.impl.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.http.SslError
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.diamonds.binding.MediaScrollViewerBinding
import app.ui.binding.BrowserItemBinding
import app.ui.binding.ImageItemViewBinding
import app.ui.getLayoutInflater as layoutInflater
import app.ui.loadImageInto as loadImageWithTarget
import app.ui.loadResourceImage
import app.ui.setVisibleOrGone
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zenvozo.core.utils.FileUtils
import com.zenvozo.core.utils.isImageUrl
import com.zenvozo.diamonds.api.data.models.Diamond
import com.zenvozo.diamonds.impl.R
import logging.AppLogger
import media.model.ImagePreview
import media.model.LinkMediaSource
import media.model.MediaSource
import media.model.UrlMediaSource

class DiamondMediaScrollViewer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = MediaScrollViewerBinding.inflate(
        context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
        this,
        true
    )

    /**
     * Set only by showDiamond, and MediaPagerAdapter's init reads it. Creating the adapter before
     * showDiamond therefore throws an uninitialized-property error.
     */
    private lateinit var diamond: Diamond
    /**
     * Updated by MediaPagerAdapter.getCount, so it stays 0 until an adapter count is first read.
     */
    private var mediaCount: Int = 0
    private lateinit var onDiamondImageClick: (String) -> Unit
    private lateinit var onOpenDiamondUrl: (url: String, tittle: String) -> Unit
    /**
     * Last selected page, kept across showDiamond calls so a refresh with the same media returns
     * to the same page.
     */
    private var currentPage = 0

    fun showDiamond(
        diamond: Diamond,
        onDiamondImageClick: (String) -> Unit,
        onOpenDiamondUrl: (url: String, tittle: String) -> Unit
    ) {
        // These assignments must come before the adapter construction below, because its init and
        // click handlers read them.
        this.diamond = diamond
        this.onDiamondImageClick = onDiamondImageClick
        this.onOpenDiamondUrl = onOpenDiamondUrl

        val mediaPagerAdapter = MediaPagerAdapter()
        if (mediaPagerAdapter.count > 0) {
            binding.run {
                viewPager.adapter = mediaPagerAdapter
                // Restores the earlier page only if it exists in the new media list. For example,
                // with currentPage 3 and two items it falls back to 0, and the counter reads 1 of
                // 2.
                if (currentPage < mediaPagerAdapter.count) {
                    viewPager.currentItem = currentPage
                } else {
                    currentPage = 0
                }
                // The counter is one-based: page index 0 of 3 items is formatted with 1 and 3.
                tvMediaCounter.text =
                    context.getString(
                        R.string.trade_item_details_image_count,
                        currentPage + 1,
                        mediaPagerAdapter.count
                    )
                // Keeps the counter text and currentPage in step with swipes.
                viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                    override fun onPageScrollStateChanged(state: Int) {
                    }

                    override fun onPageScrolled(
                        position: Int,
                        positionOffset: Float,
                        positionOffsetPixels: Int
                    ) {
                    }

                    override fun onPageSelected(position: Int) {
                        tvMediaCounter.text =
                            context.getString(
                                R.string.trade_item_details_image_count,
                                position + 1,
                                mediaPagerAdapter.count
                            )
                        currentPage = position
                    }
                })
                setImageHolderVisible(true)
            }
        } else {
            // With no media the whole image holder is hidden and no adapter is set.
            setImageHolderVisible(false)
        }
    }

    fun setCounterVisible(isVisible: Boolean) {
        binding.tvMediaCounter.setVisibleOrGone(isVisible)
        binding.ivImageIcon.setVisibleOrGone(isVisible)
    }

    fun setImageHolderVisible(isVisible: Boolean) {
        binding.imageHolder.setVisibleOrGone(isVisible)
    }

    /**
     * Adds a listener separate from the counter listener, so both run on each page selection.
     */
    fun setOnPageChangeCallback(onPositionChange: (Int) -> Unit) {
        binding.viewPager.addOnPageChangeListener(PageChangeListener(onPositionChange))
    }

    /**
     * Calls back at once rather than storing the callback. It reports mediaCount and whether it is
     * above zero, so before showDiamond has read an adapter count it gives (0, false).
     */
    fun setOnShowMediaListener(showMedia: (Int, Boolean) -> Unit) {
        showMedia(mediaCount, mediaCount > 0)
    }

    private class PageChangeListener(private val onPositionChange: (Int) -> Unit) :
        ViewPager.OnPageChangeListener {

        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            onPositionChange(position)
        }
    }

    /**
     * Glide target for image pages: on success it hides the item's spinner and shows the drawable.
     * Clearing leaves the view untouched.
     */
    private class ImageTarget(private val binding: ImageItemViewBinding) :
        CustomTarget<Drawable>() {
        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            binding.ivProgressBar.setVisibleOrGone(false)
            binding.image.setImageDrawable(resource)
        }

        override fun onLoadCleared(placeholder: Drawable?) {
        }
    }

    /**
     * An inner class, so it can read diamond and the click callbacks of the enclosing view. Pages
     * appear in the order items are added: the 360 link first, then either the diamond's media
     * items or a single fallback image.
     */
    private inner class MediaPagerAdapter : PagerAdapter() {
        val items = mutableListOf<MediaSource>()

        init {

            // add 360 video
            diamond.files?.v360LinkUrl?.let {
                if (TextUtils.isEmpty(it).not()) {
                    items.add(UrlMediaSource(url = it))
                }
            }

            // add diamond videos and images
            val mediaItems = diamond.mediaItems

            // For example, a diamond with a 360 link, no media items and a non-empty mediaImageURL
            // yields two pages: a UrlMediaSource and an ImagePreview whose preview and original
            // URLs are the same.
            if (!mediaItems.isNullOrEmpty()) {
                items.addAll(mediaItems)
            } else {
                // if no videos we use image as plug
                diamond.files?.let { files ->
                    if (TextUtils.isEmpty(files.mediaImageURL).not()) {
                        // TextUtils.isEmpty treats null as empty, so mediaImageURL is non-empty by
                        // this point.
                        items.add(
                            ImagePreview(
                                previewUrl = files.mediaImageURL ?: "",
                                originalImageUrl = files.mediaImageURL ?: ""
                            )
                        )
                    }
                }
            }
        }

        /**
         * instantiateItem returns the page's root view as its key, so an identity comparison
         * matches a view to its page.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view === `object`
        }

        override fun getCount(): Int {
            // Side effect: each count read refreshes mediaCount for setOnShowMediaListener.
            mediaCount = items.size
            return items.size
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The key object is the root view added in instantiateItem, so removing it undoes that
            // add.
            container.removeView(`object` as View)
        }

        @SuppressLint("SetJavaScriptEnabled")
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val mediaSource = items[position]

            // The when has no else branch, so every MediaSource here is an ImagePreview,
            // LinkMediaSource or UrlMediaSource. An ImagePreview whose preview URL is not
            // recognised as an image is shown in a WebView instead of being loaded as a bitmap.
            val itemView: View = when (mediaSource) {
                is ImagePreview -> {
                    if (mediaSource.previewUrl.isImageUrl()) {
                        createImageItem(mediaSource, container)
                    } else {
                        createWebItem(mediaSource, container)
                    }
                }
                is LinkMediaSource -> {
                    createVideoItem(mediaSource, container)
                }
                is UrlMediaSource -> {
                    createVideo360Item(mediaSource, container)
                }
            }
            return itemView
        }

        @SuppressLint("SetJavaScriptEnabled")
        private fun createWebItem(url: ImagePreview, container: ViewGroup): View {
            // Inflated without attaching, so the view can be inserted at index 0 below, as the
            // other page builders do.
            val binding =
                BrowserItemBinding.inflate(this@DiamondMediaScrollViewer.layoutInflater(), container, false)

            val webView = binding.webView
            webView.run {
                clearCache(false)
                clearHistory()
                clearFormData()
                // Configure related browser settings
                val webSettings = settings
                // JavaScript and DOM storage are enabled for the loaded page. Overview mode with a
                // wide viewport fits the page to the view width, and built-in zoom lets the user
                // zoom it.
                webSettings.javaScriptEnabled = true
                webSettings.loadWithOverviewMode = true
                webSettings.useWideViewPort = true
                webSettings.setSupportZoom(true)

                webSettings.builtInZoomControls = true
                webSettings.domStorageEnabled = true
                // Set WebView client
                val progress = binding.progressBar
                val errorImage = binding.ivError
                // The client hides the spinner when a load ends and cancels loads that hit
                // certificate errors.
                webViewClient = MediaWebViewClient(progress, errorImage)
                webChromeClient = WebChromeClient()

                // Loads the original URL; previewUrl was used only to decide that this page is not
                // an image.
                loadUrl(url.originalImageUrl)
            }

            // Taps on clickView open the original URL through onOpenDiamondUrl, with the details
            // title.
            binding.clickView.setOnClickListener {
                onOpenDiamondUrl(
                    url.originalImageUrl,
                    container.context.getString(R.string.diamond_details_caps)
                )
            }

            // PagerAdapter requires the page to be added here. The returned root is also the key
            // that isViewFromObject checks and destroyItem removes.
            container.addView(binding.root, 0)
            return binding.root
        }

        private fun createImageItem(url: ImagePreview, container: ViewGroup): View {
            val binding = ImageItemViewBinding.inflate(this@DiamondMediaScrollViewer.layoutInflater(), container, false)

            // Loads the preview into ImageTarget, which hides the spinner once the drawable
            // arrives. The error drawable is passed for failed loads.
            binding.image.loadImageWithTarget(
                url.previewUrl,
                ImageTarget(binding),
                error = R.drawable.ic_could_not_load_the_image
            )

            binding.image.setOnClickListener {
                // Taps pass the original URL, not the preview URL that is displayed.
                onDiamondImageClick(url.originalImageUrl)
            }
            container.addView(binding.root, 0)
            return binding.root
        }

        private fun createVideo360Item(url: UrlMediaSource, container: ViewGroup): View {
            val binding = ImageItemViewBinding.inflate(this@DiamondMediaScrollViewer.layoutInflater(), container, false)
            // 360 and plain video pages show a bundled placeholder, so no spinner is needed and it
            // is hidden at once. The real media opens only on tap, through onOpenDiamondUrl.
            binding.image.loadResourceImage(R.drawable.diamond_video_360_placeholder)
            binding.ivProgressBar.setVisibleOrGone(false)
            binding.image.setOnClickListener {
                onOpenDiamondUrl(
                    url.url,
                    container.context.getString(R.string.diamond_details_caps)
                )
            }
            container.addView(binding.root, 0)
            return binding.root
        }

        private fun createVideoItem(url: LinkMediaSource, container: ViewGroup): View {
            val binding = ImageItemViewBinding.inflate(this@DiamondMediaScrollViewer.layoutInflater(), container, false)
            binding.image.loadResourceImage(R.drawable.diamond_video_placeholder)
            binding.ivProgressBar.setVisibleOrGone(false)
            binding.image.setOnClickListener {
                onOpenDiamondUrl(
                    url.url,
                    container.context.getString(R.string.diamond_details_caps)
                )
            }
            container.addView(binding.root, 0)
            return binding.root
        }

        private inner class MediaWebViewClient(
            private val progressBar: ProgressBar,
            private val imageViewError: ImageView
        ) : WebViewClient() {

            override fun onPageFinished(view: WebView, url: String) {
                // A viewer URL is reloaded each time it finishes, and the spinner is kept visible.
                // Any other page hides the spinner when it finishes.
                if (url.contains("docs.google.com/viewer?embedded=true&url=")) {
                    view.reload()
                    if (progressBar.isVisible.not()) {
                        progressBar.setVisibleOrGone(true)
                    }
                } else {
                    progressBar.setVisibleOrGone(false)
                }
            }

            override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
            ) {
                progressBar.setVisibleOrGone(false)
                AppLogger.log(
                    "onReceivedSslError() called with: view = [%s], handler = [%s], error = [%s]",
                    view, handler, error
                )
                // Maps the primary error to a readable suffix for the log. Any other error code
                // leaves just the prefix.
                var message = "SSL Certificate error. "
                when (error.primaryError) {
                    SslError.SSL_UNTRUSTED -> message += "The certificate authority is not trusted."
                    SslError.SSL_EXPIRED -> message += "The certificate has expired."
                    SslError.SSL_IDMISMATCH -> message += "The certificate Hostname mismatch."
                    SslError.SSL_NOTYETVALID -> message += "The certificate is not yet valid."
                }
                AppLogger.log(message)
                // Cancelling stops the load rather than going on past the certificate error.
                handler.cancel()
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                AppLogger.log(
                    "shouldOverrideUrlLoading() called with: view = [" + view + "], request = [" + request.url + "]"
                )
                val urlString = request.url.toString()
                // PDF links are reloaded through the viewer URL that FileUtils builds.
                if (FileUtils.isPdf(urlString)) {
                    view.loadUrl(FileUtils.getGoogleDocsViewerUrl(urlString))
                }
                progressBar.setVisibleOrGone(false)
                // A PDF link returns true because its viewer load was started above. Any other
                // returns false so the WebView handles the request itself.
                return FileUtils.isPdf(urlString)
            }
        }
    }
}
