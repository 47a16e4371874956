/*
 * Key function that returns null for every item, so no explicit key is given.
 */
package com.ralvofen.kinolenta.ui.screens.main

private object SearchSectionDefaultKey : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
