/*
 * Supplies IpListViewModel objects to Dagger by pairing a repository with an encrypted-preferences
 * helper. The two providers are stored at construction and read only inside get(), which passes
 * their results to newInstance. create() wraps providers, while newInstance builds from
 * dependencies already in hand.
 */
package al.dev.hr.screens.ip_list;

import al.dev.hr.HRRepository;
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IpListViewModel_Factory implements Factory<IpListViewModel> {
  private final Provider<HRRepository> repositoryProvider;

  private final Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider;

  public IpListViewModel_Factory(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
  }

  @Override
  public IpListViewModel get() {
    // Each call asks both providers again, so whether view models share a repository depends on
    // those providers' scopes, not on this factory.
    return newInstance(repositoryProvider.get(), encryptedSharedPreferencesProvider.get());
  }

  public static IpListViewModel_Factory create(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider) {
    return new IpListViewModel_Factory(repositoryProvider, encryptedSharedPreferencesProvider);
  }

  public static IpListViewModel newInstance(HRRepository repository,
      EncryptedPreferencesHelper encryptedSharedPreferences) {
    return new IpListViewModel(repository, encryptedSharedPreferences);
  }
}
