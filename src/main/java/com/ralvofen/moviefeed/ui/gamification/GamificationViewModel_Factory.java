/*
 * Dagger factory for GamificationViewModel that stores providers for the user, subscriptions and
 * coin package repositories. Each get call asks every provider for an instance and hands them to
 * newInstance, which constructs a fresh view model, so two get calls yield two separate view
 * models. The constructor is private, so create is the only way to obtain the factory.
 */
package com.ralvofen.moviefeed.ui.gamification;

import com.ralvofen.kinolenta.domain.repositories.CoinPackagesRepository;
import com.ralvofen.kinolenta.domain.repositories.SubscriptionsRepository;
import com.ralvofen.kinolenta.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class GamificationViewModel_Factory implements Factory<GamificationViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  private final Provider<CoinPackagesRepository> coinPackagesRepositoryProvider;

  private GamificationViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<CoinPackagesRepository> coinPackagesRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.coinPackagesRepositoryProvider = coinPackagesRepositoryProvider;
  }

  @Override
  public GamificationViewModel get() {
    // The argument order must match newInstance and the view model constructor. The three
    // repository types differ, so a swap fails to compile rather than misrouting a dependency.
    return newInstance(userRepositoryProvider.get(), subscriptionsRepositoryProvider.get(), coinPackagesRepositoryProvider.get());
  }

  public static GamificationViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<CoinPackagesRepository> coinPackagesRepositoryProvider) {
    return new GamificationViewModel_Factory(userRepositoryProvider, subscriptionsRepositoryProvider, coinPackagesRepositoryProvider);
  }

  /**
   * Static, so it can be called with repositories already in hand, without a factory instance or
   * providers.
   */
  public static GamificationViewModel newInstance(UserRepository userRepository,
      SubscriptionsRepository subscriptionsRepository,
      CoinPackagesRepository coinPackagesRepository) {
    return new GamificationViewModel(userRepository, subscriptionsRepository, coinPackagesRepository);
  }
}
