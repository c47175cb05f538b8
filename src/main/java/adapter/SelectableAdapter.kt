/*
 * Adapter holding a set of selected items and marking a row's view selected at bind time when its
 * item is in the set; editing the set redraws nothing by itself.
 */
package adapter

open class SelectableAdapter<T>(
    items: List<T>,
    viewHolderProvider: ViewHolderFactory<BaseViewHolder<T>>
) : SimpleListAdapter<T>(items, viewHolderProvider) {

    var selectedItems: HashSet<T> = HashSet()

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.itemView.isSelected = selectedItems.contains(items[position])
        super.onBindViewHolder(holder, position)
    }

}
