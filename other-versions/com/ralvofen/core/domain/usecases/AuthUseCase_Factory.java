/*
 * Builds AuthUseCase objects for Dagger. get() asks the held AuthRepository provider for a value
 * on each call and passes it to the constructor, so every get() returns a new use case.
 */
package com.ralvofen.core.domain.usecases;

import com.ralvofen.core.domain.repositories.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthUseCase_Factory implements Factory<AuthUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  public AuthUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AuthUseCase get() {
    // The repository is looked up on each call, not when the factory is built.
    return newInstance(authRepositoryProvider.get());
  }

  public static AuthUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new AuthUseCase_Factory(authRepositoryProvider);
  }

  public static AuthUseCase newInstance(AuthRepository authRepository) {
    return new AuthUseCase(authRepository);
  }
}
