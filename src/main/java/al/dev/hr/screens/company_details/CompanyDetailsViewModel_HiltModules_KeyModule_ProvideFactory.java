/*
 * Exposes KeyModule's class-name string to Dagger as a stateless Factory<String>; get simply
 * delegates to the static provide.
 */
package al.dev.hr.screens.company_details;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CompanyDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static CompanyDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every call returns the same instance, built lazily when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null.
    return Preconditions.checkNotNullFromProvides(CompanyDetailsViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final CompanyDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CompanyDetailsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
