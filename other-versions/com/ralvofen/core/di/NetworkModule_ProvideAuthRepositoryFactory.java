/*
 * Builds the AuthRepository binding from two data sources. get() fetches an AuthRemoteSource and
 * then an AuthLocalSource from the providers and hands both to the module's provideAuthRepository.
 * The declared return type is the domain AuthRepository, so injected code sees only that type,
 * whatever concrete class the module returns.
 */
package com.ralvofen.core.di;

import com.ralvofen.core.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.core.data.api.repositories.remote.AuthRemoteSource;
import com.ralvofen.core.domain.repositories.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class NetworkModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<AuthRemoteSource> authRemoteSourceProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  public NetworkModule_ProvideAuthRepositoryFactory(
      Provider<AuthRemoteSource> authRemoteSourceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.authRemoteSourceProvider = authRemoteSourceProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public AuthRepository get() {
    return provideAuthRepository(authRemoteSourceProvider.get(), authLocalSourceProvider.get());
  }

  public static NetworkModule_ProvideAuthRepositoryFactory create(
      Provider<AuthRemoteSource> authRemoteSourceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new NetworkModule_ProvideAuthRepositoryFactory(authRemoteSourceProvider, authLocalSourceProvider);
  }

  /**
   * The returned repository is checked for null; a null from the module triggers a
   * NullPointerException here.
   */
  public static AuthRepository provideAuthRepository(AuthRemoteSource authRemoteSource,
      AuthLocalSource authLocalSource) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthRepository(authRemoteSource, authLocalSource));
  }
}
