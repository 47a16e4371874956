package com.ralvofen.moviefeed.ui.feed

import android.util.Log
import android.view.SurfaceView
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView

@Composable
fun FeedPlayerSurface(player: ExoPlayer) {
    // The factory runs only when the view is created, so a different player passed later is
    // bound to it in update.
    AndroidView(
        factory = { context ->
            PlayerView(context).apply {
                Log.d("PlayerPoolDebug", "Создан PlayerView!")
                this.player = player
                useController = false

                // Обрезаем видео до краев
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM

                // Скрываем сабс
                subtitleView?.visibility = View.GONE

                // Keeps the screen on while this view is shown, apart from the window flag.
                keepScreenOn = true

                (videoSurfaceView as? SurfaceView)?.setSecure(true)
            }
        },
        update = { view -> view.player = player },
        modifier = Modifier.fillMaxSize()
    )
}
