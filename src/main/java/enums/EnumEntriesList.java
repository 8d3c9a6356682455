/*
 * Presents an array of enum constants as a read-only EnumEntries list and answers membership and
 * index queries by ordinal lookup rather than by scanning. contains, indexOf and lastIndexOf
 * return false or -1 for arguments that are not enums, and otherwise delegate to the typed Entry
 * methods. Those methods compare the array slot at the element's ordinal with the element by
 * identity.
 */
package enums;

import i2.b_2;

import java.io.Serializable;

import kotlin.collections.ArraysKt;
import kotlin.enums.EnumEntries;
import kotlin.jvm.internal.Intrinsics;

final class EnumEntriesList extends b_2 implements EnumEntries, Serializable {
   /**
    * Stored without copying. Lookups treat position as ordinal, so a constant found at any other
    * index counts as absent.
    */
   private final Enum[] entries;

   public EnumEntriesList(Enum[] entries) {
      super();
      Intrinsics.checkNotNullParameter(entries, "entries");
      this.entries = entries;
   }

   // element count
   @Override
   public int a() {
      return this.entries.length;
   }

   public boolean containsEntry(Enum element) {
      Intrinsics.checkNotNullParameter(element, "element");
      boolean found;
      // getOrNull yields null for an ordinal past the end, so a constant of another enum with a
      // larger ordinal gives false instead of throwing.
      if(ArraysKt.getOrNull(this.entries, element.ordinal()) == element) {
         found = true;
      } else {
         found = false;
      }

      return found;
   }

   public Enum get(int index) {
      b_2.e.a(index, this.entries.length);
      return this.entries[index];
   }

   public final boolean contains(Object element) {
      boolean found;
      if(!(element instanceof Enum)) {
         found = false;
      } else {
         found = this.containsEntry((Enum)element);
      }

      return found;
   }

   public int indexOfEntry(Enum element) {
      Intrinsics.checkNotNullParameter(element, "element");
      int ordinal = element.ordinal();
      int index;
      if(ArraysKt.getOrNull(this.entries, ordinal) != element) {
         index = -1;
      } else {
         index = ordinal;
      }

      return index;
   }

   public int lastIndexOfEntry(Enum element) {
      Intrinsics.checkNotNullParameter(element, "element");
      // A match can only sit at the element's ordinal, so the last index always equals the first.
      return this.indexOf(element);
   }

   public final int indexOf(Object element) {
      int index;
      if(!(element instanceof Enum)) {
         index = -1;
      } else {
         index = this.indexOfEntry((Enum)element);
      }

      return index;
   }

   public final int lastIndexOf(Object element) {
      int index;
      if(!(element instanceof Enum)) {
         index = -1;
      } else {
         index = this.lastIndexOfEntry((Enum)element);
      }

      return index;
   }
}
