/*
 * Suspends until VKID.instance.authorize reports through the callback object. The token string
 * from AccessToken is wrapped in Success, and any VKIDAuthFail becomes a plain Failure.
 */
package com.ralvofen.kinolenta.data.oauth

import com.ralvofen.kinolenta.domain.oauth.AuthMethod
import com.vk.id.AccessToken
import com.vk.id.VKID
import com.vk.id.VKIDAuthFail
import com.vk.id.auth.VKIDAuthCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class VKAuthMethodImpl : AuthMethod {

    override suspend fun auth(): AuthMethod.AuthResult {
        return suspendCancellableCoroutine { continuation ->
            val callback = object : VKIDAuthCallback {
                override fun onAuth(accessToken: AccessToken) {
                    continuation.resume(AuthMethod.AuthResult.Success(token = accessToken.token))
                }

                override fun onFail(fail: VKIDAuthFail) {
                    continuation.resume(AuthMethod.AuthResult.Failure)
                }
            }
            // The request starts on its own IO scope while this coroutine stays suspended until
            // onAuth or onFail resumes it.
            CoroutineScope(Dispatchers.IO).launch {
                VKID.instance.authorize(callback)
            }
        }
    }
}
