/*
 * Starts analytics and login SDKs once per process: AppMetrica first, then Facebook app events if
 * that SDK is already initialized, then VK ID, then TikTok tracking.
 */
package com.ralvofen.moviefeed

import android.util.Log
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.tiktok.TikTokBusinessSdk
import com.vk.id.VKID
import dagger.hilt.android.HiltAndroidApp
import io.appmetrica.analytics.AppMetrica
import io.appmetrica.analytics.AppMetricaConfig

@HiltAndroidApp
class App : Hilt_App() {

    private fun initTikTokSdk() {
        val config = TikTokBusinessSdk.TTConfig(applicationContext)
            .setAppId(packageName)
            .setTTAppId(ConfigurationApp.TIKTOK_APP_ID)
        TikTokBusinessSdk.initializeSdk(config, object : TikTokBusinessSdk.TTInitCallback {
            override fun success() {
                Log.d("TikTok", "TikTok SDK Initialized")
            }

            override fun fail(code: Int, msg: String?) {
                Log.d("TikTok", "TikTok SDK fail initialize. Code: $code, message: $msg")
            }
        })
        // startTrack is called right after initializeSdk, not from the success callback, so it
        // runs whichever callback follows.
        TikTokBusinessSdk.startTrack()
    }

    override fun onCreate() {
        super.onCreate()
        val config = AppMetricaConfig.newConfigBuilder(ConfigurationApp.APPMETRICA_SDK_KEY).build()
        AppMetrica.activate(this, config);

        Log.d("FB", "FacebookSdk.isInitialized = ${FacebookSdk.isInitialized()}")
        // When the Facebook SDK reports it is not initialized, activation is skipped rather than
        // forced; the log line above records which case ran.
        if (FacebookSdk.isInitialized()) {
            AppEventsLogger.activateApp(this)
        }

        VKID.init(this)
        
        initTikTokSdk()
    }
}
