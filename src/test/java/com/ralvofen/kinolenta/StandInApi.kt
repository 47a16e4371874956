package com.ralvofen.kinolenta

import androidx.test.core.app.ApplicationProvider
import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.di.NetworkModule
import okhttp3.Interceptor

/**
 * Test helper: the app's own network chain, built with NetworkModule's providers as the DI graph
 * does (AuthInterceptor with a guest token, Moshi, Retrofit), against a started stand-in backend.
 * [fault], when given, sits behind AuthInterceptor on every API call (guest login bypasses it).
 */
class StandInApi(url: String, fault: Interceptor? = null) {
    val config = ApiClientConfig({ "en" }, "rule-test-device", "kinolenta")
    val authLocal = NetworkModule.provideAuthLocalSource(ApplicationProvider.getApplicationContext())
    private val moshi = NetworkModule.provideMoshi()
    private val authService =
        NetworkModule.provideAuthService(NetworkModule.provideAuthRetrofit(NetworkModule.provideAuthOkHttpClient(), moshi, url))
    private val tokens = NetworkModule.provideAuthTokenProvider(
        NetworkModule.provideAuthRepository(NetworkModule.provideAuthRemoteSource(authService, config), authLocal)
    )
    private val retrofit = NetworkModule.provideRetrofit(
        NetworkModule.provideOkHttpClient(tokens).newBuilder().apply { fault?.let { addInterceptor(it) } }.build(), moshi, url
    )

    val contents = NetworkModule.provideContentsRepository(config, NetworkModule.provideContentsService(retrofit), authLocal)
    val collections = NetworkModule.provideCollectionsRepository(config, NetworkModule.provideCollectionsService(retrofit), authLocal)
    val search = NetworkModule.provideSearchRepository(config, NetworkModule.provideSearchService(retrofit))
    val links = NetworkModule.provideLinksRepository(NetworkModule.provideLinksService(retrofit), config, authLocal)
}
