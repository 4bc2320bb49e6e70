/*
 * Supplies HRService by calling buildService on an HRServiceBuilder module instance. The
 * EncryptedPreferencesHelper and HostSelectionInterceptor it needs are taken from providers.
 */
package al.dev.hr;

import al.dev.hr.data.shared_preferences.EncryptedPreferencesHelper;
import al.dev.hr.utils.HostSelectionInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HRServiceBuilder_BuildServiceFactory implements Factory<HRService> {
  /**
   * The module instance is kept because buildService is an instance method. The static helper
   * below receives it explicitly for the same reason.
   */
  private final HRServiceBuilder module;

  private final Provider<EncryptedPreferencesHelper> encryptedPreferencesProvider;

  private final Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider;

  public HRServiceBuilder_BuildServiceFactory(HRServiceBuilder module,
      Provider<EncryptedPreferencesHelper> encryptedPreferencesProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    this.module = module;
    this.encryptedPreferencesProvider = encryptedPreferencesProvider;
    this.hostSelectionInterceptorProvider = hostSelectionInterceptorProvider;
  }

  @Override
  public HRService get() {
    // Both providers are queried on every get() call, and a new service is built each time. Reuse
    // depends on how the component scopes this binding.
    return buildService(module, encryptedPreferencesProvider.get(), hostSelectionInterceptorProvider.get());
  }

  public static HRServiceBuilder_BuildServiceFactory create(HRServiceBuilder module,
      Provider<EncryptedPreferencesHelper> encryptedPreferencesProvider,
      Provider<HostSelectionInterceptor> hostSelectionInterceptorProvider) {
    return new HRServiceBuilder_BuildServiceFactory(module, encryptedPreferencesProvider, hostSelectionInterceptorProvider);
  }

  public static HRService buildService(HRServiceBuilder instance,
      EncryptedPreferencesHelper encryptedPreferences,
      HostSelectionInterceptor hostSelectionInterceptor) {
    // checkNotNullFromProvides throws a NullPointerException if buildService returns null. A
    // missing service therefore fails at injection time rather than at its first use.
    return Preconditions.checkNotNullFromProvides(instance.buildService(encryptedPreferences, hostSelectionInterceptor));
  }
}
