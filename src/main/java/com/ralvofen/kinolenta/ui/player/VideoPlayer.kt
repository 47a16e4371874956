/*
 * Binds one pooled ExoPlayer to a feed page and turns its callbacks into Compose state that a
 * caller-supplied content lambda renders. The player comes from PlayerPool per videoUrl, and every
 * piece of per-player state is keyed on it. A listener registered in a DisposableEffect feeds that
 * state, and a LaunchedEffect plays, pauses and polls the player as the page becomes current or
 * stops being current. Watch analytics hang on an isWatching flag: the first real playback sets it
 * and endWatch clears it, so each session reports StartWatch and OnWatchEnded once. Subtitle
 * visibility lives in a top-level state shared by all instances.
 */
package com.ralvofen.kinolenta.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionOverride
import com.ralvofen.kinolenta.domain.models.EpisodeData
import com.ralvofen.kinolenta.domain.models.NextTitleData
import com.ralvofen.kinolenta.ui.player.analytics.PlayerEvent
import kotlinx.coroutines.delay

/**
 * Shared by every player screen; the view models seed it from SettingsRepository.
 */
val areSubtitlesEnabled = mutableStateOf(false)

/**
 * Both mappers keep only the stream URL and the subtitles, the two values the pool is given when
 * it prepares a player ahead.
 */
fun NextTitleData.mapToVideoContentData() = VideoContentData(streamUrl, subtitles)

fun EpisodeData.mapToVideoContentData() = VideoContentData(streamUrl, subtitles)

/**
 * Plays [videoUrl] with a player from [playerPool] while [isCurrentItem] (and [isPlayingAvailable])
 * and pauses it otherwise; [videos] are prepared ahead. [onPlayNext] runs when the video ends.
 * StartWatch is reported when playback first starts, OnWatchEnded (seconds) when the watch ends:
 * the page stops being current, leaves composition, or the video ends.
 */
