/*
 * Cleanup result for a DisposableEffect. On dispose it clears the keep-screen-on flag, skipping
 * that step when there is no activity, then calls releaseAll on the pool.
 */
package com.ralvofen.moviefeed.ui.feed.episodes

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import com.ralvofen.moviefeed.ui.feed.PlayerPool

internal class PlaybackDisposable(
    private val activity: Activity?,
    private val playerPool: PlayerPool
) : DisposableEffectResult {
    override fun dispose() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        playerPool.releaseAll()
    }
}
