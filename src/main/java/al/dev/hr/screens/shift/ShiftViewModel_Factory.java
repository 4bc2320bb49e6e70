/*
 * Constructs ShiftViewModel instances for Dagger, drawing an HRRepository and an
 * EncryptedPreferencesHelper from the providers saved at construction. get() fetches both and
 * calls newInstance. create() builds the factory from providers, and newInstance is the single
 * place that calls the ShiftViewModel constructor.
 */
package al.dev.hr.screens.shift;

import al.dev.hr.HRRepository;
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ShiftViewModel_Factory implements Factory<ShiftViewModel> {
  private final Provider<HRRepository> repositoryProvider;

  private final Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider;

  public ShiftViewModel_Factory(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public ShiftViewModel get() {
    // Dependencies are fetched per call rather than once in the constructor, so a factory built
    // early does not require them to exist before a view model is requested.
    return newInstance(repositoryProvider.get(), encryptedSharedPreferencesProvider.get());
  }

  public static ShiftViewModel_Factory create(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    return new ShiftViewModel_Factory(repositoryProvider, encryptedSharedPreferencesProvider);
  }

  public static ShiftViewModel newInstance(HRRepository repository,
      EncryptedPreferencesHelper encryptedSharedPreferences) {
    return new ShiftViewModel(repository, encryptedSharedPreferences);
  }
}
