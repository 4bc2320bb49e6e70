/*
 * Supplies AppSettingsViewModel instances to Dagger. The factory holds providers for the HR
 * repository and the encrypted preferences helper, and each get() reads both and passes them to
 * the constructor through newInstance. create builds a factory from the providers, and newInstance
 * serves code that already has both values.
 */
package al.dev.hr.screens.app_settings;

import al.dev.hr.HRRepository;
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppSettingsViewModel_Factory implements Factory<AppSettingsViewModel> {
  private final Provider<HRRepository> repositoryProvider;

  private final Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider;

  public AppSettingsViewModel_Factory(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public AppSettingsViewModel get() {
    // The repository is read first, then the preferences helper, in the constructor's argument
    // order. Each call returns a new view model.
    return newInstance(repositoryProvider.get(), encryptedSharedPreferencesProvider.get());
  }

  public static AppSettingsViewModel_Factory create(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    return new AppSettingsViewModel_Factory(repositoryProvider, encryptedSharedPreferencesProvider);
  }

  public static AppSettingsViewModel newInstance(HRRepository repository,
      EncryptedPreferencesHelper encryptedSharedPreferences) {
    return new AppSettingsViewModel(repository, encryptedSharedPreferences);
  }
}
