/*
 * Asks the view model for a share link for the content id and, if it is non-blank, opens the
 * system chooser with a plain-text send intent, then clears the caller's sharing flag after a 1500
 * ms pause.
 */
package com.ralvofen.kinolenta.ui.screens.episodes

import android.content.Context
import android.content.Intent

import androidx.compose.runtime.MutableState

import com.ralvofen.kinolenta.R

import kotlinx.coroutines.delay

suspend fun shareEpisodeLink(
    viewModel: EpisodesViewModel,
    contentId: Int,
    context: Context,
    isSharing: MutableState<Boolean>
) {
    val downloadLink = viewModel.getShareLink(contentId)
    if (!downloadLink.isNullOrBlank()) {
        val shareText = context.getString(R.string.share_text, downloadLink)
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareText)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(sendIntent, context.getString(R.string.share_window_title))
        context.startActivity(shareIntent)
    }
    // The pause and reset run even when the link is null or blank, so the flag is cleared in both
    // cases.
    delay(1500)
    isSharing.value = false
}
