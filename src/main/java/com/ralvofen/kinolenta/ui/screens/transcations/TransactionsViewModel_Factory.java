/*
 * Dagger factory that builds a TransactionsViewModel from a UserRepository provider. get() reads
 * the provider on every call and passes the repository to newInstance; the constructor is private,
 * so factories come only from create().
 */
package com.ralvofen.kinolenta.ui.screens.transcations;

import com.ralvofen.kinolenta.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TransactionsViewModel_Factory implements Factory<TransactionsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private TransactionsViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public TransactionsViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static TransactionsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider) {
    return new TransactionsViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Builds the view model directly from a repository already in hand.
   */
  public static TransactionsViewModel newInstance(UserRepository userRepository) {
    return new TransactionsViewModel(userRepository);
  }
}
