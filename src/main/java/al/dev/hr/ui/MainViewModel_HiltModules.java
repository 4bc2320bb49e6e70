/*
 * Registers MainViewModel in Hilt's view model map. BindsModule files the instance under its class
 * name, and KeyModule adds that same name to the key set.
 */
package al.dev.hr.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class MainViewModel_HiltModules {
  /**
   * The constructor is private, so no other class can create this outer class; it just groups the
   * two modules.
   */
  private MainViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The key must match MainViewModel's fully qualified name and KeyModule.provide(). Relocating
     * the class means updating both strings.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("al.dev.hr.ui.MainViewModel")
    public abstract ViewModel binds(MainViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // MainViewModel_HiltModules_KeyModule_ProvideFactory.provide() returns this string unchanged
      // and throws on null.
      return "al.dev.hr.ui.MainViewModel";
    }
  }
}
