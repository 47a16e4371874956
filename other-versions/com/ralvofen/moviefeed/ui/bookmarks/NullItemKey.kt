/*
 * Key function that ignores its item and always returns null.
 */
package com.ralvofen.moviefeed.ui.bookmarks

object NullItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
