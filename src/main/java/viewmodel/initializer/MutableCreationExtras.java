/*
 * Writable extras that start as a copy of another extras' map and then accept puts by key. The
 * copy is taken once into this object's own map, so later puts on either side do not reach the
 * other.
 */
package viewmodel.initializer;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MutableCreationExtras extends CreationExtras {
  public MutableCreationExtras() {
    // Passing mask 1 makes the no-argument form start from the empty extras, which has nothing to
    // copy.
    this(null, 1, null);
  }

  public MutableCreationExtras(CreationExtras initialExtras) {
    Intrinsics.checkNotNullParameter(initialExtras, "initialExtras");
    getMap().putAll(initialExtras.getMap());
  }

  // Default-argument constructor: bit 0 of the mask selects the empty extras.
  public MutableCreationExtras(CreationExtras initialExtras, int i, DefaultConstructorMarker defaultConstructorMarker) {
    // When the bit is clear, the given extras is used and must be non-null, or the next
    // constructor's check throws.
    this((i & 1) != 0 ? CreationExtras.EmptyCreationExtras.INSTANCE : initialExtras);
  }

  @Override
  public Object get(CreationExtras.Key key) {
    Intrinsics.checkNotNullParameter(key, "key");
    return getMap().get(key);
  }

  public final void set(CreationExtras.Key key, Object t) {
    Intrinsics.checkNotNullParameter(key, "key");
    // A null value is stored as given and reads back the same as a missing key.
    getMap().put(key, t);
  }
}
