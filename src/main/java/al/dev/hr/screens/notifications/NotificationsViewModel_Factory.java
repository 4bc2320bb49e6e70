/*
 * Produces NotificationsViewModel objects for Dagger from a repository and an
 * encrypted-preferences helper. get() reads the providers captured by the constructor only when it
 * runs, then forwards the resolved values to newInstance. The static create method mirrors this
 * factory's constructor, and newInstance mirrors the view model's own constructor.
 */
package al.dev.hr.screens.notifications;

import al.dev.hr.HRRepository;
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationsViewModel_Factory implements Factory<NotificationsViewModel> {
  /**
   * Held as a Provider rather than a resolved HRRepository, so nothing is fetched until get()
   * runs.
   */
  private final Provider<HRRepository> repositoryProvider;

  private final Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider;

  public NotificationsViewModel_Factory(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public NotificationsViewModel get() {
    return newInstance(repositoryProvider.get(), encryptedSharedPreferencesProvider.get());
  }

  public static NotificationsViewModel_Factory create(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    return new NotificationsViewModel_Factory(repositoryProvider, encryptedSharedPreferencesProvider);
  }

  public static NotificationsViewModel newInstance(HRRepository repository,
      EncryptedPreferencesHelper encryptedSharedPreferences) {
    return new NotificationsViewModel(repository, encryptedSharedPreferences);
  }
}
