/*
 * Builds a LanguagesViewModel for Dagger from three providers, for the language, settings and user
 * repositories. create wraps the providers in a factory, and each get call reads one value from
 * each provider in turn and passes them through newInstance to the view model's constructor.
 * newInstance is static, so it also works without a factory when the three repositories are
 * already at hand.
 */
package com.ralvofen.kinolenta.ui.screens.languages;

import com.ralvofen.kinolenta.domain.repositories.LanguageRepository;
import com.ralvofen.kinolenta.domain.repositories.SettingsRepository;
import com.ralvofen.kinolenta.domain.repositories.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LanguagesViewModel_Factory implements Factory<LanguagesViewModel> {
  private final Provider<LanguageRepository> languageRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * The constructor is private, so instances come only from create; the three providers are stored
   * unchecked.
   */
  private LanguagesViewModel_Factory(Provider<LanguageRepository> languageRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.languageRepositoryProvider = languageRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LanguagesViewModel get() {
    // Each call queries all three providers, left to right, and constructs a new
    // LanguagesViewModel; whether the repositories it receives are shared depends on their own
    // bindings.
    return newInstance(languageRepositoryProvider.get(), settingsRepositoryProvider.get(), userRepositoryProvider.get());
  }

  public static LanguagesViewModel_Factory create(
      Provider<LanguageRepository> languageRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new LanguagesViewModel_Factory(languageRepositoryProvider, settingsRepositoryProvider, userRepositoryProvider);
  }

  /**
   * Arguments go to the constructor in declaration order; the three types differ, so an argument
   * in the wrong position is a compile error.
   */
  public static LanguagesViewModel newInstance(LanguageRepository languageRepository,
      SettingsRepository settingsRepository, UserRepository userRepository) {
    return new LanguagesViewModel(languageRepository, settingsRepository, userRepository);
  }
}
