/*
 * Declares the two Hilt modules for EmployeeStatusViewModel. One binds it into the ViewModel
 * multibinding map, and the other places its class-name key in the HiltViewModelMap key set.
 */
package al.dev.hr.screens.employee_status;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class EmployeeStatusViewModel_HiltModules {
  private EmployeeStatusViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("al.dev.hr.screens.employee_status.EmployeeStatusViewModel")
    public abstract ViewModel binds(EmployeeStatusViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "al.dev.hr.screens.employee_status.EmployeeStatusViewModel";
    }
  }
}
