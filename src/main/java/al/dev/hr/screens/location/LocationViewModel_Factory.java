/*
 * Creates LocationViewModel instances from an HRRepository provider and an
 * EncryptedPreferencesHelper provider kept in final fields. get() resolves both providers per call
 * and delegates to newInstance, which can also be called directly when the caller already holds
 * both dependencies. create() is just a static route to the constructor.
 */
package al.dev.hr.screens.location;

import al.dev.hr.HRRepository;
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationViewModel_Factory implements Factory<LocationViewModel> {
  private final Provider<HRRepository> repositoryProvider;

  private final Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider;

  public LocationViewModel_Factory(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public LocationViewModel get() {
    // No instance is cached here, so two get() calls yield two distinct view models even when the
    // providers return the same dependencies.
    return newInstance(repositoryProvider.get(), encryptedSharedPreferencesProvider.get());
  }

  public static LocationViewModel_Factory create(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    return new LocationViewModel_Factory(repositoryProvider, encryptedSharedPreferencesProvider);
  }

  public static LocationViewModel newInstance(HRRepository repository,
      EncryptedPreferencesHelper encryptedSharedPreferences) {
    return new LocationViewModel(repository, encryptedSharedPreferences);
  }
}
