/*
 * An empty class with no fields or methods.
 */
package al.dev.hr;

public final class HRApplication_ComponentTreeDeps {
}
