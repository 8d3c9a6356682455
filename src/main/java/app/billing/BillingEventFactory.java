/*
 * Static helpers that build event messages with the library's generated builders. createEvent
 * copies two values from the result and the event type into an inner builder, nests that in an
 * outer builder with the error code, then builds. createErrorEvent builds a message that carries
 * only an error code.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzfa;
import com.google.android.gms.internal.play_billing.zzfb;
import com.google.android.gms.internal.play_billing.zzfe;
import com.google.android.gms.internal.play_billing.zzff;
import com.google.android.gms.internal.play_billing.zzfh;
import com.google.android.gms.internal.play_billing.zzfj;

public abstract class BillingEventFactory {
    public static zzfb createEvent(int eventType, int errorCode, com.android.billingclient.api.d_2 result) {
        zzfa builder = zzfb.zzv();
        zzfh eventBuilder = zzfj.zzv();
        eventBuilder.zzj(result.b());
        eventBuilder.zzi(result.a());
        eventBuilder.zzk(eventType);
        builder.zzi(eventBuilder);
        builder.zzk(errorCode);
        return (zzfb) builder.zzc();
    }
    
    public static zzff createErrorEvent(int errorCode) {
        zzfe builder = zzff.zzv();
        builder.zzj(errorCode);
        return (zzff) builder.zzc();
    }
}
