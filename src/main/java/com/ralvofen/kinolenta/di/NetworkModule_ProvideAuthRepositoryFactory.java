/*
 * Supplies the AuthRepository for Dagger by combining a remote and a local auth source through
 * NetworkModule.provideAuthRepository. The two sources are held as providers and resolved only
 * inside get(). The module's result is checked for null before it is returned. The declared return
 * type is the domain-level AuthRepository, so callers of get() see that interface and not the
 * sources behind it.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.repositories.local.AuthLocalSource;
import com.ralvofen.kinolenta.data.api.repositories.remote.AuthRemoteSource;
import com.ralvofen.kinolenta.domain.repositories.AuthRepository;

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
public final class NetworkModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<AuthRemoteSource> authRemoteSourceProvider;

  private final Provider<AuthLocalSource> authLocalSourceProvider;

  private NetworkModule_ProvideAuthRepositoryFactory(
      Provider<AuthRemoteSource> authRemoteSourceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    this.authRemoteSourceProvider = authRemoteSourceProvider;
    this.authLocalSourceProvider = authLocalSourceProvider;
  }

  @Override
  public AuthRepository get() {
    // The remote source is resolved first, then the local one, and a new repository is requested
    // from the module on every call.
    return provideAuthRepository(authRemoteSourceProvider.get(), authLocalSourceProvider.get());
  }

  public static NetworkModule_ProvideAuthRepositoryFactory create(
      Provider<AuthRemoteSource> authRemoteSourceProvider,
      Provider<AuthLocalSource> authLocalSourceProvider) {
    return new NetworkModule_ProvideAuthRepositoryFactory(authRemoteSourceProvider, authLocalSourceProvider);
  }

  public static AuthRepository provideAuthRepository(AuthRemoteSource authRemoteSource,
      AuthLocalSource authLocalSource) {
    // Null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthRepository(authRemoteSource, authLocalSource));
  }
}
