/*
 * Shared content type function that returns null for every collection, null included, so no item
 * reports a type.
 */
package com.ralvofen.kinolenta.ui.screens.main

import com.ralvofen.kinolenta.domain.models.CollectionWithContentData

object CollectionsItemsNoContentType : (CollectionWithContentData?) -> Nothing? {
    override fun invoke(it: CollectionWithContentData?): Nothing? {
        return null
    }
}
