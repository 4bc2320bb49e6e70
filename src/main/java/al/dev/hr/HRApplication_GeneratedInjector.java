/*
 * Declares the one method a component implements to inject HRApplication.
 */
package al.dev.hr;

public interface HRApplication_GeneratedInjector {
  void injectHRApplication(HRApplication hRApplication);
}
