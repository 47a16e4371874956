/*
 * Builds LanguagesViewModel instances for Dagger from a single LanguageRepository provider. get()
 * reads the provider and passes the value to newInstance, which calls the constructor; create()
 * only wraps the constructor. Nothing is cached, so each get() returns a new view model.
 */
package com.ralvofen.moviefeed.ui.languages;

import com.ralvofen.core.domain.repositories.LanguageRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LanguagesViewModel_Factory implements Factory<LanguagesViewModel> {
  private final Provider<LanguageRepository> languageRepositoryProvider;

  public LanguagesViewModel_Factory(Provider<LanguageRepository> languageRepositoryProvider) {
    this.languageRepositoryProvider = languageRepositoryProvider;
  }

  @Override
  public LanguagesViewModel get() {
    return newInstance(languageRepositoryProvider.get());
  }

  public static LanguagesViewModel_Factory create(
      Provider<LanguageRepository> languageRepositoryProvider) {
    return new LanguagesViewModel_Factory(languageRepositoryProvider);
  }

  public static LanguagesViewModel newInstance(LanguageRepository languageRepository) {
    return new LanguagesViewModel(languageRepository);
  }
}
