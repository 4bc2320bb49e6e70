/*
 * Produces CompanyDetailsViewModel objects on demand for Dagger. The factory holds two providers.
 * Each time get is called, it asks the repository provider and then the preferences provider for a
 * value and passes both to newInstance, which runs the view model's constructor. create only
 * stores the providers, so nothing is resolved until get runs.
 */
package al.dev.hr.screens.company_details;

import al.dev.hr.HRRepository;
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CompanyDetailsViewModel_Factory implements Factory<CompanyDetailsViewModel> {
  private final Provider<HRRepository> repositoryProvider;

  private final Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider;

  public CompanyDetailsViewModel_Factory(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public CompanyDetailsViewModel get() {
    return newInstance(repositoryProvider.get(), encryptedSharedPreferencesProvider.get());
  }

  public static CompanyDetailsViewModel_Factory create(
      Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    return new CompanyDetailsViewModel_Factory(repositoryProvider, encryptedSharedPreferencesProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; it skips the providers entirely.
   */
  public static CompanyDetailsViewModel newInstance(HRRepository repository,
      EncryptedPreferencesHelper encryptedSharedPreferences) {
    return new CompanyDetailsViewModel(repository, encryptedSharedPreferences);
  }
}
