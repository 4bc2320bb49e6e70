/*
 * Wraps KeyModule.provide for EmployeeStatusViewModel as a single shared Factory<String> whose get
 * returns the null-checked class-name key.
 */
package al.dev.hr.screens.employee_status;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmployeeStatusViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EmployeeStatusViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is touched only here, so JVM class initialization creates the single factory
    // on the first create call.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(EmployeeStatusViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EmployeeStatusViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmployeeStatusViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
