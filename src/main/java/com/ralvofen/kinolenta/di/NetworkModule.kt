/*
 * Builds the networking graph for Hilt's singleton component: the base URL, Moshi, two
 * OkHttp/Retrofit stacks, the Retrofit service proxies and the repositories that wrap them. A
 * request goes from a repository to a service proxy, then to Retrofit and OkHttp. The default
 * stack's client carries an AuthInterceptor that holds the AuthTokenProvider, while AuthService
 * comes from a separate named stack without it, because AuthTokenProvider depends on
 * AuthRepository, which depends on AuthService. Every provider here that receives a service also
 * receives an ApiClientConfig. Bindings marked @Singleton are shared, and the rest are rebuilt at
 * each injection point.
 */
package com.ralvofen.kinolenta.di

import android.content.Context
import android.provider.Settings

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig
import com.ralvofen.kinolenta.data.api.client.interceptors.AuthInterceptor
import com.ralvofen.kinolenta.data.api.providers.AuthTokenProviderImpl
import com.ralvofen.kinolenta.data.api.repositories.AuthRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.CoinPackagesRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.CollectionsRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.ContentsRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.EpisodesRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.FavouritesRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.HistoryRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.LanguageRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.LinksRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.PromoCodesRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.SearchRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.SettingsRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.SubscriptionsRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.UserRepositoryImpl
import com.ralvofen.kinolenta.data.api.repositories.local.AuthLocalSource
import com.ralvofen.kinolenta.data.api.repositories.local.UserLocalSource
import com.ralvofen.kinolenta.data.api.repositories.remote.AuthRemoteSource
import com.ralvofen.kinolenta.data.api.repositories.remote.UserRemoteSource
import com.ralvofen.kinolenta.data.api.requests.AuthService
import com.ralvofen.kinolenta.data.api.requests.CoinPackagesService
import com.ralvofen.kinolenta.data.api.requests.CollectionsService
import com.ralvofen.kinolenta.data.api.requests.ContentsService
import com.ralvofen.kinolenta.data.api.requests.EpisodesService
import com.ralvofen.kinolenta.data.api.requests.FavouritesService
import com.ralvofen.kinolenta.data.api.requests.HistoryService
import com.ralvofen.kinolenta.data.api.requests.LanguageService
import com.ralvofen.kinolenta.data.api.requests.LinksService
import com.ralvofen.kinolenta.data.api.requests.PromoCodesService
import com.ralvofen.kinolenta.data.api.requests.SearchService
import com.ralvofen.kinolenta.data.api.requests.SubscriptionsService
import com.ralvofen.kinolenta.data.api.requests.UserService
import com.ralvofen.kinolenta.domain.providers.AuthTokenProvider
import com.ralvofen.kinolenta.domain.repositories.AuthRepository
import com.ralvofen.kinolenta.domain.repositories.CoinPackagesRepository
import com.ralvofen.kinolenta.domain.repositories.CollectionsRepository
import com.ralvofen.kinolenta.domain.repositories.ContentsRepository
import com.ralvofen.kinolenta.domain.repositories.EpisodesRepository
import com.ralvofen.kinolenta.domain.repositories.FavouritesRepository
import com.ralvofen.kinolenta.domain.repositories.HistoryRepository
import com.ralvofen.kinolenta.domain.repositories.LanguageRepository
import com.ralvofen.kinolenta.domain.repositories.LinksRepository
import com.ralvofen.kinolenta.domain.repositories.PromoCodesRepository
import com.ralvofen.kinolenta.domain.repositories.SearchRepository
import com.ralvofen.kinolenta.domain.repositories.SettingsRepository
import com.ralvofen.kinolenta.domain.repositories.SubscriptionsRepository
import com.ralvofen.kinolenta.domain.repositories.UserRepository
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * Qualifier name for the base-URL binding. It is private, so only this module can request or
 * provide that binding.
 */
private const val API_URL = "api_url"
private const val DEBUG_ENVIRONMENT_API_URL = "https://api-test.example/"
private const val RELEASE_ENVIRONMENT_API_URL = "https://api.example/"

const val SELECTED_LANGUAGE = "selected_language"
const val DEFAULT_LANGUAGE = "default_language"

