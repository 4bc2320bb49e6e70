/*
 * Hooks EmployeeViewModel into Hilt's view-model map. BindsModule binds the constructor-injected
 * instance as a ViewModel under its fully qualified class name, while KeyModule adds that name to
 * the HiltViewModelMap key set.
 */
package al.dev.hr.screens.employee;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EmployeeViewModel_HiltModules {
  /**
   * Only groups the nested modules; the private constructor blocks instances.
   */
  private EmployeeViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("al.dev.hr.screens.employee.EmployeeViewModel")
    public abstract ViewModel binds(EmployeeViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "al.dev.hr.screens.employee.EmployeeViewModel";
    }
  }
}
