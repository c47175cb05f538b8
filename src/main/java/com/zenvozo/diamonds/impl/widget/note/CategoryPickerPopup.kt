package com.zenvozo.diamonds.impl.widget.note

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import category.NoteCategory
import com.zenvozo.diamonds.impl.R

/**
 * The note dialog's colour picker: a drop-down with a button per note category; a tap hands the
 * category to [onCategorySelected] and closes it. [visibleState] tells whether it is shown.
 */
class CategoryPickerPopup(
    context: Context,
    private val onCategorySelected: (NoteCategory) -> Unit
) : PopupWindow(context) {

    private val _visibleState = MutableLiveData(false)
    val visibleState: LiveData<Boolean> = _visibleState

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.popup_note_category, null)
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        isOutsideTouchable = true
        mapOf(
            R.id.btn_note_category_yellow to NoteCategory.YELLOW,
            R.id.btn_note_category_red to NoteCategory.RED,
            R.id.btn_note_category_blue to NoteCategory.BLUE,
            R.id.btn_note_category_green to NoteCategory.GREEN,
            R.id.btn_note_category_purple to NoteCategory.PURPLE,
            R.id.btn_note_category_orange to NoteCategory.ORANGE
        ).forEach { (id, category) ->
            contentView.findViewById<View>(id).setOnClickListener {
                onCategorySelected(category)
                dismiss()
            }
        }
        setOnDismissListener { _visibleState.value = false }
    }

    /** Shows the picker below [anchor], offset by [xDp] and [yDp] density-independent pixels. */
    fun showAt(anchor: View, xDp: Float, yDp: Float) {
        val density = anchor.resources.displayMetrics.density
        showAsDropDown(anchor, (xDp * density).toInt(), (yDp * density).toInt())
        _visibleState.value = true
    }
}
