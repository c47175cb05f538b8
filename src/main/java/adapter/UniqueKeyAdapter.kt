/*
 * Selectable adapter that keeps one item per string key, replacing at the stored index or
 * appending, so that updateByKey can change an item in place by its key.
 */
package adapter

class UniqueKeyAdapter<T>(
    items: List<T>,
    viewHolderProvider: ViewHolderFactory<BaseViewHolder<T>>,
    private val itemUniqueKey: DedupListAdapter.KeyProvider<T>
) : SelectableAdapter<T>(ArrayList(), viewHolderProvider) {

    /**
     * Indexes stay valid because the code here only appends or replaces; keys a, b, a give items
     * [a2, b] and map {a=0, b=1}.
     */
    private var keyIndexMap: HashMap<String, Int> = LinkedHashMap()

    init {
        // Runs after keyIndexMap is initialised because the map is declared above; moving this
        // block earlier would leave the map null inside putItem.
        addItems(items)
    }

    // Replaces the item that has the same key, otherwise appends it and remembers its position.
    override fun addItem(item: T) {
        putItem(item)
        notifyDataSetChanged()
    }

    private fun putItem(item: T) {
        val itemKey: String = itemUniqueKey.keyOf(item)
        if (keyIndexMap.containsKey(itemKey)) {
            val index = keyIndexMap[itemKey]!!
            items[index] = item
        } else {
            items.add(item)
            keyIndexMap[itemKey] = items.size - 1
        }
    }

    override fun addItems(items: Collection<T>) {
        for (item in items) {
            putItem(item)
        }
        notifyDataSetChanged()
    }

    /**
     * An unknown key is ignored; for a known key the consumer changes the item in place, then
     * every row is refreshed.
     */
    fun updateByKey(itemKey: String, updateItem: DedupListAdapter.ItemConsumer<T>) {
        if (keyIndexMap.containsKey(itemKey)) {
            val index = keyIndexMap[itemKey]!!
            updateItem.accept(items[index])
            notifyDataSetChanged()
        }
    }
}
