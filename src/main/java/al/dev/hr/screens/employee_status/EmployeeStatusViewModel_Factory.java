/*
 * Builds EmployeeStatusViewModel objects when Dagger calls get, using the repository and
 * encrypted-preferences providers captured at construction. get resolves both providers and
 * delegates to newInstance, so the injected path and direct static construction share one
 * constructor call.
 */
package al.dev.hr.screens.employee_status;

import al.dev.hr.HRRepository;
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmployeeStatusViewModel_Factory implements Factory<EmployeeStatusViewModel> {
  private final Provider<HRRepository> repositoryProvider;

  private final Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider;

  public EmployeeStatusViewModel_Factory(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public EmployeeStatusViewModel get() {
    return newInstance(repositoryProvider.get(), encryptedSharedPreferencesProvider.get());
  }

  /**
   * Static entry point that wraps the providers without reading them.
   */
  public static EmployeeStatusViewModel_Factory create(
      Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    return new EmployeeStatusViewModel_Factory(repositoryProvider, encryptedSharedPreferencesProvider);
  }

  /**
   * Argument order matches the constructor: repository first, then preferences helper.
   */
  public static EmployeeStatusViewModel newInstance(HRRepository repository,
      EncryptedPreferencesHelper encryptedSharedPreferences) {
    return new EmployeeStatusViewModel(repository, encryptedSharedPreferences);
  }
}
