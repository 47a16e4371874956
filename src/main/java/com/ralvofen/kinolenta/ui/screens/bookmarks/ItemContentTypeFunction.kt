/*
 * Turns a per-item content-type function into an index-based one over a fixed list.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

private class ItemContentTypeFunction<T>(
    val contentType: (T) -> Any?,
    val items: List<T>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])

}
