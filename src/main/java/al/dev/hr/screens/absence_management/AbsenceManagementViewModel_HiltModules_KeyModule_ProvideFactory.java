/*
 * Wraps KeyModule.provide as a Factory of String, so Dagger can request the absence view model's
 * key. One shared factory instance serves every caller.
 */
package al.dev.hr.screens.absence_management;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AbsenceManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AbsenceManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // The key comes from a fixed string, and the null check makes a null key fail at once.
    return Preconditions.checkNotNullFromProvides(AbsenceManagementViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class creates the single instance only when create() first touches it, because the
   * JVM initializes classes lazily.
   */
  private static final class InstanceHolder {
    private static final AbsenceManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AbsenceManagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
