/*
 * Supplies AuthTokenProvider for Dagger. It obtains the provider from
 * NetworkModule.provideAuthTokenProvider, with the AuthRepository as the only input. The
 * repository provider stays unresolved until get() is called, and a null result from the module is
 * rejected.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.domain.providers.AuthTokenProvider;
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
public final class NetworkModule_ProvideAuthTokenProviderFactory implements Factory<AuthTokenProvider> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private NetworkModule_ProvideAuthTokenProviderFactory(
      Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AuthTokenProvider get() {
    // Asking for a token provider forces the AuthRepository to be resolved first, so any failure
    // while building the repository comes out of this call.
    return provideAuthTokenProvider(authRepositoryProvider.get());
  }

  public static NetworkModule_ProvideAuthTokenProviderFactory create(
      Provider<AuthRepository> authRepositoryProvider) {
    return new NetworkModule_ProvideAuthTokenProviderFactory(authRepositoryProvider);
  }

  public static AuthTokenProvider provideAuthTokenProvider(AuthRepository authRepository) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideAuthTokenProvider(authRepository));
  }
}
