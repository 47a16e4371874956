/*
 * Returns the key lambda's result for the item at a given index.
 */
package com.ralvofen.moviefeed.ui.main

class ContentFeedKeyAt<T>(
  private val key: (T) -> Any,
  private val items: List<T>,
): (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }

}
