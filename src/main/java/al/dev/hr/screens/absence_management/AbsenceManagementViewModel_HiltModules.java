/*
 * Registers AbsenceManagementViewModel with Hilt's view model lookup. BindsModule puts the view
 * model into a map of ViewModel entries keyed by its fully qualified class name, and KeyModule
 * adds that same name to a key set.
 */
package al.dev.hr.screens.absence_management;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AbsenceManagementViewModel_HiltModules {
  /**
   * The constructor is private because the class only groups the two nested modules and is never
   * instantiated.
   */
  private AbsenceManagementViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("al.dev.hr.screens.absence_management.AbsenceManagementViewModel")
    public abstract ViewModel binds(AbsenceManagementViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "al.dev.hr.screens.absence_management.AbsenceManagementViewModel";
    }
  }
}
