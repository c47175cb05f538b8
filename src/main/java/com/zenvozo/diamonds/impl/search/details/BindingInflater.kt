/*
 * Wraps the generated binding's inflate call as a reusable function from LayoutInflater to
 * FragmentDiamondDetailsBinding.
 */
package com.zenvozo.diamonds.impl.search.details

import android.view.LayoutInflater
import databinding.FragmentDiamondDetailsBinding

object BindingInflater : (LayoutInflater) -> FragmentDiamondDetailsBinding {

    override fun invoke(p1: LayoutInflater): FragmentDiamondDetailsBinding {
        return FragmentDiamondDetailsBinding.inflate(p1)
    }

}
