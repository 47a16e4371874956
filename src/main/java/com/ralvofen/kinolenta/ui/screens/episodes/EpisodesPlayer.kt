package com.ralvofen.kinolenta.ui.screens.episodes

import android.util.Log
import android.view.SurfaceView
import android.view.View
import android.view.ViewTreeObserver

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.ui.R

private fun logPvLayout(tag: String, pv: PlayerView, l: Int, t: Int, r: Int, b: Int) {
    val loc = IntArray(2)
    pv.getLocationOnScreen(loc)
    Log.d(tag, "PV onLayout: w=${r - l} h=${b - t} x=${loc[0]} y=${loc[1]} rm=${pv.resizeMode}")
}

@Composable
internal fun EpisodesPlayer(player: ExoPlayer) {
    // Everything is set in factory, which runs once; a different player passed later is bound to
    // this view in update, and the player is detached when the view is released.
    AndroidView(
        factory = { ctx ->
            PlayerView(ctx).apply {
                this.player = player
                useController = false
                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                subtitleView?.visibility = View.GONE
                keepScreenOn = true
                // Prevent content display in RecentlyApps window
                (videoSurfaceView as? SurfaceView)?.setSecure(true)
                // This R is the ExoPlayer UI resource class, not the app's; cf is null if the
                // inflated layout has no such frame.
                val cf = findViewById<View>(R.id.exo_content_frame)
                val sv = videoSurfaceView  // smart-cast: var property, val local

                addOnLayoutChangeListener { _, l, t, r, b, _, _, _, _ ->
                    logPvLayout("GeomDbg", this, l, t, r, b)
                }

                if (sv != null) {
                    sv.addOnLayoutChangeListener { v, l, t, r, b, _, _, _, _ ->
                        val loc = IntArray(2)
                        v.getLocationOnScreen(loc)
                        val surfaceFrame = (v as? SurfaceView)?.holder?.surfaceFrame
                        Log.d("GeomDbg", "SV onLayout: w=${r - l} h=${b - t} x=${loc[0]} y=${loc[1]} surfaceFrame=${surfaceFrame?.toShortString()}")
                    }
                }

                // Fires on every layout pass of the whole view tree, logging the sizes of all
                // three views each time. It is registered only while this view is in the window.
                val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        Log.d("GeomDbg", "GL: PV=${this@apply.width}x${this@apply.height} CF=${cf?.width}x${cf?.height} SV=${sv?.width}x${sv?.height}")
                    }
                }
                addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) = v.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
                    override fun onViewDetachedFromWindow(v: View) = v.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
                })
            }
        },
        update = { it.player = player },
        onRelease = { it.player = null },
        modifier = Modifier.fillMaxSize()
    )
}
