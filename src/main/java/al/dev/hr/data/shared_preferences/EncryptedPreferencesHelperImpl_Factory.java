/*
 * Builds EncryptedPreferencesHelperImpl objects for Dagger: each call to get() asks the context
 * and Gson providers for a value and passes both to the helper's constructor, so every call yields
 * a new helper.
 */
package al.dev.hr.data.shared_preferences;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EncryptedPreferencesHelperImpl_Factory implements Factory<EncryptedPreferencesHelperImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public EncryptedPreferencesHelperImpl_Factory(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public EncryptedPreferencesHelperImpl get() {
    // The context is requested before Gson, which matches the constructor's parameter order.
    // newInstance keeps the construction in one place, so code that already holds both values can
    // skip the providers.
    return newInstance(contextProvider.get(), gsonProvider.get());
  }

  public static EncryptedPreferencesHelperImpl_Factory create(Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    return new EncryptedPreferencesHelperImpl_Factory(contextProvider, gsonProvider);
  }

  public static EncryptedPreferencesHelperImpl newInstance(Context context, Gson gson) {
    return new EncryptedPreferencesHelperImpl(context, gson);
  }
}
