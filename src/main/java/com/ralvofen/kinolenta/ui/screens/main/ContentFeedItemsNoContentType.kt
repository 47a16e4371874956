/*
 * Content type function that returns null for any content item, including a null one.
 */
package com.ralvofen.kinolenta.ui.screens.main

import com.ralvofen.kinolenta.domain.models.ContentData

object ContentFeedItemsNoContentType : (ContentData?) -> Nothing? {
    override fun invoke(it: ContentData?): Nothing? {
        return null
    }
}
