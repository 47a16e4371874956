/*
 * Cleanup handed back from a Compose DisposableEffect: on disposal it drops the keep-screen-on
 * window flag, skipped when the activity is null, and releases the player pool.
 */
package com.ralvofen.kinolenta.ui.screens.episodes

import android.app.Activity
import android.view.WindowManager
import androidx.compose.runtime.DisposableEffectResult
import com.ralvofen.kinolenta.ui.player.PlayerPool

class EpisodesScreenDisposableEffect(private val activity: Activity?, private val playerPool: PlayerPool) : DisposableEffectResult {
  override fun dispose() {
    activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    playerPool.releaseAll()
  }
}
