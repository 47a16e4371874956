/*
 * Cleanup for the feed screen's disposable effect: it clears the keep-screen-on window flag and
 * calls releaseAll on the player pool.
 */
package com.ralvofen.moviefeed.ui.feed

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult

class FeedScreenDisposable(
    private val activity: Activity?,
    private val playerPool: PlayerPool,
) : DisposableEffectResult {
    override fun dispose() {
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        playerPool.releaseAll()
    }

}
