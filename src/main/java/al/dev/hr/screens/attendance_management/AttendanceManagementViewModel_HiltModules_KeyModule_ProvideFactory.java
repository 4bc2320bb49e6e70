/*
 * Wraps the attendance view model's KeyModule.provide as a Factory of String for Dagger. Every
 * call returns the same fixed key, and create() shares one lazily built factory.
 */
package al.dev.hr.screens.attendance_management;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AttendanceManagementViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static AttendanceManagementViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides makes a null key from KeyModule throw here.
    return Preconditions.checkNotNullFromProvides(AttendanceManagementViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder defers building the shared factory until create() first references it.
   */
  private static final class InstanceHolder {
    private static final AttendanceManagementViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AttendanceManagementViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
