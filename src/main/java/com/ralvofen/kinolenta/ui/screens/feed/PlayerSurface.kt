package com.ralvofen.kinolenta.ui.screens.feed

import android.util.Log
import android.view.SurfaceView
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView

@Composable
fun PlayerSurface(player: ExoPlayer) {
    // The player is bound in factory, and a different player passed on recomposition is bound to
    // this view in update.
    AndroidView(
        factory = {
            val playerView = PlayerView(it)
            Log.d("PlayerPoolDebug", "Создан PlayerView!")
            playerView.player = player
            playerView.apply {
                useController = false
                // Fills the view and crops the video when aspect ratios differ, instead of
                // letterboxing.
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                subtitleView?.visibility = View.GONE
                keepScreenOn = true
            }
            // Keep the video out of screenshots and screen recordings
            (playerView.videoSurfaceView as? SurfaceView)?.setSecure(true)
            playerView
        },
        update = { it.player = player },
        modifier = Modifier.fillMaxSize()
    )
}
