/*
 * Wires the app's HTTP stack and data layer into Hilt's application-wide graph. A Moshi instance
 * with Kotlin reflection adapters and an OkHttp client feed one Retrofit instance, which produces
 * every service interface. Those services, plus an ApiClientConfig built from AppConfig and the
 * device's Android ID, then feed the repositories; several repositories and UserRemoteSource also
 * receive an AuthLocalSource. Providers marked @Singleton yield one instance per application
 * component, while unmarked ones build a fresh object on every injection, so unscoped types such
 * as ApiClientConfig and AuthLocalSource are not shared between consumers.
 */
package com.ralvofen.core.di

import android.content.Context
import android.provider.Settings

import com.ralvofen.core.data.api.client.ApiClientConfig
import com.ralvofen.core.data.api.repositories.AuthRepositoryImpl
import com.ralvofen.core.data.api.repositories.CoinPackagesRepositoryImpl
import com.ralvofen.core.data.api.repositories.CollectionsRepositoryImpl
import com.ralvofen.core.data.api.repositories.ContentsRepositoryImpl
import com.ralvofen.core.data.api.repositories.FavouritesRepositoryImpl
import com.ralvofen.core.data.api.repositories.HistoryRepositoryImpl
import com.ralvofen.core.data.api.repositories.LanguageRepositoryImpl
import com.ralvofen.core.data.api.repositories.LinksRepositoryImpl
import com.ralvofen.core.data.api.repositories.PromoCodesRepositoryImpl
import com.ralvofen.core.data.api.repositories.SearchRepositoryImpl
import com.ralvofen.core.data.api.repositories.SettingsRepositoryImpl
import com.ralvofen.core.data.api.repositories.SubscriptionsRepositoryImpl
import com.ralvofen.core.data.api.repositories.UserRepositoryImpl
import com.ralvofen.core.data.api.repositories.local.AuthLocalSource
import com.ralvofen.core.data.api.repositories.local.UserLocalSource
import com.ralvofen.core.data.api.repositories.remote.AuthRemoteSource
import com.ralvofen.core.data.api.repositories.remote.UserRemoteSource
import com.ralvofen.core.data.api.requests.AuthService
import com.ralvofen.core.data.api.requests.CoinPackagesService
import com.ralvofen.core.data.api.requests.CollectionsService
import com.ralvofen.core.data.api.requests.ContentsService
import com.ralvofen.core.data.api.requests.FavouritesService
import com.ralvofen.core.data.api.requests.HistoryService
import com.ralvofen.core.data.api.requests.LanguageService
import com.ralvofen.core.data.api.requests.LinksService
import com.ralvofen.core.data.api.requests.PromoCodesService
import com.ralvofen.core.data.api.requests.SearchService
import com.ralvofen.core.data.api.requests.SubscriptionsService
import com.ralvofen.core.data.api.requests.UserService
import com.ralvofen.core.domain.repositories.AuthRepository
import com.ralvofen.core.domain.repositories.CoinPackagesRepository
import com.ralvofen.core.domain.repositories.CollectionsRepository
import com.ralvofen.core.domain.repositories.ContentsRepository
import com.ralvofen.core.domain.repositories.FavouritesRepository
import com.ralvofen.core.domain.repositories.HistoryRepository
import com.ralvofen.core.domain.repositories.LanguageRepository
import com.ralvofen.core.domain.repositories.LinksRepository
import com.ralvofen.core.domain.repositories.PromoCodesRepository
import com.ralvofen.core.domain.repositories.SearchRepository
import com.ralvofen.core.domain.repositories.SettingsRepository
import com.ralvofen.core.domain.repositories.SubscriptionsRepository
import com.ralvofen.core.domain.repositories.UserRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * KotlinJsonAdapterFactory lets Moshi map Kotlin classes by reflection, honouring constructor
     * defaults and non-null types. The provider is unscoped, so a new Moshi is built per
     * injection, though the singleton Retrofit requests it only once.
     */
    @Provides
    fun provideMoshi() = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()

    /**
     * Passes a fresh builder through enableTls12OnPreLollipop before building. The provider is
     * unscoped, but the singleton Retrofit below asks for it once, so one client backs all
     * services created from it.
     */
    @Provides
    fun provideOkHttpClient(): OkHttpClient =
        enableTls12OnPreLollipop(OkHttpClient.Builder()).build()

    /**
     * Shared Retrofit instance. The base URL ends with a slash, which Retrofit requires so that
     * relative endpoint paths in the service interfaces resolve beneath it; request and response
     * bodies go through the Moshi converter.
     */
    @Provides
    @Singleton
    fun provideRetrofit(okHttpClient: OkHttpClient, moshi: Moshi): Retrofit =
        Retrofit.Builder()
            .baseUrl("https://backend.example/")
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()

    /**
     * Unscoped: each injection gets a new AuthRepositoryImpl combining the remote and local auth
     * sources.
     */
    @Provides
    fun provideAuthRepository(
        authRemoteSource: AuthRemoteSource,
        authLocalSource: AuthLocalSource
    ): AuthRepository =
        AuthRepositoryImpl(authRemoteSource, authLocalSource)

    /**
     * The remote auth source pairs the Retrofit-backed AuthService with the per-device client
     * settings in ApiClientConfig.
     */
    @Provides
    fun provideAuthRemoteSource(
        authService: AuthService,
        apiClientConfig: ApiClientConfig
    ): AuthRemoteSource =
        AuthRemoteSource(authService, apiClientConfig)

    /**
     * Takes the application context, which outlives any activity, so holding it does not pin a
     * screen. Each consumer receives its own instance.
     */
    @Provides
    fun provideAuthLocalSource(@ApplicationContext context: Context): AuthLocalSource =
        AuthLocalSource(context)

    /**
     * retrofit.create returns a proxy that turns each annotated interface method into an HTTP call
     * through the shared client and converter.
     */
    @Provides
    fun provideAuthService(retrofit: Retrofit): AuthService =
        retrofit.create(AuthService::class.java)

    /**
     * Rebuilt on every injection. Locale and app name come from AppConfig, and deviceId is read
     * from Settings.Secure.ANDROID_ID through the content resolver each time.
     */
    @Provides
    fun provideApiClientConfig(
        @ApplicationContext context: Context,
        appConfig: AppConfig
    ): ApiClientConfig =
        ApiClientConfig(
            locale = appConfig.locale,
            deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID),
            app = appConfig.appName
        )

    /**
     * Has no dependencies; a new instance is made per injection.
     */
    @Provides
    fun provideUserLocalSource(): UserLocalSource =
        UserLocalSource()

    /**
     * Besides its own service, the user remote source receives AuthLocalSource and AuthService,
     * giving user calls access to stored auth state and to auth endpoints.
     */
    @Provides
    fun provideUserRemoteSource(
        userService: UserService,
        apiClientConfig: ApiClientConfig,
        authLocalSource: AuthLocalSource,
        authService: AuthService
    ): UserRemoteSource =
        UserRemoteSource(userService, apiClientConfig, authLocalSource, authService)

    @Provides
    fun provideUserService(retrofit: Retrofit): UserService =
        retrofit.create(UserService::class.java)

    /**
     * Arguments reach the constructor remote first, then local, the reverse of this method's
     * parameter order.
     */
    @Provides
    fun provideUserRepository(
        userLocalSource: UserLocalSource,
        userRemoteSource: UserRemoteSource
    ): UserRepository =
        UserRepositoryImpl(userRemoteSource, userLocalSource)

    /**
     * Like the repositories below, this one calls its service directly rather than through a
     * separate remote source; it is unscoped.
     */
    @Provides
    fun providePromoCodesRepository(
        promoCodesService: PromoCodesService,
        apiClientConfig: ApiClientConfig,
        authLocalSource: AuthLocalSource
    ): PromoCodesRepository =
        PromoCodesRepositoryImpl(promoCodesService, apiClientConfig, authLocalSource)

    @Provides
    fun providePromoCodesService(retrofit: Retrofit): PromoCodesService =
        retrofit.create(PromoCodesService::class.java)

    @Singleton
    @Provides
    fun provideLanguageRepository(languageService: LanguageService, apiClientConfig: ApiClientConfig): LanguageRepository =
        LanguageRepositoryImpl(languageService, apiClientConfig)

    /**
     * Unscoped, so each injection calls retrofit.create again.
     */
    @Provides
    fun provideLanguageService(retrofit: Retrofit): LanguageService =
        retrofit.create(LanguageService::class.java)

    /**
     * The constructor takes the config first, then the service.
     */
    @Singleton
    @Provides
    fun provideSubscriptionsRepository(
        apiClientConfig: ApiClientConfig,
        subscriptionsService: SubscriptionsService
    ): SubscriptionsRepository =
        SubscriptionsRepositoryImpl(apiClientConfig, subscriptionsService)

    /**
     * Unscoped like the language service, unlike the services that follow.
     */
    @Provides
    fun provideSubscriptionsService(retrofit: Retrofit): SubscriptionsService =
        retrofit.create(SubscriptionsService::class.java)

    @Singleton
    @Provides
    fun provideCoinPackagesRepository(
        apiClientConfig: ApiClientConfig, coinPackagesService: CoinPackagesService
    ): CoinPackagesRepository =
        CoinPackagesRepositoryImpl(apiClientConfig, coinPackagesService)

    @Singleton
    @Provides
    fun provideCoinPackagesService(retrofit: Retrofit): CoinPackagesService =
        retrofit.create(CoinPackagesService::class.java)

    @Singleton
    @Provides
    fun provideFavouritesService(retrofit: Retrofit): FavouritesService =
        retrofit.create(FavouritesService::class.java)

    /**
     * The singleton repository keeps whichever AuthLocalSource instance it got at creation,
     * because that provider is unscoped.
     */
    @Singleton
    @Provides
    fun provideFavouritesRepository(
        apiClientConfig: ApiClientConfig,
        favouritesService: FavouritesService,
        authLocalSource: AuthLocalSource
    ): FavouritesRepository =
        FavouritesRepositoryImpl(apiClientConfig, favouritesService, authLocalSource)

    @Singleton
    @Provides
    fun provideHistoryService(retrofit: Retrofit): HistoryService =
        retrofit.create(HistoryService::class.java)

    @Singleton
    @Provides
    fun provideHistoryRepository(
        apiClientConfig: ApiClientConfig,
        historyService: HistoryService,
        authLocalSource: AuthLocalSource
    ): HistoryRepository =
        HistoryRepositoryImpl(apiClientConfig, historyService, authLocalSource)

    /**
     * Constructor order is config, local source, then service, which differs from this method's
     * parameter order.
     */
    @Singleton
    @Provides
    fun provideCollectionsRepository(
        apiClientConfig: ApiClientConfig,
        collectionsService: CollectionsService,
        authLocalSource: AuthLocalSource
    ): CollectionsRepository =
        CollectionsRepositoryImpl(apiClientConfig, authLocalSource, collectionsService)

    @Singleton
    @Provides
    fun provideCollectionsService(retrofit: Retrofit): CollectionsService =
        retrofit.create(CollectionsService::class.java)

    @Singleton
    @Provides
    fun provideContentsService(retrofit: Retrofit): ContentsService =
        retrofit.create(ContentsService::class.java)

    /**
     * The service goes first in the constructor call, ahead of config and local source.
     */
    @Singleton
    @Provides
    fun provideContentsRepository(
        apiClientConfig: ApiClientConfig,
        contentsService: ContentsService,
        authLocalSource: AuthLocalSource
    ): ContentsRepository =
        ContentsRepositoryImpl(contentsService, apiClientConfig, authLocalSource)

    @Singleton
    @Provides
    fun provideSearchService(retrofit: Retrofit): SearchService =
        retrofit.create(SearchService::class.java)

    /**
     * Takes no AuthLocalSource, unlike the favourites, history, collections, contents and links
     * repositories.
     */
    @Singleton
    @Provides
    fun provideSearchRepository(
        apiClientConfig: ApiClientConfig,
        searchService: SearchService
    ): SearchRepository =
        SearchRepositoryImpl(searchService, apiClientConfig)

    @Singleton
    @Provides
    fun provideLinksService(retrofit: Retrofit): LinksService =
        retrofit.create(LinksService::class.java)

    /**
     * Needs the service, the client config and local auth state, passed in that order.
     */
    @Singleton
    @Provides
    fun provideLinksRepository(
        linksService: LinksService,
        apiClientConfig: ApiClientConfig,
        authLocalSource: AuthLocalSource
    ): LinksRepository =
        LinksRepositoryImpl(linksService, apiClientConfig, authLocalSource)

    /**
     * Needs only the application context; no service or ApiClientConfig is involved.
     */
    @Singleton
    @Provides
    fun provideSettingsRepository(
        @ApplicationContext context: android.content.Context
    ): SettingsRepository {
        return SettingsRepositoryImpl(context)
    }
}
