/*
 * Exposes the app settings view model key as a Factory of String. get() and provide() both return
 * the string from KeyModule, and create() always hands out the single cached factory.
 */
package al.dev.hr.screens.app_settings;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AppSettingsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null return from KeyModule would throw here instead of reaching the caller.
    return Preconditions.checkNotNullFromProvides(AppSettingsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The instance is built lazily the first time create() runs, because nested classes initialize
   * on first use.
   */
  private static final class InstanceHolder {
    private static final AppSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AppSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
