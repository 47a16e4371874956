/*
 * Fetches a share link for the video's content and, when the link is non-blank, opens the system
 * chooser with a plain-text send intent.
 */
package com.ralvofen.kinolenta.ui.screens.feed

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import com.ralvofen.kinolenta.R
import com.ralvofen.kinolenta.domain.models.NextTitleData
import kotlinx.coroutines.delay

suspend fun shareVideo(
    viewModel: FeedViewModel,
    video: NextTitleData,
    context: Context,
    isSharing: MutableState<Boolean>
) {
    val link = viewModel.getShareLink(video.content.id)
    if (!link.isNullOrBlank()) {
        val shareText = context.getString(R.string.share_text, link)
        val intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareText)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(
            intent,
            context.getString(R.string.share_window_title)
        )
        context.startActivity(shareIntent)
    }
    // The 1.5 s delay and reset run whether or not a link came back, so a null or blank link still
    // clears isSharing.
    delay(1500)
    isSharing.value = false
}
