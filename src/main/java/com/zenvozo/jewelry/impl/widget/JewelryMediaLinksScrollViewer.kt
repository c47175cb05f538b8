/*
 * Shows jewelry media as a swipeable pager with a matching row of thumbnails, or a placeholder
 * image when there is no media. showMediaLinks filters the list to images and videos and gives
 * that same list to both adapters, so an index means the same item in each. Tapping a thumbnail
 * moves the pager, and each page change selects and scrolls to the matching thumbnail. Taps on a
 * page go to onMediaClickListener, and videos show a play icon instead of loading their url.
 */
package com.zenvozo.jewelry.impl.widget

import adapter.BaseViewHolder
import adapter.ItemClickListener
import adapter.SelectableListAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.jewelry.binding.ImageScrollViewerBinding
import app.jewelry.binding.JewelryMediaItemBinding
import app.jewelry.binding.PhotoBinding
import com.bumptech.glide.Glide
import com.zenvozo.jewelry.impl.R
import app.jewelry4.Jewelry
import app.ui.setVisibleOrGone
import androidx.core.content.ContextCompat

class JewelryMediaLinksScrollViewer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ConstraintLayout(context, attrs, defStyleAttr) {
    
    private val binding : ImageScrollViewerBinding
    /**
     * Holds the thumbnail items and the selected position; its items are replaced on each
     * non-empty showMediaLinks call.
     */
    private lateinit var mediaLinkThumbnailsAdapter: SelectableListAdapter<Jewelry.Media>
    var onMediaClickListener : ((Jewelry.Media) -> Unit)? = null

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ImageScrollViewerBinding.inflate(inflater, this, true)

        mediaLinkThumbnailsAdapter = SelectableListAdapter(ArrayList<Jewelry.Media>()) { parent, _ ->
            MediaLinkViewHolder(inflater, parent,ItemClickListener { v, position ->
                onThumbnailClicked(v,position)
            })
        }

        binding.rvMediaThumbnails.adapter = mediaLinkThumbnailsAdapter
    }

    /**
     * Updates the thumbnail highlight, then moves the pager; when the position differs from the
     * current page, the pager's page-change listener also runs and repeats the selection and
     * scroll.
     */
    private fun onThumbnailClicked(v: View, position: Int) {
        mediaLinkThumbnailsAdapter.notifyDataSetChanged()
        mediaLinkThumbnailsAdapter.setSelectedPosition(position)
        mediaLinkThumbnailsAdapter.notifyDataSetChanged()
        // Select item in view pager.
        binding.viewPagerMedia.currentItem = position
    }

    inner class MediaLinkViewHolder(layoutInflater : LayoutInflater , parent: ViewGroup, onViewHolderClickListener : ItemClickListener<Int>)
        : BaseViewHolder<Jewelry.Media>(layoutInflater, parent, R.layout.photo_thumbnail_item) {

        private val binding = PhotoBinding.bind(itemView)

        init {
            itemView.setOnClickListener{
                // The adapter position matches the pager index because both adapters are given the
                // same filtered list.
                onViewHolderClickListener.onItemClick(itemView, bindingAdapterPosition)
            }
        }

        override fun bind(mediaLink: Jewelry.Media) {
            // Only the exact type "Video" gets the play icon; any other type loads its url as an
            // image.
            if (mediaLink.mediaType == "Video"){
                Glide.with(context).load(R.drawable.ic_play_circle_outline).into(binding.photoImage)
            } else
                Glide.with(context).load(mediaLink.url).into(binding.photoImage)


        }
    }

    fun showMediaLinks(media: List<Jewelry.Media>, @DrawableRes defaultRes : Int) {

        // Empty input hides the media group and shows defaultRes, leaving both adapters as they
        // were.
        if (media.isEmpty()){
            binding.groupMediaItems.setVisibleOrGone(false)
            binding.ivEmptyPlaceholder.setVisibleOrGone(true)
            binding.ivEmptyPlaceholder.setImageResource(defaultRes)
            return
        }

        binding.groupMediaItems.setVisibleOrGone(true)
        binding.ivEmptyPlaceholder.setVisibleOrGone(false)

        // Media typed neither "Image" nor "Video" is dropped, so it appears in neither the pager
        // nor the thumbnails.
        val images = ArrayList<Jewelry.Media>().apply {
            for (i in media)
                if (i.mediaType == "Image")
                    add(i)
                else if (i.mediaType == "Video")
                    add(i)
        }

        val adapter = MediaLinkPagerAdapter(images)

        binding.viewPagerMedia.adapter = adapter

        binding.viewPagerMedia.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                //not implemented
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                //not implemented
            }

            // Keeps the thumbnail row in step with swipes by selecting and scrolling to the same
            // index.
            override fun onPageSelected(position: Int) {
                mediaLinkThumbnailsAdapter.setSelectedPosition(position)
                binding.rvMediaThumbnails.smoothScrollToPosition(position)
                mediaLinkThumbnailsAdapter.notifyDataSetChanged()
            }

        })

        mediaLinkThumbnailsAdapter.setItems(images)
        // A new pager adapter starts on page 0, so the first thumbnail is selected to match.
        mediaLinkThumbnailsAdapter.setSelectedPosition(0)
    }

    inner class MediaLinkPagerAdapter(private val mediaLinks : List<Jewelry.Media>) : PagerAdapter() {
        /**
         * Each page is a new ConstraintLayout wrapping the inflated item; it is added to the
         * container and returned as the page key that destroyItem and isViewFromObject use.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): ConstraintLayout {
            val viewItem = ConstraintLayout(context)

            val inflater = viewItem.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val viewItemBinding = JewelryMediaItemBinding.inflate(inflater, viewItem, true)
            if (mediaLinks[position].mediaType == "Video")
                viewItemBinding.ivMedia.setImageResource(R.drawable.ic_play_circle_outline)
            else
                Glide.with(viewItem.context).load(mediaLinks[position].url)
                    .fitCenter()
                    .into(viewItemBinding.ivMedia)

            viewItemBinding.flContainer.setBackground(
                ContextCompat.getDrawable(
                    viewItem.context, R.drawable.bg_border_link_water_1dp))
            container.addView(viewItem, 0)

            viewItem.setOnClickListener {
                // position is this page's index, so the listener receives the item the page shows.
                onMediaClickListener?.invoke(mediaLinks[position])
            }
            return viewItem
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as ConstraintLayout)
        }

        override fun getCount(): Int {
            return mediaLinks.size
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // The page key is the view itself, so identity comparison is enough.
            return view === `object`
        }
    }
}
