/*
 * Builds a FeedViewModel for Dagger from ten providers, one for each argument of the view model's
 * constructor. create wraps the providers in a factory, get reads one value from each provider in
 * turn, and newInstance forwards those values to the FeedViewModel constructor. The providers are
 * the factory's only state and are never reassigned, so repeated get calls all draw from the same
 * providers. newInstance can also be called on its own with values the caller already has.
 */
package com.ralvofen.kinolenta.ui.screens.feed;

import com.ralvofen.kinolenta.di.AppConfig;
import com.ralvofen.kinolenta.domain.interactors.FeedInteractor;
import com.ralvofen.kinolenta.domain.repositories.ContentsRepository;
import com.ralvofen.kinolenta.domain.repositories.EpisodesRepository;
import com.ralvofen.kinolenta.domain.repositories.FavouritesRepository;
import com.ralvofen.kinolenta.domain.repositories.HistoryRepository;
import com.ralvofen.kinolenta.domain.repositories.LinksRepository;
import com.ralvofen.kinolenta.domain.repositories.SettingsRepository;
import com.ralvofen.kinolenta.domain.usecases.GetShareLinkUseCase;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;

public final class FeedViewModel_Factory implements Factory<FeedViewModel> {
  private final Provider<ContentsRepository> contentsRepositoryProvider;

  private final Provider<LinksRepository> linksRepositoryProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  private final Provider<GetShareLinkUseCase> getShareLinkUseCaseProvider;

  private final Provider<AppConfig> appConfigProvider;

  /**
   * As in the episodes factory, this supplies a Function0 rather than a language string, so the
   * string is produced only when the view model invokes the function.
   */
  private final Provider<Function0<String>> selectedLanguageProvider;

  private final Provider<EpisodesRepository> episodesRepositoryProvider;

  private final Provider<FavouritesRepository> favouritesRepositoryProvider;

  private final Provider<FeedInteractor> feedInteractorProvider;

  private final Provider<HistoryRepository> historyRepositoryProvider;

  /**
   * The parameter order here is the order the fields are assigned, and get reads the fields in
   * that same order when it builds the view model.
   */
  private FeedViewModel_Factory(Provider<ContentsRepository> contentsRepositoryProvider,
      Provider<LinksRepository> linksRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<GetShareLinkUseCase> getShareLinkUseCaseProvider,
      Provider<AppConfig> appConfigProvider, Provider<Function0<String>> selectedLanguageProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<FeedInteractor> feedInteractorProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    this.contentsRepositoryProvider = contentsRepositoryProvider;
    this.linksRepositoryProvider = linksRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.getShareLinkUseCaseProvider = getShareLinkUseCaseProvider;
    this.appConfigProvider = appConfigProvider;
    this.selectedLanguageProvider = selectedLanguageProvider;
    this.episodesRepositoryProvider = episodesRepositoryProvider;
    this.favouritesRepositoryProvider = favouritesRepositoryProvider;
    this.feedInteractorProvider = feedInteractorProvider;
    this.historyRepositoryProvider = historyRepositoryProvider;
  }

  @Override
  public FeedViewModel get() {
    // Every call reads all ten providers, left to right, and returns a new FeedViewModel; a
    // provider that throws aborts the call before the view model is constructed, and the providers
    // to its left have already been queried.
    return newInstance(contentsRepositoryProvider.get(), linksRepositoryProvider.get(), settingsRepositoryProvider.get(), getShareLinkUseCaseProvider.get(), appConfigProvider.get(), selectedLanguageProvider.get(), episodesRepositoryProvider.get(), favouritesRepositoryProvider.get(), feedInteractorProvider.get(), historyRepositoryProvider.get());
  }

  /**
   * This is the only way to obtain the factory; null providers are not rejected here and would
   * only fail once get dereferences them.
   */
  public static FeedViewModel_Factory create(
      Provider<ContentsRepository> contentsRepositoryProvider,
      Provider<LinksRepository> linksRepositoryProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<GetShareLinkUseCase> getShareLinkUseCaseProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<Function0<String>> selectedLanguageProvider,
      Provider<EpisodesRepository> episodesRepositoryProvider,
      Provider<FavouritesRepository> favouritesRepositoryProvider,
      Provider<FeedInteractor> feedInteractorProvider,
      Provider<HistoryRepository> historyRepositoryProvider) {
    return new FeedViewModel_Factory(contentsRepositoryProvider, linksRepositoryProvider, settingsRepositoryProvider, getShareLinkUseCaseProvider, appConfigProvider, selectedLanguageProvider, episodesRepositoryProvider, favouritesRepositoryProvider, feedInteractorProvider, historyRepositoryProvider);
  }

  /**
   * The ten parameters have distinct types, so an argument passed in the wrong position fails to
   * compile instead of silently handing the view model the wrong dependency.
   */
  public static FeedViewModel newInstance(ContentsRepository contentsRepository,
      LinksRepository linksRepository, SettingsRepository settingsRepository,
      GetShareLinkUseCase getShareLinkUseCase, AppConfig appConfig,
      Function0<String> selectedLanguage, EpisodesRepository episodesRepository,
      FavouritesRepository favouritesRepository, FeedInteractor feedInteractor,
      HistoryRepository historyRepository) {
    return new FeedViewModel(contentsRepository, linksRepository, settingsRepository, getShareLinkUseCase, appConfig, selectedLanguage, episodesRepository, favouritesRepository, feedInteractor, historyRepository);
  }
}
