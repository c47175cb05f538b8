/*
 * Applies a newly chosen diamond search to the results fragment: it reveals the result controls,
 * hides the empty view and parameters section, then runs the search.
 */
package com.zenvozo.diamonds.impl.search.regular.results

import app.ui.setVisibleOrGone
import com.zenvozo.diamonds.api.network.request.DiamondSearch

internal class ParametersChangedListener(
    private val fragment: DiamondsSearchResultFragment
) : (DiamondSearch) -> Unit {

  /**
   * Lets this listener be passed wherever a (DiamondSearch) -> Unit callback is expected.
   */
  override fun invoke(params: DiamondSearch) = onParametersChanged(params)

  fun onParametersChanged(search: DiamondSearch) {
    fragment.binding.viewIconBar.setVisibleOrGone(true)
    fragment.toolbarBinding.ivChangeLayout.setVisibleOrGone(true)
    fragment.emptyViewEnabled.value = false

    fragment.binding.searchParametersSection.setVisibleOrGone(false)

    fragment.searchViewModel.startPromotedSearch(search)
    fragment.searchParametersViewModel.setDiamondSearch(search)
  }

}
