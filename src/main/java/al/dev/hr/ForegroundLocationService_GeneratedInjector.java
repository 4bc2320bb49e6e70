package al.dev.hr;

// Injection methods for foreground service
public interface ForegroundLocationService_GeneratedInjector {
  /**
   * ServiceC implements this, so the service component can fill ForegroundLocationService's
   * injected fields.
   */
  void injectForegroundLocationService(ForegroundLocationService foregroundLocationService);
}
