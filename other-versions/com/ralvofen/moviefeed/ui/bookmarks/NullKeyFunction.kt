package com.ralvofen.moviefeed.ui.bookmarks

/**
 * Accepts any item, including null, and its return type allows only null.
 */
object NullKeyFunction : (Any?) -> Nothing? {
    override operator fun invoke(item: Any?): Nothing? {
        // Always null, whatever the item
        return null
    }
}
