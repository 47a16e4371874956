/*
 * Dagger factory that builds a WalletViewModel from a UserRepository provider. get() reads the
 * provider on every call and passes the repository to newInstance; the private constructor leaves
 * create() as the only entry.
 */
package com.ralvofen.kinolenta.ui.screens.wallet;

import com.ralvofen.kinolenta.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class WalletViewModel_Factory implements Factory<WalletViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private WalletViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public WalletViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static WalletViewModel_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new WalletViewModel_Factory(userRepositoryProvider);
  }

  /**
   * Builds the view model directly from a repository already in hand.
   */
  public static WalletViewModel newInstance(UserRepository userRepository) {
    return new WalletViewModel(userRepository);
  }
}
