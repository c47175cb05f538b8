/*
 * Two-option search mode switch: it inflates a layout whose inner radio group holds a diamonds and
 * a jewelry button, turns checked ids into SearchMode values for onCheckedChangeListener, and lets
 * callers read or set the mode and disable either option. Both selectedMode and
 * setSectionAvailability work through that inner group, so selection changes made by code also
 * reach the listener.
 */
package com.zenvozo.dashboard.widget.search

import android.content.Context
import android.util.AttributeSet
import android.widget.RadioGroup
import androidx.core.view.children
import com.zenvozo.dashboard.R
import app.ui.binding2.QuickSearchToggleBinding
import app.quicksearch.SearchMode
import app.ui.getLayoutInflater as layoutInflater
import app.ui.setEnabledAndAlpha

class QuickSearchToggleView @JvmOverloads constructor(context: Context? = null, attributeSet: AttributeSet? = null) :
    RadioGroup(context, attributeSet) {

    /**
     * Receives the newly checked mode; while it is null, changes are not reported.
     */
    var onCheckedChangeListener: ((SearchMode) -> Unit)? = null
    private val binding: QuickSearchToggleBinding

    init {
        binding = QuickSearchToggleBinding.inflate(layoutInflater())
        addView(binding.root)

        // RadioGroup calls this only when the checked id changes, so re-checking the current
        // button reports nothing, and ids other than the two buttons are ignored.
        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            when (checkedId) {
                R.id.radio_btn_diamonds -> {
                    onCheckedChangeListener?.invoke(SearchMode.DIAMONDS)
                }
                R.id.radio_btn_jewelry -> {
                    onCheckedChangeListener?.invoke(SearchMode.JEWELRY)
                }
            }
        }
    }

    var selectedMode: SearchMode
        get() = when (binding.radioGroup.checkedRadioButtonId) {
            R.id.radio_btn_diamonds -> SearchMode.DIAMONDS
            R.id.radio_btn_jewelry -> SearchMode.JEWELRY
            else -> SearchMode.DIAMONDS
        }
        set(mode) {
            when (mode) {
                SearchMode.DIAMONDS -> {
                    binding.radioGroup.check(R.id.radio_btn_diamonds)
                }
                SearchMode.JEWELRY -> {
                    binding.radioGroup.check(R.id.radio_btn_jewelry)
                }
            }
        }

    fun setSectionAvailability(modesList: List<Pair<SearchMode, Boolean>>) {
        modesList.forEach { pair ->
            when (pair.first) {
                SearchMode.DIAMONDS -> {
                    // The inner group's first child is treated as the diamonds option and its last
                    // child as jewelry; disabling one checks the other.
                    binding.radioGroup.children.first().setEnabledAndAlpha(pair.second)
                    if (!pair.second) {
                        binding.radioGroup.check(R.id.radio_btn_jewelry)
                    }
                }
                SearchMode.JEWELRY -> {
                    binding.radioGroup.children.last().setEnabledAndAlpha(pair.second)
                    if (!pair.second) {
                        binding.radioGroup.check(R.id.radio_btn_diamonds)
                    }
                }
            }
        }

        // When every mode is available, default to diamonds
        val count = modesList.count { pair -> !pair.second }
        // Example: [(DIAMONDS,false),(JEWELRY,true)] leaves jewelry checked with count 1, so no
        // reset happens; if both are false, the later pair's check wins, so that order ends on
        // diamonds.
        if (count == 0) {
            selectedMode = SearchMode.DIAMONDS
        }
    }
}
