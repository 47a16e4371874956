/*
 * Initialises the VKID library with the given context.
 */
package com.ralvofen.core.domain.oauth

import android.content.Context
import com.vk.id.VKID

object Auth {
    fun init(context: Context) {
        VKID.init(context)
    }
}
