/*
 * Content-type function that returns null for any item, so every item reports the same content
 * type.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

internal object FavouriteTabNullContentType : (Any?) -> Any? {
    override fun invoke(item: Any?) = null
}
