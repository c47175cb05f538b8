/*
 * Inflates the results screen's view binding from a given LayoutInflater, as a singleton usable
 * wherever an inflater-to-binding function is expected.
 */
package com.zenvozo.diamonds.impl.search.regular.results

import android.view.LayoutInflater
import app.diamonds.binding.FragmentDiamondsSearchResultBinding

object BindingInflater : (LayoutInflater) -> FragmentDiamondsSearchResultBinding {
    override fun invoke(inflater: LayoutInflater): FragmentDiamondsSearchResultBinding =
        FragmentDiamondsSearchResultBinding.inflate(inflater)
}
