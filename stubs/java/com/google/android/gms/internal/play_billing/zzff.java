// Stand-in for Play Billing's internal log message of an error code (protobuf, an AAR); zzv gives
// a builder (zzfe).
package com.google.android.gms.internal.play_billing;

public final class zzff {
    final int errorCode;

    zzff(int errorCode) {
        this.errorCode = errorCode;
    }

    public static zzfe zzv() {
        return new zzfe();
    }
}
