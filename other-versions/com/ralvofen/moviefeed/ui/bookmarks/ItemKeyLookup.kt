/*
 * Maps a list index to the key computed for the item there.
 */
package com.ralvofen.moviefeed.ui.bookmarks

class ItemKeyLookup(
    val key: (Any?) -> Any?,
    val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(items[index])
}
