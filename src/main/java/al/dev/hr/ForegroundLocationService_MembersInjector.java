/*
 * Sets the sharedViewModel field of a ForegroundLocationService that already exists. The value
 * comes from a provider, which is queried each time injectMembers runs.
 */
package al.dev.hr;

import al.dev.hr.data.SharedViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ForegroundLocationService_MembersInjector implements MembersInjector<ForegroundLocationService> {
  private final Provider<SharedViewModel> sharedViewModelProvider;

  public ForegroundLocationService_MembersInjector(
      Provider<SharedViewModel> sharedViewModelProvider) {
    this.sharedViewModelProvider = sharedViewModelProvider;
  }

  public static MembersInjector<ForegroundLocationService> create(
      Provider<SharedViewModel> sharedViewModelProvider) {
    return new ForegroundLocationService_MembersInjector(sharedViewModelProvider);
  }

  @Override
  public void injectMembers(ForegroundLocationService instance) {
    // The provider is asked again on every injection. Whether two services receive the same
    // SharedViewModel depends on how that provider is scoped, not on this class.
    injectSharedViewModel(instance, sharedViewModelProvider.get());
  }

  public static void injectSharedViewModel(ForegroundLocationService instance,
      SharedViewModel sharedViewModel) {
    // The field is assigned directly, so it cannot be private.
    instance.sharedViewModel = sharedViewModel;
  }
}
