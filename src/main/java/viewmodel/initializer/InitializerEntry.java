/*
 * Immutable pairing of a Java class with the function that builds its view model from creation
 * extras. Both values are null-checked on construction, and the factory matches on exact class
 * equality.
 */
package viewmodel.initializer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class InitializerEntry {
  private final Class clazz;
  private final Function1 initializer;

  public InitializerEntry(Class clazz, Function1 initializer) {
    Intrinsics.checkNotNullParameter(clazz, "clazz");
    Intrinsics.checkNotNullParameter(initializer, "initializer");
    this.clazz = clazz;
    this.initializer = initializer;
  }

  public final Class getClazz() {
    return this.clazz;
  }

  public final Function1 getInitializer() {
    return this.initializer;
  }
}
