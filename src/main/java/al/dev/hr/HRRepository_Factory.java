/*
 * Builds an HRRepository from an HRService that a provider supplies. get() and newInstance give
 * two routes to the same constructor call.
 */
package al.dev.hr;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HRRepository_Factory implements Factory<HRRepository> {
  private final Provider<HRService> retrofitProvider;

  public HRRepository_Factory(Provider<HRService> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HRRepository get() {
    // Each call constructs a new HRRepository. Any sharing of one instance has to come from the
    // component that holds this factory.
    return newInstance(retrofitProvider.get());
  }

  public static HRRepository_Factory create(Provider<HRService> retrofitProvider) {
    return new HRRepository_Factory(retrofitProvider);
  }

  public static HRRepository newInstance(HRService retrofit) {
    return new HRRepository(retrofit);
  }
}
