/*
 * Sets MainActivity's sharedViewModel field from a provider, in the same way the service injector
 * fills its field.
 */
package al.dev.hr;

import al.dev.hr.data.SharedViewModel;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<SharedViewModel> sharedViewModelProvider;

  public MainActivity_MembersInjector(Provider<SharedViewModel> sharedViewModelProvider) {
    this.sharedViewModelProvider = sharedViewModelProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<SharedViewModel> sharedViewModelProvider) {
    return new MainActivity_MembersInjector(sharedViewModelProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // The provider is queried on each injection. A recreated activity gets the same
    // SharedViewModel only if the binding behind the provider is scoped.
    injectSharedViewModel(instance, sharedViewModelProvider.get());
  }

  public static void injectSharedViewModel(MainActivity instance,
      SharedViewModel sharedViewModel) {
    // A plain field write, so the field must not be private. Any use of it has to wait until
    // injection has run.
    instance.sharedViewModel = sharedViewModel;
  }
}
