package com.zenvozo.diamonds.impl.search.regular.search

/**
 * Lambda that sets up the fragment's views again from its root view and layout inflater.
 */
class LayoutRefresher(
    private val fragment: FindDiamondsFragment
) : () -> Unit {
    override fun invoke() {
        // Needs the fragment's view to exist; requireView throws if it has been destroyed.
        fragment.setupViews(fragment.requireView(), fragment.layoutInflater)
    }
}
