/*
 * Embeds a Compose toolbar in a classic Android view: a left-side IconBar whose start slot holds
 * the DiamondSearchPager tabs and whose end slot shows saved-search action buttons. Host code
 * drives it by writing the public state holders, which Content reads during composition, and gets
 * events back through the two nullable listener lambdas. The listeners are read only when a
 * callback fires, so they can be set or swapped after the view is attached.
 */
package com.zenvozo.diamonds.impl.widget.diamond_search_pager

import android.content.Context
import android.util.AttributeSet

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource

import searchpager.DiamondSearchPager
import searchpager.SearchPagerAction

import com.zenvozo.diamonds.impl.R

import app.ui.iconbar.IconBar
import app.ui.iconbar.IconBarItem
import app.ui.iconbar.IconBarSide

import kotlinx.coroutines.flow.MutableStateFlow

class DiamondSearchViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AbstractComposeView(context, attrs, defStyle) {

    /**
     * Receives the index passed by DiamondSearchPager's selection callback; while null, tab
     * selections are not reported outward.
     */
    var onTabSelectListener: ((Int) -> Unit)? = null
    var onSelectActionListener: ((SearchPagerAction) -> Unit)? = null

    /**
     * Handed to DiamondSearchPager as the MutableState itself, and its value decides whether the
     * action buttons are composed: only when it equals 0.
     */
    val currentTab = mutableStateOf(0)

    /**
     * Bound as the checked state of the quick navigation item.
     */
    val quickNavEnabled = mutableStateOf(true)
    /**
     * Read via collectAsState, so update its value; assigning a new flow to this plain property is
     * not itself observed by Compose.
     */
    var saveSavedSearchEnabled: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Forwarded as showAllTabs, so setting false changes which tabs the pager renders.
     */
    val pagerEnabled = mutableStateOf(true)

    @Composable
    override fun Content() {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            IconBar(
                side = IconBarSide.LEFT,
                startContent = {
                    DiamondSearchPager(
                        modifier = Modifier,
                        showAllTabs = pagerEnabled.value,
                        currentTab = currentTab,
                    ) {
                        onTabSelectListener?.invoke(it)
                    }
                },
                endContent = {
                   if (currentTab.value == 0) {
                       // Composed only on tab 0; on any other tab the end slot is empty.
                       IconBarItem(
                           checked = quickNavEnabled,
                           label = stringResource(R.string.quick_navigation),
                           painter = painterResource(R.drawable.ic_quick_navigation),
                       ) {
                           // The state is written before the listener fires, so a listener reading
                           // quickNavEnabled sees the new checked value.
                           quickNavEnabled.value = it
                           onSelectActionListener?.invoke(SearchPagerAction.SHOW_QUICK_NAV)
                       }

                       IconBarItem(
                           enabled = saveSavedSearchEnabled.collectAsState().value,
                           label = stringResource(R.string.save_search_v2),
                           painter = painterResource(R.drawable.ic_save_32)
                       ) {
                           // Only a true value from the item triggers saving; false is ignored.
                           if (it) {
                               onSelectActionListener?.invoke(SearchPagerAction.SAVE_SAVED_SEARCHES)
                           }
                       }

                       IconBarItem(
                           label = stringResource(R.string.load_search),
                           painter = painterResource(R.drawable.ic_load_saved_search)
                      ) {
                           // Fires for every callback, whatever value it carries, unlike the save
                           // and search items.
                           onSelectActionListener?.invoke(SearchPagerAction.LOAD_SAVED_SEARCHES)
                      }

                       IconBarItem(
                           label = stringResource(R.string.search_mgmt),
                           imageVector = ImageVector.vectorResource(R.drawable.ic_search_saved_searches)
                       ) {
                           if (it) {
                               // As with save, only a true value is forwarded.
                               onSelectActionListener?.invoke(SearchPagerAction.SEARCH_SAVED_SEARCHES)
                           }
                       }
                   }
                },
                count = 2
            )
        }
    }
}
