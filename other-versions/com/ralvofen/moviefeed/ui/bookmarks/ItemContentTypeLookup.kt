/*
 * Maps a list index to the content type of the item there.
 */
package com.ralvofen.moviefeed.ui.bookmarks

class ItemContentTypeLookup(
    val contentType: (Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
