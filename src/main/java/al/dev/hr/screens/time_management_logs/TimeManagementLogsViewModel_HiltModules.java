/*
 * Ties TimeManagementLogsViewModel to Hilt's view model map. BindsModule files the instance under
 * its class name, and KeyModule adds that same name to the key set.
 */
package al.dev.hr.screens.time_management_logs;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class TimeManagementLogsViewModel_HiltModules {
  private TimeManagementLogsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must match TimeManagementLogsViewModel's fully qualified name and KeyModule.provide(). Relocating
     * the class means updating both strings.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("al.dev.hr.screens.time_management_logs.TimeManagementLogsViewModel")
    public abstract ViewModel binds(TimeManagementLogsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * IntoSet adds one entry to a set that every view model's KeyModule contributes to, rather
     * than replacing the set.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // TimeManagementLogsViewModel_HiltModules_KeyModule_ProvideFactory.provide() returns this
      // string unchanged and throws on null.
      return "al.dev.hr.screens.time_management_logs.TimeManagementLogsViewModel";
    }
  }
}
