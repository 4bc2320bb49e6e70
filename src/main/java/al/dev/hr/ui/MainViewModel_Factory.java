/*
 * Builds MainViewModel for the dependency graph. get resolves the preferences provider and then
 * the repository provider, and hands both values to newInstance, which calls the constructor.
 * create returns the same factory as the constructor does.
 */
package al.dev.hr.ui;

import al.dev.hr.HRRepository;
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Keeps only providers, so every get() call constructs a new MainViewModel.
 */
public final class MainViewModel_Factory implements Factory<MainViewModel> {
  /**
   * The provider fields follow the constructor's order, preferences before repository, which is
   * the reverse of the time management factories.
   */
  private final Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider;

  private final Provider<HRRepository> repositoryProvider;

  public MainViewModel_Factory(Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider,
      Provider<HRRepository> repositoryProvider) {
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public MainViewModel get() {
    // Swapping these two arguments would not compile, since newInstance's parameters have
    // different types.
    return newInstance(encryptedSharedPreferencesProvider.get(), repositoryProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider,
      Provider<HRRepository> repositoryProvider) {
    return new MainViewModel_Factory(encryptedSharedPreferencesProvider, repositoryProvider);
  }

  public static MainViewModel newInstance(EncryptedPreferencesHelper encryptedSharedPreferences,
      HRRepository repository) {
    // Argument order follows the MainViewModel constructor.
    return new MainViewModel(encryptedSharedPreferences, repository);
  }
}
