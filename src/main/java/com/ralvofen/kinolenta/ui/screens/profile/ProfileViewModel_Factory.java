/*
 * Dagger factory that builds a ProfileViewModel from user, subscriptions and links repository
 * providers. get() pulls one value from each provider on every call and hands them to newInstance,
 * so whether two view models share a repository depends on how those providers are scoped. The
 * constructor is private, which leaves create() as the only way to obtain a factory.
 */
package com.ralvofen.kinolenta.ui.screens.profile;

import com.ralvofen.kinolenta.domain.repositories.LinksRepository;
import com.ralvofen.kinolenta.domain.repositories.SubscriptionsRepository;
import com.ralvofen.kinolenta.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<SubscriptionsRepository> subscriptionsRepositoryProvider;

  private final Provider<LinksRepository> linksRepositoryProvider;

  private ProfileViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<LinksRepository> linksRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.subscriptionsRepositoryProvider = subscriptionsRepositoryProvider;
    this.linksRepositoryProvider = linksRepositoryProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Providers are read in the order newInstance expects: user, subscriptions, then links.
    return newInstance(userRepositoryProvider.get(), subscriptionsRepositoryProvider.get(), linksRepositoryProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<UserRepository> userRepositoryProvider,
      Provider<SubscriptionsRepository> subscriptionsRepositoryProvider,
      Provider<LinksRepository> linksRepositoryProvider) {
    return new ProfileViewModel_Factory(userRepositoryProvider, subscriptionsRepositoryProvider, linksRepositoryProvider);
  }

  /**
   * Lets a caller that already holds the three repositories build the view model without going
   * through providers.
   */
  public static ProfileViewModel newInstance(UserRepository userRepository,
      SubscriptionsRepository subscriptionsRepository, LinksRepository linksRepository) {
    return new ProfileViewModel(userRepository, subscriptionsRepository, linksRepository);
  }
}
