/*
 * Stateless function object that returns null for any argument, shared through one static
 * instance.
 */
package com.ralvofen.moviefeed.ui.main

class ContentFeedNullKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = ContentFeedNullKey()
    }
}
