/*
 * Lays out the results icon bar at full width, with the action buttons at its start and the sort
 * button at its end, each rebuilt from the fragment whenever its slot is composed.
 */
package com.zenvozo.diamonds.impl.search.regular.results

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.iconbar.IconBar

class ResultsContent(
    private val fragment: DiamondsSearchResultFragment
) {
    @Composable
    operator fun invoke() {
        Box(modifier = Modifier.fillMaxWidth()) {
            IconBar(
                startContent = { ActionButtonsContent(fragment = fragment)() },
                endContent = { SortButtonContent(fragment = fragment)() },
                count = 1
            )
        }
    }
}
