/*
 * Produces the ApiClientConfig for Dagger by forwarding four dependencies to
 * NetworkModule.provideApiClientConfig: the Android Context, an AppConfig, the SettingsRepository
 * and a Function0<String> named selectedLanguage. The providers are held unresolved until get()
 * runs. The module's result passes a non-null check before it is returned.
 */
package com.ralvofen.kinolenta.di;

import android.content.Context;

import com.ralvofen.kinolenta.data.api.client.ApiClientConfig;
import com.ralvofen.kinolenta.domain.repositories.SettingsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import kotlin.jvm.functions.Function0;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideApiClientConfigFactory implements Factory<ApiClientConfig> {
  private final Provider<Context> contextProvider;

  private final Provider<AppConfig> appConfigProvider;

  private final Provider<SettingsRepository> settingsRepositoryProvider;

  // The provider yields a Kotlin Function0 that returns a String, so the module receives a
  // function object rather than an already resolved String.
  private final Provider<Function0<String>> selectedLanguageProvider;

  private NetworkModule_ProvideApiClientConfigFactory(Provider<Context> contextProvider,
      Provider<AppConfig> appConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Function0<String>> selectedLanguageProvider) {
    this.contextProvider = contextProvider;
    this.appConfigProvider = appConfigProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.selectedLanguageProvider = selectedLanguageProvider;
  }

  @Override
  public ApiClientConfig get() {
    // Each dependency is resolved at call time in parameter order, and the module is asked for a
    // new config on every call.
    return provideApiClientConfig(contextProvider.get(), appConfigProvider.get(), settingsRepositoryProvider.get(), selectedLanguageProvider.get());
  }

  public static NetworkModule_ProvideApiClientConfigFactory create(
      Provider<Context> contextProvider, Provider<AppConfig> appConfigProvider,
      Provider<SettingsRepository> settingsRepositoryProvider,
      Provider<Function0<String>> selectedLanguageProvider) {
    return new NetworkModule_ProvideApiClientConfigFactory(contextProvider, appConfigProvider, settingsRepositoryProvider, selectedLanguageProvider);
  }

  public static ApiClientConfig provideApiClientConfig(Context context, AppConfig appConfig,
      SettingsRepository settingsRepository, Function0<String> selectedLanguage) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a null
    // config fails here rather than later in the code that uses it.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiClientConfig(context, appConfig, settingsRepository, selectedLanguage));
  }
}
