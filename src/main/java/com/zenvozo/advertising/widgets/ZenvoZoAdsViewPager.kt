/*
 * A banner carousel built on CyclicViewPager. setBanners must run on the main thread before the
 * other calls. It installs an adapter whose pages each load one banner image with Glide and open
 * that banner's link when tapped. showNextBanner steps the pager forward and wraps back to
 * position 1 near the end. setTouchCallbacks reports touch phases to the caller without consuming
 * the events.
 */
package com.zenvozo.advertising.widgets

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zenvozo.advertising.R
import com.zenvozo.base.presentation.widget.CyclicViewPager
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.core.content.ContextCompat
import logging.AppLogger
import org.json.JSONException
import ads.Banner
import app.ui.setVisibleOrGone
import app.ui.binding.BannerPagerBinding

class ZenvoZoAdsViewPager @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defS: Int = 0
) : FrameLayout(context, attrs, defS) {

    private val binding: BannerPagerBinding = BannerPagerBinding
        .inflate(LayoutInflater.from(context), this, true)

    internal fun setBanners(banners: List<Banner>) {

        val count = banners.size

        // run only uses the scheduler as a receiver. The block executes immediately on the calling
        // thread, with no thread switch.
        AndroidSchedulers.mainThread().run {
            binding.bannerPager.run {
                setVisibleOrGone(true)
                setAdapter(
                    object : CyclicViewPager.CyclicPagerAdapter(count) {
                        override fun createView(position: Int): View {
                            // Each page is inflated without a parent, and createView returns it
                            // for the adapter to attach.
                            val view = LayoutInflater.from(this@ZenvoZoAdsViewPager.context)
                                .inflate(R.layout.account_ad_view, null)

                            val imageView = view.findViewById(R.id.ad_image_view) as ImageView
                            // The tag records which banner this image shows.
                            imageView.tag = position
                            imageView.setOnClickListener {
                                try {
                                    // Banners without a link ignore taps.
                                    if (banners[position].linkUrl != null) {
                                        val intent = Intent(Intent.ACTION_VIEW).apply {
                                            data = Uri.parse(banners[position].linkUrl)
                                        }
                                        ContextCompat.startActivity(this@ZenvoZoAdsViewPager.context, intent, null)
                                    }
                                } catch (e: JSONException) {
                                    AppLogger.Logger.error(e)
                                } catch (e: ActivityNotFoundException) {
                                    AppLogger.Logger.error(e)
                                }
                            }

                            try {
                                Glide.with(this@ZenvoZoAdsViewPager.context)
                                    .load(banners[position].imageUrl)
                                    .listener(AdImageLoadListener(view))
                                    .into(imageView)

                            } catch (e: JSONException) {
                                AppLogger.Logger.error(e)
                            }

                            return view
                        }
                    }
                )

                // The limit grows with the list; for example, 3 banners give a limit of 5.
                setOffscreenPageLimit(banners.size + 2)
                // Starts on position 1, the same position showNextBanner wraps back to.
                currentItem = 1
            }
        }
    }

    internal fun showNextBanner() {
        val currentPosition = binding.bannerPager.currentItem
        val current = binding.bannerPager.viewPager.adapter
        // With an adapter count of 5, positions 4 and 5 wrap to 1, while position 3 advances to 4.
        // With no adapter yet, the position simply increases by one.
        if (current != null && (currentPosition == current.count || currentPosition == current.count - 1)) {
            binding.bannerPager.currentItem = 1
        } else {
            binding.bannerPager.currentItem = currentPosition + 1
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    internal fun setTouchCallbacks(actionDownMove: () -> Unit, actionUpCancel: () -> Unit) {
        binding.bannerPager.viewPager.setOnTouchListener { v, event ->
            when (event.action) {
                // ACTION_MOVE fires repeatedly, so actionDownMove can run many times during one
                // gesture.
                MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE -> actionDownMove.invoke()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> actionUpCancel.invoke()
            }
            // Returning false leaves the event unconsumed, so the pager still handles swipes.
            false
        }
    }
}
