/*
 * Defines the event name, attribute keys and value enums for the start-watch report; each enum's
 * key is the string actually sent.
 */
package com.ralvofen.kinolenta.analytics.constants

object StartWatchEvent {
    const val START_WATCH = "start watch"

    const val LANGUAGE = "lang"
    const val SUBTITLES = "subt"
    const val OFF = "off"
    const val PAID = "paid"
    const val SOURCE = "source"

    enum class Source(val key: String) {
        FEED("feed"),
        MAIN_OR_VITRINA("main"),
        EPISODES_LIST("list"),
        AUTO_PLAY_NEXT_EPISODE("next"),
        SEARCH("search"),
        CAROUSEL("carousel"),
        CAROUSEL_DETAILS("carousel_details"),
        CATALOG("catalog"),
        COLLECTION_DETAILS("collection_details"),
        COLLECTION("collection")
        ;

        companion object {
            /**
             * Unknown keys fall back to MAIN_OR_VITRINA, e.g. fromKey("feed") gives FEED but
             * fromKey("x") gives MAIN_OR_VITRINA.
             */
            fun fromKey(key: String) = entries.find { it.key == key }
                ?: MAIN_OR_VITRINA
        }
    }

    enum class PaidType(val key: String) {
        FREE("free")
    }
}
