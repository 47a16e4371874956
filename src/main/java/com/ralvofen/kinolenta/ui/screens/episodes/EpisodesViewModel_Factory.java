/*
 * Builds an EpisodesViewModel for Dagger from eight providers, one for each constructor argument
 * of the view model. create stores the providers in a new factory, and each later get call pulls
 * one value from every provider and hands them to newInstance, which calls the EpisodesViewModel
 * constructor. newInstance is static, so callers that already hold the eight values can build the
 * view model without any providers. The only state is the final provider fields, so one factory
 * can serve any number of get calls.
 */
package com.ralvofen.kinolenta.ui.screens.episodes;

import androidx.lifecycle.SavedStateHandle;

import com.ralvofen.kinolenta.domain.repositories.ContentsRepository;
import com.ralvofen.kinolenta.domain.repositories.EpisodesRepository;
import com.ralvofen.kinolenta.domain.repositories.FavouritesRepository;
import com.ralvofen.kinolenta.domain.repositories.HistoryRepository;
import com.ralvofen.kinolenta.domain.repositories.SettingsRepository;
import com.ralvofen.kinolenta.domain.usecases.GetShareLinkUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;

public final class EpisodesViewModel_Factory implements Factory<EpisodesViewModel> {
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<ContentsRepository> contentRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<GetShareLinkUseCase> getShareLinkUseCaseProvider;

  /**
   * The provider yields a Kotlin Function0, not a String, so this factory passes the function
   * along unevaluated and never reads the language itself; a string only appears when the function
   * is invoked.
   */
  private final Provider<Function0<String>> selectedLanguageProvider;

  private final Provider<EpisodesRepository> episodesRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  /**
   * The constructor is private, so factories come only from create; it stores each provider as
   * given, with no null checks.
   */
  private EpisodesViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ContentsRepository> contentRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<GetShareLinkUseCase> getShareLinkUseCaseProvider,
      Provider<Function0<String>> selectedLanguageProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.contentRepositoryProvider = contentRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.getShareLinkUseCaseProvider = getShareLinkUseCaseProvider;
    this.selectedLanguageProvider = selectedLanguageProvider;
    this.episodesRepositoryProvider = episodesRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public EpisodesViewModel get() {
    // Each provider is asked once per call, left to right in argument order, so every get call
    // returns a new EpisodesViewModel; whether the dependencies it receives are shared depends on
    // how each provider was bound.
    return newInstance(savedStateHandleProvider.get(), contentRepositoryProvider.get(), settingsRepositoryProvider.get(), getShareLinkUseCaseProvider.get(), selectedLanguageProvider.get(), episodesRepositoryProvider.get(), favouritesRepositoryProvider.get(), historyRepositoryProvider.get());
  }

  /**
   * A null provider is accepted here and only fails with a NullPointerException when get later
   * calls it.
   */
  public static EpisodesViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<ContentsRepository> contentRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<GetShareLinkUseCase> getShareLinkUseCaseProvider,
      Provider<Function0<String>> selectedLanguageProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new EpisodesViewModel_Factory(savedStateHandleProvider, contentRepositoryProvider, settingsRepositoryProvider, getShareLinkUseCaseProvider, selectedLanguageProvider, episodesRepositoryProvider, favouritesRepositoryProvider, historyRepositoryProvider);
  }

  /**
   * The arguments are forwarded in the same order as the view model's constructor; because all
   * eight parameter types differ, swapping two of them here stops the code from compiling rather
   * than wiring the wrong dependency.
   */
  public static EpisodesViewModel newInstance(SavedStateHandle savedStateHandle,
      ContentsRepository contentRepository, SettingsRepository settingsRepository,
      GetShareLinkUseCase getShareLinkUseCase, Function0<String> selectedLanguage,
      EpisodesRepository episodesRepository, FavouritesRepository favouritesRepository,
      HistoryRepository historyRepository) {
    return new EpisodesViewModel(savedStateHandle, contentRepository, settingsRepository, getShareLinkUseCase, selectedLanguage, episodesRepository, favouritesRepository, historyRepository);
  }
}
