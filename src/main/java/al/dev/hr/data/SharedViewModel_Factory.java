/*
 * Builds SharedViewModel instances through Dagger's Factory contract: two providers are stored at
 * construction, and each get() asks both for their values and hands them, preferences helper
 * first, to newInstance.
 */
package al.dev.hr.data;

import al.dev.hr.HRRepository;
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharedViewModel_Factory implements Factory<SharedViewModel> {
  private final Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider;

  private final Provider<HRRepository> repositoryProvider;

  public SharedViewModel_Factory(
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider,
      Provider<HRRepository> repositoryProvider) {
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SharedViewModel get() {
    // The providers are queried on every call, not at construction, so whether instances are
    // shared is up to the providers.
    return newInstance(encryptedSharedPreferencesProvider.get(), repositoryProvider.get());
  }

  public static SharedViewModel_Factory create(
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider,
      Provider<HRRepository> repositoryProvider) {
    return new SharedViewModel_Factory(encryptedSharedPreferencesProvider, repositoryProvider);
  }

  /**
   * Builds the view model from dependencies that are already resolved, skipping the providers.
   */
  public static SharedViewModel newInstance(
      EncryptedPreferencesHelper encryptedSharedPreferences, HRRepository repository) {
    return new SharedViewModel(encryptedSharedPreferences, repository);
  }
}
