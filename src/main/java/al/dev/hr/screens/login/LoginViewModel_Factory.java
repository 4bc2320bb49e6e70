/*
 * Builds LoginViewModel instances for Dagger from three dependencies: the repository, the
 * encrypted-preferences helper and a HostSelectionInterceptor. The constructor stores one provider
 * for each, and get() resolves all three on every call. newInstance passes them positionally to
 * the LoginViewModel constructor, and create() is a static shortcut for the factory's constructor.
 */
package al.dev.hr.screens.login;

import al.dev.hr.HRRepository;
import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper;
import al.dev.hr.utils.HostSelectionInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<HRRepository> repositoryProvider;

  private final Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider;

  /**
   * Extra provider beyond the repository and preferences pair; LoginViewModel's constructor must
   * keep taking the interceptor as its third parameter.
   */
  private final Provider<HostSelectionInterceptor> interceptorProvider;

  public LoginViewModel_Factory(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider,
      Provider<HostSelectionInterceptor> interceptorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encryptedSharedPreferencesProvider = encryptedSharedPreferencesProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public LoginViewModel get() {
    return newInstance(repositoryProvider.get(), encryptedSharedPreferencesProvider.get(), interceptorProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<HRRepository> repositoryProvider,
      Provider<EncryptedPreferencesHelper> encryptedSharedPreferencesProvider,
      Provider<HostSelectionInterceptor> interceptorProvider) {
    return new LoginViewModel_Factory(repositoryProvider, encryptedSharedPreferencesProvider, interceptorProvider);
  }

  public static LoginViewModel newInstance(HRRepository repository,
      EncryptedPreferencesHelper encryptedSharedPreferences,
      HostSelectionInterceptor interceptor) {
    // Argument order is repository, preferences helper, interceptor; reordering the constructor's
    // parameters requires matching changes here and in get().
    return new LoginViewModel(repository, encryptedSharedPreferences, interceptor);
  }
}
