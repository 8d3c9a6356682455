/*
 * Single-constant enum; TAG holds its simple class name, MapVendor.
 */
package app.tracking;

public enum MapVendor
{
  GOOGLE;

  private static final String TAG = MapVendor.class.getSimpleName();
}
