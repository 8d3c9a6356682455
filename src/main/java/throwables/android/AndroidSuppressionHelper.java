/*
 * Calls Throwable.addSuppressed directly when the runtime reports Android SDK 19 or higher, and
 * otherwise falls back to the reflective path in SuppressionHelper. The SDK level is read once, by
 * reflection, from android.os.Build.VERSION.SDK_INT. Off Android, that lookup fails, the level
 * stays null and the direct call is used.
 */
package throwables.android;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

import throwables.SuppressionHelper;

public abstract class AndroidSuppressionHelper extends SuppressionHelper {
   // An unknown SDK level counts as new enough
   private final boolean isSdkAtLeast(int version) {
      Integer sdkInt = AndroidSuppressionHelper.SdkVersion.sdkInt;
      boolean result = true;
      if(sdkInt != null) {
         if(sdkInt.intValue() >= version) {
            result = true;
         } else {
            result = false;
         }
      }

      return result;
   }

   @Override
   public void addSuppressed(Throwable cause, Throwable exception) {
      Intrinsics.checkNotNullParameter(cause, "cause");
      Intrinsics.checkNotNullParameter(exception, "exception");
      if(this.isSdkAtLeast(19)) {
         cause.addSuppressed(exception);
      } else {
         super.addSuppressed(cause, exception);
      }

   }

   private static final class SdkVersion {
      public static final AndroidSuppressionHelper.SdkVersion instance = new AndroidSuppressionHelper.SdkVersion();
      /**
       * Computed once, when SdkVersion is first touched on the first isSdkAtLeast call.
       */
      public static final Integer sdkInt = instance.pullSdkInt();

      private final Integer pullSdkInt() {
         Integer value;
         try {
            Field field = Class.forName("android.os.Build$VERSION").getField("SDK_INT");
            Object raw = field.get((Object)null);
            if(raw instanceof Integer) {
               value = (Integer)raw;
            } else {
               value = null;
            }
         } catch (Throwable e) {
            value = null;
         }

         Integer positive;
         // Zero, negative or non-Integer values are treated like a failed lookup and become null.
         if(value != null && value.intValue() > 0) {
            positive = value;
         } else {
            positive = null;
         }

         return positive;
      }
   }
}
