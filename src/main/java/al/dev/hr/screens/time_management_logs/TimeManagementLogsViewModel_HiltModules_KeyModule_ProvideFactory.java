/*
 * Supplies Dagger the String from TimeManagementLogsViewModel_HiltModules.KeyModule.provide();
 * get() and the static provide() both pass it through a null check that throws
 * NullPointerException.
 */
package al.dev.hr.screens.time_management_logs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TimeManagementLogsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static TimeManagementLogsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TimeManagementLogsViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The JVM initializes this holder only when create() first reads it, so every create() call
   * returns one shared factory built on first use.
   */
  private static final class InstanceHolder {
    private static final TimeManagementLogsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TimeManagementLogsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
