/*
 * A plain image view with only the two-argument constructor, which is the one XML layout inflation
 * calls.
 */
package com.zenvozo.advertising.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

internal class BannerView(context: Context, attrs: AttributeSet?) :
    AppCompatImageView(context, attrs)
