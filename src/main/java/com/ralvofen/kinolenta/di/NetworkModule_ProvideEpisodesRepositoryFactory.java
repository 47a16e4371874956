/*
 * Builds an EpisodesRepository for Dagger from an ApiClientConfig and an EpisodesService, both
 * pulled from their providers at call time and handed to
 * NetworkModule.INSTANCE.provideEpisodesRepository. The instance method get() and the static
 * provideEpisodesRepository share one path, so the null check applies either way.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig;
import com.ralvofen.kinolenta.data.api.requests.EpisodesService;
import com.ralvofen.kinolenta.domain.repositories.EpisodesRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideEpisodesRepositoryFactory
    implements Factory<EpisodesRepository> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<EpisodesService> episodesServiceProvider;

  private NetworkModule_ProvideEpisodesRepositoryFactory(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<EpisodesService> episodesServiceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.episodesServiceProvider = episodesServiceProvider;
  }

  @Override
  public EpisodesRepository get() {
    // Java evaluates arguments left to right, so the config provider is asked before the service
    // provider, and the module is asked for a new repository on each call.
    return provideEpisodesRepository(
        apiClientConfigProvider.get(), episodesServiceProvider.get());
  }

  public static NetworkModule_ProvideEpisodesRepositoryFactory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<EpisodesService> episodesServiceProvider) {
    return new NetworkModule_ProvideEpisodesRepositoryFactory(
        apiClientConfigProvider, episodesServiceProvider);
  }

  public static EpisodesRepository provideEpisodesRepository(
      ApiClientConfig apiClientConfig, EpisodesService episodesService) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers of this factory never receive a null repository.
    return Preconditions.checkNotNullFromProvides(
        NetworkModule.INSTANCE.provideEpisodesRepository(apiClientConfig, episodesService));
  }
}
