/*
 * Supplies CollectionsService for Dagger. It delegates to NetworkModule.provideCollectionsService,
 * passing a Retrofit instance fetched from its provider when get() is called.
 */
package com.ralvofen.kinolenta.di;

import com.ralvofen.kinolenta.data.api.requests.CollectionsService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class NetworkModule_ProvideCollectionsServiceFactory implements Factory<CollectionsService> {
  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideCollectionsServiceFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CollectionsService get() {
    // Each call resolves Retrofit again and asks the module for a service. Nothing is stored
    // between calls apart from the provider itself.
    return provideCollectionsService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideCollectionsServiceFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideCollectionsServiceFactory(retrofitProvider);
  }

  public static CollectionsService provideCollectionsService(Retrofit retrofit) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideCollectionsService(retrofit));
  }
}
