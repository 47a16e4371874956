/*
 * Maps a list index to its item's content type through the given function.
 */
package com.ralvofen.moviefeed.ui.bookmarks

class ContentTypeFunction(private val contentType: (Any) -> Any?, private val items: List<Any>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
