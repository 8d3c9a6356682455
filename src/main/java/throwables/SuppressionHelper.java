/*
 * Attaches one throwable to another as suppressed by calling Throwable.addSuppressed through
 * reflection. On a runtime without that method, the call quietly does nothing. The nested
 * SuppressionMethods holder looks the methods up once, when it is first used, and keeps null for
 * any method it cannot find.
 */
package throwables;

import java.lang.reflect.Method;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

public abstract class SuppressionHelper {
   public void addSuppressed(Throwable cause, Throwable exception) {
      try {
         Intrinsics.checkNotNullParameter(cause, "cause");
         Intrinsics.checkNotNullParameter(exception, "exception");
         Method method = SuppressionHelper.SuppressionMethods.addSuppressedMethod;
         if(method != null) {
            // Any failure is rethrown as is without being declared, including the null checks and
            // the InvocationTargetException that wraps an error inside addSuppressed.
            method.invoke(cause, new Object[]{exception});
         }
      } catch (Throwable e) {
         throw sneakyRethrow(e);
      }

   }

   public t2.c_2 createReporter() {
      return new t2.b_2();
   }

   // Rethrows any throwable without having to declare it
   private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
      // The cast is unchecked at runtime, so the original throwable propagates unchanged. The
      // RuntimeException return type only lets callers write throw.
      throw (T) thrown;
   }

   // Throwable's suppression methods, looked up reflectively
   private static final class SuppressionMethods {
      public static final SuppressionHelper.SuppressionMethods instance;
      public static final Method addSuppressedMethod;
      public static final Method getSuppressedMethod;

      static {
         SuppressionHelper.SuppressionMethods created = new SuppressionHelper.SuppressionMethods();
         instance = created;
         Method[] methods = Throwable.class.getMethods();
         Intrinsics.checkNotNull(methods);
         int count = methods.length;
         int i = 0;

         Method adder;
         while(true) {
            if(i >= count) {
               adder = null;
               break;
            }

            Method candidate = methods[i];
            // Requires exactly one parameter of type Throwable. singleOrNull yields null for zero
            // or several parameters, so those candidates fail the comparison.
            if(Intrinsics.areEqual(candidate.getName(), "addSuppressed") && Intrinsics.areEqual(ArraysKt.singleOrNull(candidate.getParameterTypes()), Throwable.class)) {
               adder = candidate;
               break;
            }

            ++i;
         }

         addSuppressedMethod = adder;
         Method getter = null;
         int total = methods.length;

         for(int j = 0; j < total; ++j) {
            Method method = methods[j];
            // Matched by name only, and the first hit in getMethods order wins.
            if(Intrinsics.areEqual(method.getName(), "getSuppressed")) {
               getter = method;
               break;
            }
         }

         getSuppressedMethod = getter;
      }
   }
}
