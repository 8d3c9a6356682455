/*
 * Collects class-initializer pairs in the order they are added and turns them into a factory.
 * build copies the list into an array, so entries added later do not reach a factory that is
 * already built. Duplicates for one class are kept, and the factory uses the last one.
 */
package viewmodel.initializer;

import androidx.lifecycle.I_2;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KClass;

public final class InitializerBuilder {
  private final List<InitializerEntry> initializers = new ArrayList();

  public final void addInitializer(KClass clazz, Function1 initializer) {
    Intrinsics.checkNotNullParameter(clazz, "clazz");
    Intrinsics.checkNotNullParameter(initializer, "initializer");
    initializers.add(new InitializerEntry(JvmClassMappingKt.getJavaClass(clazz), initializer));
  }

  public final I_2.b_2 build() {
    return new InitializerViewModelFactory(initializers.toArray(new InitializerEntry[0]));
  }
}
