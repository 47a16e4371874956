// Stand-in for the TikTok Business SDK, which no package registry serves here; only the members this
// app calls. It keeps the config and tracks nothing.
package com.tiktok

import android.content.Context
import android.util.Log

object TikTokBusinessSdk {
    private var config: TTConfig? = null

    class TTConfig(val context: Context) {
        var appId: String? = null
            private set
        var ttAppId: String? = null
            private set

        fun setAppId(appId: String): TTConfig = apply { this.appId = appId }

        fun setTTAppId(ttAppId: String): TTConfig = apply { this.ttAppId = ttAppId }
    }

    interface TTInitCallback {
        fun success()
        fun fail(code: Int, msg: String?)
    }

    @JvmStatic
    fun initializeSdk(config: TTConfig, callback: TTInitCallback) {
        this.config = config
        callback.success()
    }

    @JvmStatic
    fun startTrack() {
        Log.d("TikTokStandIn", "startTrack, ttAppId = ${config?.ttAppId}")
    }
}
