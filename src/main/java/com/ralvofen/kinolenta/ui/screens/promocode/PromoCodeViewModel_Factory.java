/*
 * Dagger factory that builds a PromoCodeViewModel from a promo codes repository provider. get()
 * reads the provider on each call and passes the value to newInstance, and the private constructor
 * leaves create() as the only way to get a factory.
 */
package com.ralvofen.kinolenta.ui.screens.promocode;

import com.ralvofen.kinolenta.domain.repositories.PromoCodesRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PromoCodeViewModel_Factory implements Factory<PromoCodeViewModel> {
  private final Provider<PromoCodesRepository> promoCodesRepositoryProvider;

  private PromoCodeViewModel_Factory(
      Provider<PromoCodesRepository> promoCodesRepositoryProvider) {
    this.promoCodesRepositoryProvider = promoCodesRepositoryProvider;
  }

  @Override
  public PromoCodeViewModel get() {
    return newInstance(promoCodesRepositoryProvider.get());
  }

  public static PromoCodeViewModel_Factory create(
      Provider<PromoCodesRepository> promoCodesRepositoryProvider) {
    return new PromoCodeViewModel_Factory(promoCodesRepositoryProvider);
  }

  /**
   * Builds the view model directly when a repository is already at hand.
   */
  public static PromoCodeViewModel newInstance(PromoCodesRepository promoCodesRepository) {
    return new PromoCodeViewModel(promoCodesRepository);
  }
}
