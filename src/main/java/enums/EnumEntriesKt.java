/*
 * Wraps a non-null array of enum constants in an EnumEntriesList, returned as Kotlin's
 * EnumEntries.
 */
package enums;

import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

public abstract class EnumEntriesKt {
   public static final EnumEntries enumEntries(Enum[] entries) {
      Intrinsics.checkNotNullParameter(entries, "entries");
      return new EnumEntriesList(entries);
   }
}
