/*
 * Creates EmployeeViewModel instances for Dagger from two stored providers. Each get call requests
 * an HRRepository and an EncryptedPreferencesHelper, in that order, and forwards them to
 * newInstance, which calls the two-argument constructor.
 */
package al.dev.hr.screens.employee;

import al.dev.hr.HRRepository;
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EmployeeViewModel_Factory implements Factory<EmployeeViewModel> {
  private final Provider<HRRepository> repositoryProvider;

  private final Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider;

  public EmployeeViewModel_Factory(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public EmployeeViewModel get() {
    // How the providers were bound decides whether each call receives a new or an existing
    // dependency; this factory does not decide it.
    return newInstance(repositoryProvider.get(), encryptedSharedPreferencesProvider.get());
  }

  /**
   * Keeps the providers unresolved; no dependency is fetched until get.
   */
  public static EmployeeViewModel_Factory create(
      Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    return new EmployeeViewModel_Factory(repositoryProvider, encryptedSharedPreferencesProvider);
  }

  public static EmployeeViewModel newInstance(HRRepository repository,
      EncryptedPreferencesHelper encryptedSharedPreferences) {
    return new EmployeeViewModel(repository, encryptedSharedPreferences);
  }
}
