/*
 * Caches one prepared ExoPlayer per stream URL so that repeat requests reuse it. getOrCreate
 * builds, loads and prepares a player on the first request for a URL. release frees a single
 * player and drops its entry, and releaseAll frees every cached player and empties the map. The
 * map is the only shared state, so a URL that has been released gets a fresh player on its next
 * request.
 */
package com.ralvofen.kinolenta.ui.player

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.util.MimeTypes

class PlayerPool(private val context: Context) {
    /**
     * Players stay here until release(url) or releaseAll() frees them.
     */
    private val players = mutableMapOf<String, ExoPlayer>()

    fun getOrCreate(url: String, videoId: Int, subtitlesUrl: String?): ExoPlayer {
        Log.d("PlayerPoolDebugPlayerLog", "[$url + $videoId] GET OR CREATE!")
        // Keyed by URL alone, so a hit returns the existing player and ignores videoId and
        // subtitlesUrl.
        return players.getOrPut(url) {

            // Decoder fallback lets playback try another decoder when the preferred one fails to
            // initialise.
            val renderersFactory =
                DefaultRenderersFactory(context)
                    .setEnableDecoderFallback(true)

            // Настраиваем ExoPlayer
            val exoPlayer = ExoPlayer.Builder(context, renderersFactory)
                .setMediaSourceFactory(DefaultMediaSourceFactory(context))
                .setTrackSelector(DefaultTrackSelector(context))
                .build()

            val mediaItem = MediaItem.Builder()
                .setUri(url)
                .apply {
                    // When subtitlesUrl is null, no subtitle configuration is set and the item
                    // carries only the video stream.
                    subtitlesUrl?.let {
                        // The single subtitle track is WebVTT, tagged Russian and marked default,
                        // so track selection can enable it without user action.
                        setSubtitleConfigurations(
                            listOf(
                                MediaItem.SubtitleConfiguration.Builder(Uri.parse(it))
                                    .setMimeType(MimeTypes.TEXT_VTT)
                                    .setLanguage("ru")
                                    .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                                    .build()
                            )
                        )
                    }
                }
                .build()

            exoPlayer.apply {
                setMediaItem(mediaItem)
                // prepare() starts loading the media at once, but playWhenReady is not changed
                // here.
                prepare()
            }.also { Log.d("PlayerPoolDebug", "[$url] PREPARE!") }
        }
    }

    fun release(url: String, videoId: Int) {
        Log.d("PlayerPoolDebugPlayerLog", "[$url + $videoId] RELEASE!")
        // An unknown URL does nothing here, and videoId is only used in the log.
        players.remove(url)?.release()
    }

    fun releaseAll() {
        // Each player is released before the map is emptied.
        players.values.forEach { it.release() }
        players.clear()
    }
}
