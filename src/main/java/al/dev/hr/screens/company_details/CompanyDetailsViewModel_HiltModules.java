/*
 * Registers CompanyDetailsViewModel with Hilt in two halves: BindsModule puts the injected
 * instance into a ViewModel map under the class's full name, and KeyModule adds that same name to
 * a key set.
 */
package al.dev.hr.screens.company_details;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class CompanyDetailsViewModel_HiltModules {
  private CompanyDetailsViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("al.dev.hr.screens.company_details.CompanyDetailsViewModel")
    public abstract ViewModel binds(CompanyDetailsViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Must return exactly the string used as the map key in BindsModule, or the key set and the
     * map disagree.
     */
    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "al.dev.hr.screens.company_details.CompanyDetailsViewModel";
    }
  }
}
