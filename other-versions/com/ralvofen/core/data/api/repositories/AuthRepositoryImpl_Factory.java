/*
 * Builds AuthRepositoryImpl objects from a remote and a local auth source, each obtained through
 * its own Provider. The providers are stored at construction and only queried inside get(), so
 * nothing is resolved until a repository is requested; create() wraps the constructor and
 * newInstance() does the final construction from ready dependencies.
 */
package com.ralvofen.core.data.api.repositories;

import com.ralvofen.core.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.core.data.api.repositories.remote.AuthRemoteSource;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthRepositoryImpl_Factory implements Factory<AuthRepositoryImpl> {
  private final Provider<AuthRemoteSource> authRemoteSourceProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  public AuthRepositoryImpl_Factory(Provider<AuthRemoteSource> authRemoteSourceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.authRemoteSourceProvider = authRemoteSourceProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public AuthRepositoryImpl get() {
    // Queries the remote provider before the local one, matching the repository constructor's
    // parameter order; a null provider surfaces here as a NullPointerException.
    return newInstance(authRemoteSourceProvider.get(), authLocalSourceProvider.get());
  }

  public static AuthRepositoryImpl_Factory create(
      Provider<AuthRemoteSource> authRemoteSourceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new AuthRepositoryImpl_Factory(authRemoteSourceProvider, authLocalSourceProvider);
  }

  public static AuthRepositoryImpl newInstance(AuthRemoteSource authRemoteSource,
      AuthLocalSource authLocalSource) {
    return new AuthRepositoryImpl(authRemoteSource, authLocalSource);
  }
}
