/*
 * Sends two playback analytics events to AppMetrica, building nested attribute maps from the
 * constants objects. Both public reporters hand their map to one private helper, which forwards it
 * and logs it. That helper catches any Exception, so a failed send never reaches the caller and
 * only leaves a debug log line.
 */
package com.ralvofen.kinolenta.analytics

import android.util.Log
import com.ralvofen.kinolenta.analytics.constants.StartWatchEvent
import com.ralvofen.kinolenta.analytics.constants.WatchTimeEvent
import io.appmetrica.analytics.AppMetrica

object KinolentaAnalytics {
    private fun reportEvent(eventName: String, eventMap: Map<String, Any>) {
        try {
            AppMetrica.reportEvent(eventName, eventMap)
            // Reached only when the send did not throw, so this line marks a successful hand-off.
            Log.d("KinolentaAnalytics","eventName: $eventName, eventMap: $eventMap")
        } catch (e: Exception) {
            Log.d("KinolentaAnalytics","Ошибка отправки события, eventName: $eventName, eventMap: $eventMap")
        }
    }

    fun reportStartWatch(
        title: String,
        contentId: Int,
        episodeNumber: Int,
        source: StartWatchEvent.Source,
        language: String,
        subtitlesEnabled: Boolean,
        paidType: StartWatchEvent.PaidType,
    ) {
        reportEvent(
            eventName = StartWatchEvent.START_WATCH,
            eventMap = mapOf(
                StartWatchEvent.LANGUAGE to language,
                StartWatchEvent.SUBTITLES to (if (subtitlesEnabled) language else StartWatchEvent.OFF),
                "$title:$contentId" to mapOf(
                    episodeNumber.toString() to mapOf(
                        StartWatchEvent.PAID to paidType.key,
                        StartWatchEvent.SOURCE to source.key,
                    ),
                )
            )
        )
    }

    fun reportWatchTime(
        title: String,
        contentId: Int,
        episodeNumber: Int,
        episodeDuration: Int,
        episodeViewedDuration: Int,
        window: WatchTimeEvent.Window,
        sound: WatchTimeEvent.Sound,
        quality: String
    ) {
        reportEvent(
            eventName = WatchTimeEvent.WATCH_TIME,
            eventMap = mapOf(
                "$title:$contentId" to mapOf(
                    "$episodeNumber:$episodeDuration" to episodeViewedDuration
                ),
                WatchTimeEvent.WINDOW to window.key,
                WatchTimeEvent.SOUND to sound.key,
                WatchTimeEvent.QUALITY to quality,
            )
        )
    }
}
