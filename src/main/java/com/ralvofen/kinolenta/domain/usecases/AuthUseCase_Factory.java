/*
 * Supplies AuthUseCase objects by reading an AuthRepository from the provider passed to create()
 * and handing it to newInstance, which wraps the constructor call.
 */
package com.ralvofen.kinolenta.domain.usecases;

import com.ralvofen.kinolenta.domain.repositories.AuthRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthUseCase_Factory implements Factory<AuthUseCase> {
  private final Provider<AuthRepository> authRepositoryProvider;

  private AuthUseCase_Factory(Provider<AuthRepository> authRepositoryProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public AuthUseCase get() {
    // Each call reads the provider again and builds a new AuthUseCase.
    return newInstance(authRepositoryProvider.get());
  }

  public static AuthUseCase_Factory create(Provider<AuthRepository> authRepositoryProvider) {
    return new AuthUseCase_Factory(authRepositoryProvider);
  }

  public static AuthUseCase newInstance(AuthRepository authRepository) {
    return new AuthUseCase(authRepository);
  }
}
