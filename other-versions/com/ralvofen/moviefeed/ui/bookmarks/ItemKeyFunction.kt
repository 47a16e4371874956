package com.ralvofen.moviefeed.ui.bookmarks

class ItemKeyFunction(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException before key runs.
     */
    override operator fun invoke(index: Int): Any {
        // `key` specified by the caller, let's use it to produce a key for this index.
        return key.invoke(items[index])
    }
}
