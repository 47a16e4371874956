/*
 * Produces a UserRepository by combining a UserLocalSource and a UserRemoteSource, both resolved
 * from providers when get() runs. Construction is done by
 * NetworkModule.INSTANCE.provideUserRepository, and its result is null-checked. Because the
 * factory caches nothing, repeated get() calls each resolve both sources and build anew.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.repositories.local.UserLocalSource;
import com.ralvofen.core.data.api.repositories.remote.UserRemoteSource;
import com.ralvofen.core.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<UserLocalSource> userLocalSourceProvider;

  private final Provider<UserRemoteSource> userRemoteSourceProvider;

  public NetworkModule_ProvideUserRepositoryFactory(
      Provider<UserLocalSource> userLocalSourceProvider,
      Provider<UserRemoteSource> userRemoteSourceProvider) {
    this.userLocalSourceProvider = userLocalSourceProvider;
    this.userRemoteSourceProvider = userRemoteSourceProvider;
  }

  @Override
  public UserRepository get() {
    // Local source is resolved before remote source. Resolving the remote source pulls in its own
    // four dependencies through that factory's get().
    return provideUserRepository(userLocalSourceProvider.get(), userRemoteSourceProvider.get());
  }

  /**
   * Only stores the two providers; neither source is created until get().
   */
  public static NetworkModule_ProvideUserRepositoryFactory create(
      Provider<UserLocalSource> userLocalSourceProvider,
      Provider<UserRemoteSource> userRemoteSourceProvider) {
    return new NetworkModule_ProvideUserRepositoryFactory(userLocalSourceProvider, userRemoteSourceProvider);
  }

  /**
   * Static path taking both sources directly; a null from the module becomes a
   * NullPointerException via checkNotNullFromProvides.
   */
  public static UserRepository provideUserRepository(UserLocalSource userLocalSource,
      UserRemoteSource userRemoteSource) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideUserRepository(userLocalSource, userRemoteSource));
  }
}
