// Stand-in for the Yandex auth SDK (3.x API), which no package registry serves here; only the members
// this app calls. The contract starts a stand-in login action and reads the token it returns; it checks nothing.
package com.yandex.authsdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract

class YandexAuthOptions(val context: Context)

class YandexAuthLoginOptions

class YandexAuthToken(val value: String)

sealed interface YandexAuthResult {
    class Success(val token: YandexAuthToken) : YandexAuthResult
    class Failure(val message: String) : YandexAuthResult
    data object Cancelled : YandexAuthResult
}

class YandexAuthSdk private constructor(val options: YandexAuthOptions) {

    val contract: ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult> =
        object : ActivityResultContract<YandexAuthLoginOptions, YandexAuthResult>() {
            override fun createIntent(context: Context, input: YandexAuthLoginOptions): Intent =
                Intent(ACTION_STANDIN_LOGIN)

            override fun parseResult(resultCode: Int, intent: Intent?): YandexAuthResult {
                if (resultCode != Activity.RESULT_OK) return YandexAuthResult.Cancelled
                val token = intent?.getStringExtra(EXTRA_TOKEN)
                    ?: return YandexAuthResult.Failure("no token in the result")
                return YandexAuthResult.Success(YandexAuthToken(token))
            }
        }

    companion object {
        const val ACTION_STANDIN_LOGIN = "com.yandex.authsdk.STANDIN_LOGIN"
        const val EXTRA_TOKEN = "token"

        fun create(options: YandexAuthOptions): YandexAuthSdk = YandexAuthSdk(options)
    }
}
