/*
 * Adapts GsonModule's Google Map Gson method to Dagger's Factory interface. get() delegates to the
 * static helper, which calls the method on the held module and rejects a null result.
 */
package al.dev.hr.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonModule_ProvideGsonForGoogleMapFactory implements Factory<Gson> {
  private final GsonModule module;

  public GsonModule_ProvideGsonForGoogleMapFactory(GsonModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGsonForGoogleMap(module);
  }

  public static GsonModule_ProvideGsonForGoogleMapFactory create(GsonModule module) {
    return new GsonModule_ProvideGsonForGoogleMapFactory(module);
  }

  public static Gson provideGsonForGoogleMap(GsonModule instance) {
    // checkNotNullFromProvides throws if the module method returns null, so no caller of get()
    // ever receives a null Gson.
    return Preconditions.checkNotNullFromProvides(instance.provideGsonForGoogleMap());
  }
}
