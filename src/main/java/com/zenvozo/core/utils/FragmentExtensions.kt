/*
 * Both forms hand off to FragmentUtils.addFragmentNoAnimation, taking the fragment as an argument
 * or as the receiver.
 */
package com.zenvozo.core.utils

import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/** Adds the fragment to the container without an animation (see FragmentUtils). */
fun addFragmentNoAnimation(fragment: Fragment, parent: AppCompatActivity, @IdRes containerViewId: Int) =
    FragmentUtils.addFragmentNoAnimation(fragment, parent, containerViewId)

/**
 * The JVM name keeps this from clashing with the identical top-level signature.
 */
@JvmName("addFragmentNoAnimationTo")
fun Fragment.addFragmentNoAnimation(parent: AppCompatActivity, @IdRes containerViewId: Int) =
    FragmentUtils.addFragmentNoAnimation(this, parent, containerViewId)
