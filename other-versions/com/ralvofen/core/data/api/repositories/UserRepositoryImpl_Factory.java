/*
 * Creates UserRepositoryImpl objects from a remote and a local user source, both reached through
 * Providers held by the factory. get() asks the remote provider, then the local one, and hands
 * both to newInstance(), which calls the repository constructor.
 */
package com.ralvofen.core.data.api.repositories;

import com.ralvofen.core.data.api.repositories.local.UserLocalSource;
import com.ralvofen.core.data.api.repositories.remote.UserRemoteSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserRepositoryImpl_Factory implements Factory<UserRepositoryImpl> {
  private final Provider<UserRemoteSource> userRemoteSourceProvider;

  private final Provider<UserLocalSource> userLocalSourceProvider;

  /**
   * Stores the providers without checking them; a null provider only fails later, when get() calls
   * it.
   */
  public UserRepositoryImpl_Factory(Provider<UserRemoteSource> userRemoteSourceProvider,
      Provider<UserLocalSource> userLocalSourceProvider) {
    this.userRemoteSourceProvider = userRemoteSourceProvider;
    this.userLocalSourceProvider = userLocalSourceProvider;
  }

  @Override
  public UserRepositoryImpl get() {
    return newInstance(userRemoteSourceProvider.get(), userLocalSourceProvider.get());
  }

  public static UserRepositoryImpl_Factory create(
      Provider<UserRemoteSource> userRemoteSourceProvider,
      Provider<UserLocalSource> userLocalSourceProvider) {
    return new UserRepositoryImpl_Factory(userRemoteSourceProvider, userLocalSourceProvider);
  }

  /**
   * Takes already-built sources in remote, local order.
   */
  public static UserRepositoryImpl newInstance(UserRemoteSource userRemoteSource,
      UserLocalSource userLocalSource) {
    return new UserRepositoryImpl(userRemoteSource, userLocalSource);
  }
}
