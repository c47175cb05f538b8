package com.zenvozo.diamonds.impl.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ListView

/**
 * The sort dialog's list of sort fields (written from its callers: the sort dialog sets its
 * adapter and item click listener, both a ListView's own).
 */
class SortByListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ListView(context, attrs)
