/*
 * Registers IpListViewModel with Hilt. BindsModule places the bound instance into the ViewModel
 * map under its fully qualified class name, and KeyModule contributes that same name to the key
 * set.
 */
package al.dev.hr.screens.ip_list;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class IpListViewModel_HiltModules {
  private IpListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("al.dev.hr.screens.ip_list.IpListViewModel")
    public abstract ViewModel binds(IpListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      // Must equal the @StringKey in BindsModule; a mismatch would leave a key with no matching
      // map entry.
      return "al.dev.hr.screens.ip_list.IpListViewModel";
    }
  }
}
