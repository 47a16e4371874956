// Stand-in for the VK ID SDK, which no package registry serves here; only the members this app calls.
// authorize checks nothing: it hands back the token of a stand-in account.
package com.vk.id

import android.content.Context
import com.vk.id.auth.VKIDAuthCallback

class VKID private constructor() {

    suspend fun authorize(callback: VKIDAuthCallback) {
        callback.onAuth(AccessToken(STANDIN_TOKEN))
    }

    companion object {
        const val STANDIN_TOKEN = "vk-standin-token"

        val instance: VKID by lazy { VKID() }

        fun init(context: Context) {
            instance
        }
    }
}
