/*
 * Supplies AttendanceManagementViewModel instances to Dagger. The factory stores one provider for
 * the HR repository and one for the encrypted preferences helper. Each get() pulls a value from
 * each provider and builds a new view model through newInstance. The static create wraps the two
 * providers, and newInstance lets code that already holds the dependencies construct the view
 * model without providers.
 */
package al.dev.hr.screens.attendance_management;

import al.dev.hr.HRRepository;
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttendanceManagementViewModel_Factory implements Factory<AttendanceManagementViewModel> {
  private final Provider<HRRepository> repositoryProvider;

  private final Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider;

  public AttendanceManagementViewModel_Factory(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public AttendanceManagementViewModel get() {
    // The providers are read in constructor order, repository then preferences, on every call, so
    // no view model is cached here.
    return newInstance(repositoryProvider.get(), encryptedSharedPreferencesProvider.get());
  }

  public static AttendanceManagementViewModel_Factory create(
      Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    return new AttendanceManagementViewModel_Factory(repositoryProvider, encryptedSharedPreferencesProvider);
  }

  public static AttendanceManagementViewModel newInstance(HRRepository repository,
      EncryptedPreferencesHelper encryptedSharedPreferences) {
    return new AttendanceManagementViewModel(repository, encryptedSharedPreferences);
  }
}