@Composable
fun VideoPlayer(
    videoUrl: String,
    videoId: Int,
    subtitles: String?,
    isCurrentItem: Boolean,
    isPlayingAvailable: Boolean = true,
    videos: List<VideoContentData>,
    playerPool: PlayerPool,
    onPlayNext: () -> Unit,
    onPlayerEvent: (PlayerEvent) -> Unit,
    content: @Composable (
        player: ExoPlayer,
        showPoster: Boolean,
        isPlaying: Boolean,
        positionMs: Long,
        durationMs: Long,
        availableQualities: List<VideoQuality>,
        playbackSpeed: Float,
        quality: VideoQuality?,
        onSeek: (Long) -> Unit,
        onTogglePlayPause: () -> Unit,
        onQualitySelected: (VideoQuality?) -> Unit,
        onSpeedSelected: (Float) -> Unit,
        onToggleSubtitles: () -> Unit,
        cues: List<Cue>,
        playerError: PlaybackException?
    ) -> Unit
) {
    // remember(videoUrl) asks the pool again only when the URL changes. videoId and subtitles are
    // read only in that call, so changing just those keeps the old player.
    val player = remember(videoUrl) { playerPool.getOrCreate(videoUrl, videoId, subtitles) }
    // rememberUpdatedState lets the long-lived listener and effects below call the latest
    // callbacks without restarting when the caller passes new lambdas.
    val currentOnPlayNext by rememberUpdatedState(onPlayNext)
    val currentOnPlayerEvent by rememberUpdatedState(onPlayerEvent)

    // Every state here is keyed on player, so moving to another URL resets the poster, position,
    // tracks, speed, error and watch flag instead of carrying them over.
    var showPoster by remember(player) { mutableStateOf(true) }
    // Starts from playWhenReady because a player taken from the pool may already be set to play.
    var isPlaying by remember(player) { mutableStateOf(player.playWhenReady) }
    var positionMs by remember(player) { mutableStateOf(0L) }
    var durationMs by remember(player) { mutableStateOf(0L) }
    var qualities by remember(player) { mutableStateOf(emptyList<VideoQuality>()) }
    // quality and speed start at their defaults and change only through the callbacks passed to
    // content, not by reading the player's parameters.
    var quality by remember(player) { mutableStateOf<VideoQuality?>(null) }
    var speed by remember(player) { mutableStateOf(1f) }
    var cues by remember(player) { mutableStateOf(emptyList<Cue>()) }
    var playerError by remember(player) { mutableStateOf<PlaybackException?>(null) }
    val isWatching = remember(player) { mutableStateOf(false) }

    // The early return means a second call reports nothing. endWatch has three callers (the page
    // stops being current, disposal, the video ends), and overlapping calls still send a single
    // OnWatchEnded.
    fun endWatch() {
        if (!isWatching.value) return
        isWatching.value = false
        // The label is worked out in order: a chosen quality gives its own label such as 720p;
        // with automatic selection a format 1080 high gives 1080p; with no known format it is
        // auto.
        val label = quality?.label ?: player.videoFormat?.height?.let { "${it}p" } ?: "auto"
        // Durations are whole seconds by integer division, so a 95 500 ms video reports 95. An
        // unknown, negative duration is clamped to 0 before dividing.
        currentOnPlayerEvent(
            PlayerEvent.OnWatchEnded(
                quality = label,
                duration = (player.duration.coerceAtLeast(0L) / 1000).toInt(),
                viewedDuration = (player.currentPosition / 1000).toInt()
            )
        )
    }

    DisposableEffect(player) {
        val listener = object : Player.Listener {
            // The poster returns only when a different player is remembered, because showPoster is
            // keyed on player.
            override fun onRenderedFirstFrame() {
                showPoster = false
            }

            // isPlaying follows playWhenReady, the intent to play, so it stays true while the
            // player buffers.
            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
                isPlaying = playWhenReady
            }

            // StartWatch fires on actual playback rather than on the play request, and only once
            // until endWatch clears the flag.
            override fun onIsPlayingChanged(playing: Boolean) {
                if (playing && !isWatching.value) {
                    isWatching.value = true
                    currentOnPlayerEvent(PlayerEvent.StartWatch)
                }
            }

            // Duration is refreshed on every state change, since it may still be unknown before
            // the media is ready. On STATE_ENDED the watch is reported before onPlayNext runs.
            override fun onPlaybackStateChanged(playbackState: Int) {
                durationMs = player.duration.coerceAtLeast(0L)
                if (playbackState == Player.STATE_ENDED) {
                    endWatch()
                    currentOnPlayNext()
                }
            }

            // Lists every supported track of every video group, with its group and track index, so
            // the quality callback can build an override. For example, one group with 360p and
            // 720p tracks gives two entries labelled 360p and 720p.
            override fun onTracksChanged(tracks: Tracks) {
                qualities = tracks.groups.withIndex()
                    .filter { it.value.type == C.TRACK_TYPE_VIDEO }
                    .flatMap { (groupIndex, group) ->
                        (0 until group.length).filter { group.isTrackSupported(it) }.map { trackIndex ->
                            val format = group.getTrackFormat(trackIndex)
                            VideoQuality(
                                height = format.height,
                                width = format.width,
                                bitrate = format.bitrate,
                                label = "${format.height}p",
                                groupIndex = groupIndex,
                                trackIndex = trackIndex
                            )
                        }
                    }
            }

            // Each cue group replaces the shown cues completely, so an empty group clears the
            // subtitles.
            override fun onCues(cueGroup: CueGroup) {
                cues = cueGroup.cues
            }

            // Nothing here sets playerError back to null. Only remembering a new player resets it.
            override fun onPlayerError(error: PlaybackException) {
                playerError = error
            }
        }
        player.addListener(listener)
        // The listener is removed first, so its callbacks stop before the watch is closed and
        // playerPool.release is called for this URL and id.
        onDispose {
            player.removeListener(listener)
            endWatch()
            playerPool.release(videoUrl, videoId)
        }
    }

    // Prepare the following items ahead, so swiping to them starts without a cold start
    LaunchedEffect(videos) {
        // Every prepared entry is requested with this page's videoId, not an id of its own.
        videos.forEach { playerPool.getOrCreate(it.streamUrl, videoId, it.subtitlesUrl) }
    }

    // Reruns when the player or either flag changes. Playing needs both flags. Leaving the current
    // page also ends the watch, while isPlayingAvailable false only pauses and keeps the watch
    // open.
    LaunchedEffect(player, isCurrentItem, isPlayingAvailable) {
        player.playWhenReady = isCurrentItem && isPlayingAvailable
        if (!isCurrentItem) endWatch()
        // While the page is current, position and duration are read every 500 ms. A key change
        // cancels the effect, which ends the loop.
        while (isCurrentItem) {
            positionMs = player.currentPosition
            durationMs = player.duration.coerceAtLeast(0L)
            delay(500)
        }
    }

    // The arguments are positional and must follow the order of the content parameter list. Any
    // player error is passed on only while isPlayingAvailable is true.
    content(
        player,
        showPoster,
        isPlaying,
        positionMs,
        durationMs,
        qualities,
        speed,
        quality,
        { position ->
            positionMs = position
            // positionMs is set before seekTo so the UI moves at once instead of waiting up to 500
            // ms for the next poll.
            player.seekTo(position)
        },
        { player.playWhenReady = !player.playWhenReady },
        { selected ->
            quality = selected
            // A null selection, or a group index not found in currentTracks, leaves only the
            // cleared overrides, so the player chooses the video track itself.
            val group = selected?.let { player.currentTracks.groups.getOrNull(it.groupIndex) }
            player.trackSelectionParameters = player.trackSelectionParameters.buildUpon().apply {
                // Clearing first keeps at most one video override in place.
                clearOverridesOfType(C.TRACK_TYPE_VIDEO)
                if (group != null && selected != null) addOverride(TrackSelectionOverride(group.mediaTrackGroup, selected.trackIndex))
            }.build()
        },
        { selected ->
            speed = selected
            // Only the local speed state and the player are changed; the slider position and the
            // analytics do not use this value.
            player.setPlaybackSpeed(selected)
        },
        { areSubtitlesEnabled.value = !areSubtitlesEnabled.value },
        cues,
        playerError.takeIf { isPlayingAvailable }
    )
}
