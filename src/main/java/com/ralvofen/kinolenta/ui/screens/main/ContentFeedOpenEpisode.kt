/*
 * Binds one content item to the episode-opening callback. Calling it with no arguments opens that
 * item's id and title with the CATALOG source.
 */
package com.ralvofen.kinolenta.ui.screens.main

import com.ralvofen.kinolenta.analytics.constants.StartWatchEvent
import com.ralvofen.kinolenta.domain.models.ContentData

internal class ContentFeedOpenEpisode(
    private val openEpisode: (seriesId: Int, seriesName: String, source: StartWatchEvent.Source) -> Unit,
    private val item: ContentData,
) : () -> Unit {
    override fun invoke() {
        openEpisode(item.id, item.title, StartWatchEvent.Source.CATALOG)
    }
}
