// Stand-in for the VK ID SDK, which no package registry serves here; only the members this app calls.
package com.vk.id.auth

import com.vk.id.AccessToken
import com.vk.id.VKIDAuthFail

interface VKIDAuthCallback {
    fun onAuth(accessToken: AccessToken)
    fun onFail(fail: VKIDAuthFail)
}
