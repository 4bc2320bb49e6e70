/*
 * Registers AppSettingsViewModel with Hilt's view model lookup. BindsModule binds it into a map of
 * ViewModel entries keyed by its fully qualified class name, and KeyModule contributes the same
 * name to the key set.
 */
package al.dev.hr.screens.app_settings;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class AppSettingsViewModel_HiltModules {
  /**
   * The constructor is private because the class only holds the nested modules.
   */
  private AppSettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("al.dev.hr.screens.app_settings.AppSettingsViewModel")
    public abstract ViewModel binds(AppSettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "al.dev.hr.screens.app_settings.AppSettingsViewModel";
    }
  }
}
