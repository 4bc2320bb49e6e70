/*
 * Injects ForegroundLocationService's fields at the start of onCreate, which the platform calls
 * before it delivers any onStartCommand. The fields come from a service component that
 * componentManager creates lazily. The injected flag makes inject do its work only once, even if
 * it is called again.
 */
package al.dev.hr;

import android.app.Service;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * The base Hilt gives @AndroidEntryPoint ForegroundLocationService: its fields are injected in
 * onCreate, before any command arrives.
 */
public abstract class Hilt_ForegroundLocationService extends Service implements GeneratedComponentManagerHolder {
  /**
   * Used with the lock below for double-checked creation: volatile makes a manager written by one
   * thread visible to others, so at most one ServiceComponentManager is created.
   */
  private volatile ServiceComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @CallSuper
  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so sharedViewModel is set before anything onCreate
    // leads to.
    inject();
    super.onCreate();
  }

  @Override
  public final ServiceComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  protected ServiceComponentManager createComponentManager() {
    return new ServiceComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      // Safe: ForegroundLocationService is the only subclass.
      ((ForegroundLocationService_GeneratedInjector) this.generatedComponent()).injectForegroundLocationService(UnsafeCasts.<ForegroundLocationService>unsafeCast(this));
    }
  }
}
