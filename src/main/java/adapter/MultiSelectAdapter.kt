/*
 * Adapter that keeps an insertion-ordered set of selected items and marks each bound row's view as
 * selected when its item is in the set. Toggling or deselecting edits the set and then redraws
 * just that row, so onBindViewHolder re-reads the set.
 */
package adapter

class MultiSelectAdapter<T : Any>(
    items: List<T>,
    viewHolderProvider: ViewHolderFactory<BaseViewHolder<T>>
) : SimpleListAdapter<T>(items, viewHolderProvider) {

    var selectedItems : MutableSet<T> = LinkedHashSet()

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        // Set before the base bind runs, so that bind already sees the row's current selected
        // flag.
        holder.itemView.isSelected = selectedItems.contains(items[position])
        super.onBindViewHolder(holder, position)
    }

    fun deselectItem(item:T){
        if(selectedItems.remove(item)){
            // Gives -1 when the item is no longer in the list, so nothing is redrawn.
            val index =items.indexOf(item)
            if(index != -1) {
                notifyItemChanged(index)
            }
        }
    }

    fun toggleSelection(position: Int):Boolean {
        var selected = false
        if(position>=0 && position <itemCount) {
            val item = getItem(position)

            try {
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item)
                } else {
                    selectedItems.add(item)
                    selected = true
                }
            } finally {
                notifyItemChanged(position)
            }
        }
        return selected
    }
}
