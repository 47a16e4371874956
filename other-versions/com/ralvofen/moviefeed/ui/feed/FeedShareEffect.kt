/*
 * Asks the view model for a share link for the video's content id. When the link is not null or
 * blank, it opens the system chooser with a plain-text send intent.
 */
package com.ralvofen.moviefeed.ui.feed

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.ralvofen.core.domain.models.NextTitleData
import com.ralvofen.moviefeed.R
import kotlinx.coroutines.delay

suspend fun shareFeedVideo(
    viewModel: FeedViewModel,
    video: NextTitleData,
    context: Context,
    isSharing: MutableState<Boolean>
) {
    val shareLink = viewModel.getShareLink(video.content.id)
    if (!shareLink.isNullOrBlank()) {
        val shareText = context.getString(R.string.share_text, shareLink)

        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, shareText)
            type = "text/plain"
        }

        context.startActivity(
            Intent.createChooser(intent, context.getString(R.string.share_window_title))
        )
    }
    // Waits 1.5 seconds before clearing isSharing, including when no link was returned.
    delay(1500)
    isSharing.value = false
}
