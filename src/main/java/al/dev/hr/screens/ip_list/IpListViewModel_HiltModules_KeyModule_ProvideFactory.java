/*
 * Wraps KeyModule.provide() as a Factory<String> so Dagger can obtain the IpListViewModel key;
 * create() always returns the one instance held in InstanceHolder.
 */
package al.dev.hr.screens.ip_list;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class IpListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static IpListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null instead of passing null
    // on.
    return Preconditions.checkNotNullFromProvides(IpListViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final IpListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new IpListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
