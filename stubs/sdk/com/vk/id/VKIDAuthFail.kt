// Stand-in for the VK ID SDK, which no package registry serves here; only the members this app calls.
package com.vk.id

class VKIDAuthFail(val description: String)
