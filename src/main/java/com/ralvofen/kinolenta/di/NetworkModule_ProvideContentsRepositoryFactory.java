/*
 * Supplies ContentsRepository for Dagger by handing an ApiClientConfig, a ContentsService and an
 * AuthLocalSource to NetworkModule.provideContentsRepository. It has the same three-input shape as
 * the collections repository factory. create() stores the providers through the private
 * constructor, they are resolved only inside get(), and the module's result is checked for null.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig;
import com.ralvofen.kinolenta.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.kinolenta.data.api.requests.ContentsService;
import com.ralvofen.kinolenta.domain.repositories.ContentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideContentsRepositoryFactory implements Factory<ContentsRepository> {
  private final Provider<ApiClientConfig> apiClientConfigProvider;

  private final Provider<ContentsService> contentsServiceProvider;

  // The AuthLocalSource is passed to the module alongside the service; what the repository does
  // with it is decided there.
  private final Provider<AuthLocalSource> authLocalSourceProvider;

  private NetworkModule_ProvideContentsRepositoryFactory(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<ContentsService> contentsServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.apiClientConfigProvider = apiClientConfigProvider;
    this.contentsServiceProvider = contentsServiceProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public ContentsRepository get() {
    // Config, service and local auth source are resolved in that order on every call, and each
    // call yields a fresh request to the module.
    return provideContentsRepository(apiClientConfigProvider.get(), contentsServiceProvider.get(), authLocalSourceProvider.get());
  }

  public static NetworkModule_ProvideContentsRepositoryFactory create(
      Provider<ApiClientConfig> apiClientConfigProvider,
      Provider<ContentsService> contentsServiceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new NetworkModule_ProvideContentsRepositoryFactory(apiClientConfigProvider, contentsServiceProvider, authLocalSourceProvider);
  }

  public static ContentsRepository provideContentsRepository(ApiClientConfig apiClientConfig,
      ContentsService contentsService, AuthLocalSource authLocalSource) {
    // A null repository from the module throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideContentsRepository(apiClientConfig, contentsService, authLocalSource));
  }
}
