// Stand-in for the builder of Play Billing's internal failed-call log message (zzfb): zzi = the
// details (built from their builder), zzk = error code, zzc = build.
package com.google.android.gms.internal.play_billing;

public final class zzfa {
    private zzfj details;
    private int errorCode;

    zzfa() {
    }

    public zzfa zzi(zzfh details) {
        this.details = details.build();
        return this;
    }

    public zzfa zzk(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public Object zzc() {
        return new zzfb(details, errorCode);
    }
}
