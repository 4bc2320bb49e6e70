/*
 * Builds TimeManagementLogsViewModel for the dependency graph. The constructor or create stores a
 * repository provider and a preferences provider. get resolves one value from each and passes them
 * to newInstance, which calls the view model's constructor. newInstance can also be called
 * directly with dependencies already in hand.
 */
package al.dev.hr.screens.time_management_logs;

import al.dev.hr.HRRepository;
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps only providers, so every get() call constructs a new TimeManagementLogsViewModel.
 */
public final class TimeManagementLogsViewModel_Factory implements Factory<TimeManagementLogsViewModel> {
  /**
   * A new value is resolved on each get(), so whether the repository is shared depends on the
   * provider, not on this factory.
   */
  private final Provider<HRRepository> repositoryProvider;

  private final Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider;

  /**
   * Stores the providers without calling them, so nothing is built until get() runs.
   */
  public TimeManagementLogsViewModel_Factory(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public TimeManagementLogsViewModel get() {
    // Resolves the repository first, then the preferences, matching newInstance's parameter order.
    return newInstance(repositoryProvider.get(), encryptedSharedPreferencesProvider.get());
  }

  public static TimeManagementLogsViewModel_Factory create(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    return new TimeManagementLogsViewModel_Factory(repositoryProvider, encryptedSharedPreferencesProvider);
  }

  public static TimeManagementLogsViewModel newInstance(HRRepository repository,
      EncryptedPreferencesHelper encryptedSharedPreferences) {
    // Argument order follows the TimeManagementLogsViewModel constructor.
    return new TimeManagementLogsViewModel(repository, encryptedSharedPreferences);
  }
}
