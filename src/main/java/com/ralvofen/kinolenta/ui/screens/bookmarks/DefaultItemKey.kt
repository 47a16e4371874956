/*
 * Key function that returns null for any value it receives.
 */
package com.ralvofen.kinolenta.ui.screens.bookmarks

private object DefaultItemKey: (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = null

}
