/*
 * Holds one fixed Android resource id as a compile-time constant.
 */
package viewmodel.initializer;

public abstract class ResourceIds {

  public static final int resourceId = 2131297036;
}
