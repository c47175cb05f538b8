package app.news.search

// Default back action of the search results screen; does nothing.
class NoOpAction : (() -> Unit) {
    override fun invoke() {
    }
    companion object {
        /**
         * Shared single instance, so the default parameter needs no new object on each call.
         */
        val instance = NoOpAction()
    }
}
