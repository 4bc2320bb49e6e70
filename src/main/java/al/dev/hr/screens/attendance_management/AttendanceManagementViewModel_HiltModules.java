/*
 * Registers AttendanceManagementViewModel with Hilt's view model lookup. BindsModule adds the view
 * model to a map of ViewModel entries keyed by its fully qualified class name, and KeyModule
 * places the identical name into the key set that accompanies that map.
 */
package al.dev.hr.screens.attendance_management;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AttendanceManagementViewModel_HiltModules {
  /**
   * The constructor is private because the class exists only to group the nested modules.
   */
  private AttendanceManagementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("al.dev.hr.screens.attendance_management.AttendanceManagementViewModel")
    public abstract ViewModel binds(AttendanceManagementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "al.dev.hr.screens.attendance_management.AttendanceManagementViewModel";
    }
  }
}
