/*
 * Cleanup for a DisposableEffect: on dispose it clears the window's keep-screen-on flag when an
 * activity is present and releases all pooled players.
 */
package com.ralvofen.kinolenta.ui.screens.feed

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import com.ralvofen.kinolenta.ui.player.PlayerPool

class PlayerDisposableEffect(private val activity: Activity?, private val playerPool: PlayerPool) :
    DisposableEffectResult {
    override fun dispose() {
        activity?.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
        playerPool.releaseAll()
    }
}
