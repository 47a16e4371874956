/*
 * Bundles locale, device id and app name into one immutable value.
 */
package com.ralvofen.core.data.api.client

data class ApiClientConfig(
    val locale: String,
    val deviceId: String,
    val appName: String
)
