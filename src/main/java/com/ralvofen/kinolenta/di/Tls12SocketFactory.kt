package com.ralvofen.kinolenta.di

import okhttp3.OkHttpClient

// Leaves the builder unchanged
fun OkHttpClient.Builder.enableTls12OnPreLollipop(): OkHttpClient.Builder {
    // The same builder is returned, so settings already applied are kept.
    return this
}
