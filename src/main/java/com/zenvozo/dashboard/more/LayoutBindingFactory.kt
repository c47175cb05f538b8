/*
 * Inflates a new MoreMenuBinding from the activity's layout inflater on every call and returns it
 * typed only as ViewBinding.
 */
package com.zenvozo.dashboard.more

import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.ui.binding2.MoreMenuBinding

internal class LayoutBindingFactory(private val activity: AppCompatActivity) : () -> ViewBinding {
    override fun invoke(): ViewBinding = MoreMenuBinding.inflate(activity.layoutInflater)
}
