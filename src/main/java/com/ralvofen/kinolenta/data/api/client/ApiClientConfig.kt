/*
 * Client settings; locale is a function, so its value is read at each call rather than fixed.
 */
package com.ralvofen.kinolenta.data.api.client

data class ApiClientConfig(
    val locale: () -> String,
    val deviceId: String,
    val appName: String,
)
