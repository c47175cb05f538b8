package com.zenvozo.base.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide

/**
 * One image shown whole, over the screen that opened it (a diamond's media page), with the title
 * in the toolbar; back returns to that screen.
 */
class ImagePreviewFragment : BaseReplaceAbleToolbarFragment() {

    companion object {
        fun newInstance(url: String, title: String) = ImagePreviewFragment().apply {
            arguments = bundleOf("image_preview_url" to url, "image_preview_title" to title)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setToolbarTitle(requireArguments().getString("image_preview_title").orEmpty())
        return ImageView(requireContext()).apply {
            id = R.id.image_preview
            scaleType = ImageView.ScaleType.FIT_CENTER
            setBackgroundColor(android.graphics.Color.BLACK)
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            Glide.with(this).load(requireArguments().getString("image_preview_url")).into(this)
        }
    }
}
