/*
 * Declares the one method that ActivityC implements to inject a MainActivity.
 */
package al.dev.hr;

// Injection methods
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
