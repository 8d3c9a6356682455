/*
 * Builds a view model by finding the requested class among its entries and invoking that entry's
 * initializer with the extras.
 */
package viewmodel.initializer;

import androidx.lifecycle.H_2;
import androidx.lifecycle.I_2;
import androidx.lifecycle.J_2;

import kotlin.jvm.internal.Intrinsics;

public final class InitializerViewModelFactory implements I_2.b_2 {
  private final InitializerEntry[] initializers;

  public InitializerViewModelFactory(InitializerEntry... initializers) {
    Intrinsics.checkNotNullParameter(initializers, "initializers");
    this.initializers = initializers;
  }

  @Override
  public H_2 a(Class modelClass) {
    return J_2.a(this, modelClass);
  }

  @Override
  public H_2 b(Class modelClass, CreationExtras extras) {

    Intrinsics.checkNotNullParameter(modelClass, "modelClass");
    Intrinsics.checkNotNullParameter(extras, "extras");
    H_2 result = null;
    // Every entry is scanned, not just the first match, so when two entries share a class the
    // later result is used. Matching is by exact equality, so a subclass of a registered class is
    // not found.
    for (InitializerEntry entry : this.initializers) {
      if (Intrinsics.areEqual(entry.getClazz(), modelClass)) {
        Object created = entry.getInitializer().invoke(extras);
        // A created object of the wrong type counts as no result and ends in the exception below,
        // even if an earlier entry succeeded.
        result = created instanceof H_2 ? (H_2) created : null;
      }
    }
    if (result == null)
      throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());

    return result;
  }
}
