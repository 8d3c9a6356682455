// Stand-in for the builder of Play Billing's internal error-code log message (zzff): zzj = error
// code, zzc = build.
package com.google.android.gms.internal.play_billing;

public final class zzfe {
    private int errorCode;

    zzfe() {
    }

    public zzfe zzj(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public Object zzc() {
        return new zzff(errorCode);
    }
}
