/*
 * Combines a UserLocalSource and a UserRemoteSource into a UserRepository through
 * NetworkModule.INSTANCE.provideUserRepository. get() asks its two providers, local first, and
 * passes their results straight through. Any failure in either provider or in the module
 * propagates out of get() unchanged.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.repositories.local.UserLocalSource;
import com.ralvofen.kinolenta.data.api.repositories.remote.UserRemoteSource;
import com.ralvofen.kinolenta.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<UserLocalSource> userLocalSourceProvider;

  private final Provider<UserRemoteSource> userRemoteSourceProvider;

  /**
   * Private so that create is the single construction path. The providers are kept, not called,
   * until get().
   */
  private NetworkModule_ProvideUserRepositoryFactory(
      Provider<UserLocalSource> userLocalSourceProvider,
      Provider<UserRemoteSource> userRemoteSourceProvider) {
    this.userLocalSourceProvider = userLocalSourceProvider;
    this.userRemoteSourceProvider = userRemoteSourceProvider;
  }

  @Override
  public UserRepository get() {
    return provideUserRepository(userLocalSourceProvider.get(), userRemoteSourceProvider.get());
  }

  public static NetworkModule_ProvideUserRepositoryFactory create(
      Provider<UserLocalSource> userLocalSourceProvider,
      Provider<UserRemoteSource> userRemoteSourceProvider) {
    return new NetworkModule_ProvideUserRepositoryFactory(userLocalSourceProvider, userRemoteSourceProvider);
  }

  public static UserRepository provideUserRepository(UserLocalSource userLocalSource,
      UserRemoteSource userRemoteSource) {
    // A null from the module becomes a NullPointerException here rather than a null repository.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserRepository(userLocalSource, userRemoteSource));
  }
}
