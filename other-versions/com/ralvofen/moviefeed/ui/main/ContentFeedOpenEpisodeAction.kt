/*
 * When invoked, calls openEpisode with the stored item's id and title.
 */
package com.ralvofen.moviefeed.ui.main

import com.ralvofen.core.domain.models.ContentData

class ContentFeedOpenEpisodeAction(
  private val openEpisode: (Int, String) -> Unit,
  private val item: ContentData,
): () -> Unit {
    override fun invoke() {
        openEpisode(
            item.id,
            item.title,
        )
    }

}
