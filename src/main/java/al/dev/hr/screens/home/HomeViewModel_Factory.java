/*
 * Constructs HomeViewModel for Dagger from an HRRepository provider and an
 * EncryptedPreferencesHelper provider held in final fields. get fetches one value from each and
 * calls newInstance, and create builds the factory around the providers without touching them.
 */
package al.dev.hr.screens.home;

import al.dev.hr.HRRepository;
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<HRRepository> repositoryProvider;

  private final Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider;

  public HomeViewModel_Factory(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public HomeViewModel get() {
    // Dependencies are pulled on every get, so each HomeViewModel is built from values fetched
    // during that same call.
    return newInstance(repositoryProvider.get(), encryptedSharedPreferencesProvider.get());
  }

  public static HomeViewModel_Factory create(
      Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    return new HomeViewModel_Factory(repositoryProvider, encryptedSharedPreferencesProvider);
  }

  public static HomeViewModel newInstance(HRRepository repository,
      EncryptedPreferencesHelper encryptedSharedPreferences) {
    return new HomeViewModel(repository, encryptedSharedPreferences);
  }
}
