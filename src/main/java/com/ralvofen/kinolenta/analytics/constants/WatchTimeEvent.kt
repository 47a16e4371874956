/*
 * Holds the name, keys and enums for the watch-time event.
 */
package com.ralvofen.kinolenta.analytics.constants

object WatchTimeEvent {
    const val WATCH_TIME = "watch"

    const val WINDOW = "window"
    const val SOUND = "sound"
    const val QUALITY = "quality"

    enum class Window(val key: String) {
        PIP("pip"),
        FULLSCREEN("full");

        companion object {
            /**
             * Any key other than "pip" or "full" yields FULLSCREEN.
             */
            fun fromKey(key: String) = entries.find { it.key == key }
                ?: FULLSCREEN
        }
    }

    enum class Sound(val key: String) {
        ON("on"),
        OFF("off");
    }
}
