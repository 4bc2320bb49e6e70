/*
 * Makes LocationViewModel available to Hilt's view-model lookup. BindsModule binds the concrete
 * class as a ViewModel inside a map keyed by its class name, and KeyModule adds the identical
 * string to the Hilt key set.
 */
package al.dev.hr.screens.location;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class LocationViewModel_HiltModules {
  private LocationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("al.dev.hr.screens.location.LocationViewModel")
    public abstract ViewModel binds(LocationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Kept identical to BindsModule's @StringKey so both multibindings name the same entry.
      return "al.dev.hr.screens.location.LocationViewModel";
    }
  }
}
