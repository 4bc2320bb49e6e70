/*
 * Supplies AbsenceManagementViewModel instances to Dagger. The factory holds one provider for the
 * HR repository and one for the encrypted preferences helper. Each get() asks both providers for a
 * value and hands the results to the view model's constructor through newInstance. create wraps
 * the two providers, and newInstance lets code that already holds the values build the view model
 * directly.
 */
package al.dev.hr.screens.absence_management;

import al.dev.hr.HRRepository;
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AbsenceManagementViewModel_Factory implements Factory<AbsenceManagementViewModel> {
  private final Provider<HRRepository> repositoryProvider;

  private final Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider;

  public AbsenceManagementViewModel_Factory(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public AbsenceManagementViewModel get() {
    // Both providers are asked again on every call, so each view model gets whatever instances
    // they return at that moment.
    return newInstance(repositoryProvider.get(), encryptedSharedPreferencesProvider.get());
  }

  public static AbsenceManagementViewModel_Factory create(
      Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    return new AbsenceManagementViewModel_Factory(repositoryProvider, encryptedSharedPreferencesProvider);
  }

  public static AbsenceManagementViewModel newInstance(HRRepository repository,
      EncryptedPreferencesHelper encryptedSharedPreferences) {
    return new AbsenceManagementViewModel(repository, encryptedSharedPreferences);
  }
}
