// Stand-in for Play Billing's internal log message of a failed call (protobuf, an AAR): the
// billing-result details and an error code; zzv gives a builder (zzfa).
package com.google.android.gms.internal.play_billing;

public final class zzfb {
    final zzfj details;
    final int errorCode;

    zzfb(zzfj details, int errorCode) {
        this.details = details;
        this.errorCode = errorCode;
    }

    public static zzfa zzv() {
        return new zzfa();
    }
}