// Provides HTTP clients, API services and the repositories built on them.
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * This provider is unscoped, so each consumer gets its own ApiClientConfig, and ANDROID_ID is
     * read again every time one is built.
     */
    @Provides
    fun provideApiClientConfig(
        @ApplicationContext context: Context,
        appConfig: AppConfig,
        settingsRepository: SettingsRepository,
        @Named(SELECTED_LANGUAGE) selectedLanguage: () -> String,
    ): ApiClientConfig {
        // ANDROID_ID is read through the application context's ContentResolver.
        // Settings.Secure.getString may return null when the setting is absent.
        val deviceId =
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // The language is passed as the injected function itself, not its current value.
        // ApiClientConfig can therefore read the selected language each time it calls the
        // function, instead of keeping the value from construction time.
        return ApiClientConfig(
            locale = selectedLanguage,
            deviceId = deviceId,
            appName = appConfig.appName,
        )
    }

    @Provides
    @Singleton
    @Named(API_URL)
    fun provideApiUrl(appConfig: AppConfig) = System.getProperty("kinolenta.api.url") ?: if (appConfig.debugEnvironment) {
        // Test-environment base URL. Like the release URL, it ends in "/", which Retrofit's
        // baseUrl requires when the URL has a path.
        DEBUG_ENVIRONMENT_API_URL
    } else {
        RELEASE_ENVIRONMENT_API_URL
    }

    /**
     * Unscoped, so several consumers in one graph, such as AuthRepositoryImpl and
     * UserRemoteSource, each receive a separate AuthLocalSource built on the application context.
     */
    @Provides
    fun provideAuthLocalSource(@ApplicationContext context: Context): AuthLocalSource {
        return AuthLocalSource(context)
    }

    /**
     * Client for the auth stack. It has no AuthInterceptor, so requests made through AuthService
     * do not pass through the AuthTokenProvider, and this binding does not depend on it.
     */
    @Singleton
    @Provides
    @Named("AUTH_OK_HTTP")
    fun provideAuthOkHttpClient() = OkHttpClient.Builder()
        .enableTls12OnPreLollipop()
        .build()

    /**
     * Combines the auth-only service with the shared client config.
     */
    @Provides
    fun provideAuthRemoteSource(
        authService: AuthService,
        apiClientConfig: ApiClientConfig,
    ): AuthRemoteSource {
        return AuthRemoteSource(
            authService = authService,
            apiClientConfig = apiClientConfig,
        )
    }

    /**
     * Unscoped: AuthTokenProvider is a singleton and so keeps the one AuthRepository built for it,
     * while other injection points get new instances.
     */
    @Provides
    fun provideAuthRepository(
        authRemoteSource: AuthRemoteSource,
        authLocalSource: AuthLocalSource,
    ): AuthRepository {
        return AuthRepositoryImpl(
            authRemoteSource = authRemoteSource,
            authLocalSource = authLocalSource,
        )
    }

    /**
     * Configured like provideRetrofit, but on the AUTH_OK_HTTP client. The qualifier keeps it
     * separate from the unqualified Retrofit binding that the other services use.
     */
    @Singleton
    @Provides
    @Named("AUTH_RETROFIT")
    fun provideAuthRetrofit(
        @Named("AUTH_OK_HTTP") okHttpClient: OkHttpClient,
        moshi: Moshi,
        @Named(API_URL) url: String,
    ): Retrofit {
        // The builder order does not matter; build() applies the base URL, client and Moshi
        // converter together.
        return Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * Retrofit.create returns a proxy that turns AuthService's annotated methods into HTTP calls
     * on the auth stack. Using the default Retrofit here would make OkHttpClient depend on itself
     * through AuthTokenProvider, AuthRepository, AuthRemoteSource and AuthService, and Dagger
     * rejects such cycles at compile time.
     */
    @Provides
    fun provideAuthService(
        @Named("AUTH_RETROFIT") retrofit: Retrofit,
    ): AuthService {
        return retrofit.create(AuthService::class.java)
    }

    /**
     * A single provider instance is shared by the interceptor and any other consumer.
     */
    @Singleton
    @Provides
    fun provideAuthTokenProvider(authRepository: AuthRepository): AuthTokenProvider {
        return AuthTokenProviderImpl(authRepository)
    }

    /**
     * Arguments are positional here, so they must match CoinPackagesRepositoryImpl's constructor
     * parameter order.
     */
    @Singleton
    @Provides
    fun provideCoinPackagesRepository(
        apiClientConfig: ApiClientConfig,
        coinPackagesService: CoinPackagesService,
    ): CoinPackagesRepository {
        return CoinPackagesRepositoryImpl(
            apiClientConfig,
            coinPackagesService,
        )
    }

    /**
     * Unqualified Retrofit always resolves to provideRetrofit, the stack whose client has the
     * AuthInterceptor. Every service other than AuthService is created this way.
     */
    @Singleton
    @Provides
    fun provideCoinPackagesService(
        retrofit: Retrofit,
    ): CoinPackagesService {
        return retrofit.create(CoinPackagesService::class.java)
    }

    /**
     * Only the config and service reach the implementation; the AuthLocalSource parameter is
     * requested but not forwarded.
     */
    @Singleton
    @Provides
    fun provideCollectionsRepository(
        apiClientConfig: ApiClientConfig,
        collectionsService: CollectionsService,
        authLocalSource: AuthLocalSource,
    ): CollectionsRepository {
        return CollectionsRepositoryImpl(
            apiClientConfig = apiClientConfig,
            collectionsService = collectionsService,
        )
    }

    @Singleton
    @Provides
    fun provideCollectionsService(
        retrofit: Retrofit,
    ): CollectionsService {
        return retrofit.create(CollectionsService::class.java)
    }

    /**
     * Named arguments, so their order here does not need to match the constructor's.
     */
    @Singleton
    @Provides
    fun provideContentsRepository(
        apiClientConfig: ApiClientConfig,
        contentsService: ContentsService,
        authLocalSource: AuthLocalSource,
    ): ContentsRepository {
        return ContentsRepositoryImpl(
            contentsService = contentsService,
            apiClientConfig = apiClientConfig,
        )
    }

    @Singleton
    @Provides
    fun provideContentsService(
        retrofit: Retrofit,
    ): ContentsService {
        return retrofit.create(ContentsService::class.java)
    }

    /**
     * Wraps the episodes proxy with the shared config.
     */
    @Singleton
    @Provides
    fun provideEpisodesRepository(
        apiClientConfig: ApiClientConfig,
        episodesService: EpisodesService,
    ): EpisodesRepository {
        return EpisodesRepositoryImpl(
            apiClientConfig = apiClientConfig,
            episodesService = episodesService,
        )
    }

    /**
     * Built once per component, so every EpisodesRepository user shares one proxy.
     */
    @Singleton
    @Provides
    fun provideEpisodesServices(
        retrofit: Retrofit,
    ): EpisodesService {
        return retrofit.create(EpisodesService::class.java)
    }

    /**
     * Gets the AuthInterceptor through the default stack that the FavouritesService proxy uses.
     */
    @Singleton
    @Provides
    fun provideFavouritesRepository(
        apiClientConfig: ApiClientConfig,
        favouritesService: FavouritesService,
        authLocalSource: AuthLocalSource,
    ): FavouritesRepository {
        return FavouritesRepositoryImpl(
            apiClientConfig = apiClientConfig,
            favouritesService = favouritesService,
        )
    }

    @Singleton
    @Provides
    fun provideFavouritesService(
        retrofit: Retrofit,
    ): FavouritesService {
        return retrofit.create(FavouritesService::class.java)
    }

    /**
     * As with favourites, history calls go through the default stack.
     */
    @Singleton
    @Provides
    fun provideHistoryRepository(
        apiClientConfig: ApiClientConfig,
        historyService: HistoryService,
        authLocalSource: AuthLocalSource,
    ): HistoryRepository {
        return HistoryRepositoryImpl(
            apiClientConfig = apiClientConfig,
            historyService = historyService,
        )
    }

    @Singleton
    @Provides
    fun provideHistoryService(
        retrofit: Retrofit,
    ): HistoryService {
        return retrofit.create(HistoryService::class.java)
    }

    /**
     * Only languageService and apiClientConfig are forwarded to LanguageRepositoryImpl.
     */
    @Singleton
    @Provides
    fun provideLanguageRepository(
        @ApplicationContext context: Context,
        languageService: LanguageService,
        apiClientConfig: ApiClientConfig,
        @Named(DEFAULT_LANGUAGE) defaultLanguage: String,
    ): LanguageRepository {
        return LanguageRepositoryImpl(
            languageService = languageService,
            apiClientConfig = apiClientConfig,
        )
    }

    /**
     * Unscoped, so a new proxy is created for each injection, although it is backed by the same
     * singleton Retrofit.
     */
    @Provides
    fun provideLanguageService(retrofit: Retrofit): LanguageService {
        return retrofit.create(LanguageService::class.java)
    }

    /**
     * Uses named arguments in a different order from the parameters, which is fine for a Kotlin
     * call.
     */
    @Singleton
    @Provides
    fun provideLinksRepository(
        linksService: LinksService,
        apiClientConfig: ApiClientConfig,
        authLocalSource: AuthLocalSource,
    ): LinksRepository {
        return LinksRepositoryImpl(
            linksService = linksService,
            apiClientConfig = apiClientConfig,
        )
    }

    @Singleton
    @Provides
    fun provideLinksService(
        retrofit: Retrofit,
    ): LinksService {
        return retrofit.create(LinksService::class.java)
    }

    /**
     * Unscoped, but each Retrofit that needs Moshi is a singleton and so builds its converter only
     * once. KotlinJsonAdapterFactory uses Kotlin reflection, so JSON decoding follows Kotlin
     * nullability and default parameter values.
     */
    @Provides
    fun provideMoshi(): Moshi {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * Every request on this client first passes through AuthInterceptor, which holds the singleton
     * AuthTokenProvider.
     */
    @Singleton
    @Provides
    fun provideOkHttpClient(
        authTokenProvider: AuthTokenProvider,
    ): OkHttpClient {
        // Adding the interceptor with addInterceptor makes it an application interceptor, so it
        // runs once per call, before OkHttp's retries and redirects.
        return OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(authTokenProvider))
            .enableTls12OnPreLollipop()
            .build()
    }

    /**
     * Unscoped, unlike most repositories here, so each consumer gets its own
     * PromoCodesRepositoryImpl.
     */
    @Provides
    fun providePromoCodesRepository(
        promoCodesService: PromoCodesService,
        apiClientConfig: ApiClientConfig,
        authLocalSource: AuthLocalSource,
    ): PromoCodesRepository {
        return PromoCodesRepositoryImpl(
            promoCodesService = promoCodesService,
            apiClientConfig = apiClientConfig,
        )
    }

    @Provides
    fun providePromoCodesService(retrofit: Retrofit): PromoCodesService {
        return retrofit.create(PromoCodesService::class.java)
    }

    /**
     * The default Retrofit, used by every service except AuthService. It shares the base URL and
     * the Moshi setup with the auth stack and differs only in its client.
     */
    @Singleton
    @Provides
    fun provideRetrofit(
        okHttpClient: OkHttpClient,
        moshi: Moshi,
        @Named(API_URL) url: String,
    ): Retrofit {
        // If the kinolenta.api.url override has a path, it must also end in "/", or baseUrl throws
        // IllegalArgumentException when this binding is first built.
        return Retrofit.Builder()
            .baseUrl(url)
            .client(okHttpClient)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    /**
     * Positional arguments again; here the service comes before the config.
     */
    @Singleton
    @Provides
    fun provideSearchRepository(
        apiClientConfig: ApiClientConfig,
        searchService: SearchService,
    ): SearchRepository {
        // Arguments are passed in the order searchService, apiClientConfig.
        return SearchRepositoryImpl(
            searchService,
            apiClientConfig,
        )
    }

    @Singleton
    @Provides
    fun provideSearchService(
        retrofit: Retrofit,
    ): SearchService {
        return retrofit.create(SearchService::class.java)
    }

    /**
     * The only repository here without a service or ApiClientConfig. It is built from the context
     * and the injected default language.
     */
    @Singleton
    @Provides
    fun provideSettingsRepository(
        @ApplicationContext context: Context,
        @Named(DEFAULT_LANGUAGE) defaultLocale: String,
    ): SettingsRepository {
        return SettingsRepositoryImpl(context, defaultLocale)
    }

    /**
     * One shared instance per component.
     */
    @Singleton
    @Provides
    fun provideSubscriptionsRepository(
        apiClientConfig: ApiClientConfig,
        subscriptionsService: SubscriptionsService,
    ): SubscriptionsRepository {
        return SubscriptionsRepositoryImpl(
            apiClientConfig = apiClientConfig,
            subscriptionsService = subscriptionsService,
        )
    }

    /**
     * Unscoped proxy on the default stack.
     */
    @Provides
    fun provideSubscriptionsService(
        retrofit: Retrofit,
    ): SubscriptionsService {
        return retrofit.create(SubscriptionsService::class.java)
    }

    /**
     * Takes no dependencies, and a new instance is built for each injection.
     */
    @Provides
    fun provideUserLocalSource(): UserLocalSource {
        return UserLocalSource()
    }

    /**
     * Mixes both stacks: userService goes through the intercepted default client, while
     * authService goes through AUTH_OK_HTTP without the interceptor. The AuthLocalSource it
     * receives is a different instance from the one inside AuthRepositoryImpl, because that
     * provider is unscoped.
     */
    @Provides
    fun provideUserRemoteSource(
        userService: UserService,
        apiClientConfig: ApiClientConfig,
        authLocalSource: AuthLocalSource,
        authService: AuthService,
    ): UserRemoteSource {
        // All four dependencies are forwarded by name.
        return UserRemoteSource(
            userService = userService,
            apiClientConfig = apiClientConfig,
            authLocalSource = authLocalSource,
            authService = authService,
        )
    }

    /**
     * Unscoped, so each consumer gets a new UserRepositoryImpl with its own local and remote
     * sources.
     */
    @Provides
    fun provideUserRepository(
        userLocalSource: UserLocalSource,
        userRemoteSource: UserRemoteSource,
    ): UserRepository {
        return UserRepositoryImpl(
            userRemoteSource = userRemoteSource,
            userLocalSource = userLocalSource,
        )
    }

    /**
     * Uses the unqualified Retrofit, unlike the AuthService that UserRemoteSource also receives.
     */
    @Provides
    fun provideUserService(retrofit: Retrofit): UserService {
        return retrofit.create(UserService::class.java)
    }
}
