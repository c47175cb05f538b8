/*
 * Shows the search parameters screen in the results fragment, passing a SearchLayoutReset and a
 * ParametersChangedListener bound to this fragment.
 */
package com.zenvozo.diamonds.impl.search.regular.results

import androidx.compose.runtime.Composable
import com.zenvozo.diamonds.impl.search.regular.parameters.SearchParametersScreen

@Composable
internal fun DiamondsSearchResultFragment.SearchParametersContent() {
  SearchParametersScreen(
      searchParametersViewModel, SearchLayoutReset(this), ParametersChangedListener(this)
  )
}
