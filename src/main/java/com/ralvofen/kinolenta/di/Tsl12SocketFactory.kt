package com.ralvofen.core.di

import okhttp3.OkHttpClient

// Leaves the builder unchanged
fun enableTls12OnPreLollipop(client: OkHttpClient.Builder): OkHttpClient.Builder {
    // The same builder is returned, so settings already applied are kept.
    return client
}
