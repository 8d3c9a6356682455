package viewmodel.initializer;

import r2.l_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Pairs a model class with the initializer the factory calls when that class is requested.
 */
public final class InitializerEntry {
  private final Class clazz;
  private final l_2 initializer;

  public InitializerEntry(Class clazz, l_2 initializer) {
    Intrinsics.checkNotNullParameter(clazz, "clazz");
    Intrinsics.checkNotNullParameter(initializer, "initializer");
    this.clazz = clazz;
    this.initializer = initializer;
  }

  public final Class getClazz() {
    return this.clazz;
  }

  public final l_2 getInitializer() {
    return this.initializer;
  }
}
