/*
 * Key function that ignores its argument and always returns null.
 */
package com.ralvofen.kinolenta.ui.screens.search

object NullItemKey: (Any?) -> Nothing? {
    override fun invoke(item: Any?): Nothing? = null
}
