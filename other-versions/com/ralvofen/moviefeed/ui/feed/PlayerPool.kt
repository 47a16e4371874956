/*
 * Keeps one media3 ExoPlayer per video URL, built, given its media item and prepared on first
 * request, then reused. Subtitles are attached only at creation. Callers trim the pool with
 * releaseExcept, release or releaseAll, and each of these calls release on a player as it leaves
 * the map.
 */
package com.ralvofen.moviefeed.ui.feed

import android.content.Context
import android.util.Log
import androidx.annotation.OptIn
import androidx.core.net.toUri
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector

@OptIn(UnstableApi::class)
class PlayerPool(
    private val context: Context,
) {
    private val players = mutableMapOf<String, ExoPlayer>()

    // Создание/получение
    fun getOrCreate(url: String, subtitlesUrl: String?): ExoPlayer {
        // The builder block runs only for a new URL, so subtitlesUrl is ignored when the player
        // already exists.
        return players.getOrPut(url) {
            val trackSelector = DefaultTrackSelector(context)

            ExoPlayer.Builder(context)
                .setMediaSourceFactory(DefaultMediaSourceFactory(context))
                .setTrackSelector(trackSelector)
                .build().apply() {
                    // Настраиваем MediaItem
                    val mediaItem = MediaItem.Builder()
                        .setUri(url)
                        .apply {
                            // A null subtitlesUrl attaches no subtitles; otherwise one Russian
                            // WebVTT track is added with the default selection flag.
                            subtitlesUrl?.let { subUrl ->
                                setSubtitleConfigurations(
                                    listOf(
                                        MediaItem.SubtitleConfiguration
                                            .Builder(subUrl.toUri())
                                            .setMimeType(MimeTypes.TEXT_VTT)
                                            .setLanguage("ru")
                                            .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                                            .build()
                                    )
                                )
                            }
                        }
                        .build()

                    setMediaItem(mediaItem)
                    // Preparing here starts loading at once, so a player requested for preloading
                    // buffers before it is shown.
                    prepare()
                    Log.d("PlayerPoolDebug","[$url] PREPARE!")
                }
        }
    }

    // Освобождение плееров с URL, которых нет в списке (активный + предзагружаемые)
    fun releaseExcept(activeUrl: String?, preloadUrls: List<String>) {
        val urlsToKeep = mutableSetOf<String>()
        if (activeUrl != null) {
            urlsToKeep.add(activeUrl)
        }
        urlsToKeep.addAll(preloadUrls)

        // Keys are copied into a list first, because removing from the map while iterating its key
        // set would throw; a null activeUrl with empty preloadUrls releases every player.
        val toDelete = players.keys.filter { it !in urlsToKeep }

        toDelete.forEach { url ->
            Log.d("PlayerPoolDebug","[$activeUrl] releaseExcept!")
            players[url]?.release()
            players.remove(url)
        }
    }

    fun release(url: String) {
        Log.d("PlayerPoolDebug","[$url] RELEASE!")
        // An unknown URL makes this a no-op.
        players.remove(url)?.release()
    }

    fun releaseAll() {
        players.values.forEach { it.release() }
        players.clear()
    }
}
