/*
 * Builds AuthViewModel objects from an AuthUseCase taken from a provider, so the view model
 * depends on the use case rather than directly on a repository.
 */
package com.ralvofen.kinolenta.ui.screens.auth;

import com.ralvofen.kinolenta.domain.usecases.AuthUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<AuthUseCase> authUseCaseProvider;

  private AuthViewModel_Factory(Provider<AuthUseCase> authUseCaseProvider) {
    this.authUseCaseProvider = authUseCaseProvider;
  }

  @Override
  public AuthViewModel get() {
    // Each call reads the provider again and returns a new view model.
    return newInstance(authUseCaseProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<AuthUseCase> authUseCaseProvider) {
    return new AuthViewModel_Factory(authUseCaseProvider);
  }

  public static AuthViewModel newInstance(AuthUseCase authUseCase) {
    return new AuthViewModel(authUseCase);
  }
}
