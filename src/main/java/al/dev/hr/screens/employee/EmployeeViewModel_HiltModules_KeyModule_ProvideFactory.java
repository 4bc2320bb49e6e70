/*
 * Supplies the EmployeeViewModel key string from KeyModule through a Factory<String> with no state
 * of its own.
 */
package al.dev.hr.screens.employee;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EmployeeViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static EmployeeViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // A null from KeyModule.provide would throw here rather than reach the key set.
    return Preconditions.checkNotNullFromProvides(EmployeeViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final EmployeeViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EmployeeViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
