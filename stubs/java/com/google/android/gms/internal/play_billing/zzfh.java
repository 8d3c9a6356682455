// Stand-in for the builder of Play Billing's internal billing-result log message (zzfj):
// zzj = response code, zzi = debug message, zzk = event type.
package com.google.android.gms.internal.play_billing;

public final class zzfh {
    private int responseCode;
    private String debugMessage;
    private int eventType;

    zzfh() {
    }

    public zzfh zzj(int responseCode) {
        this.responseCode = responseCode;
        return this;
    }

    public zzfh zzi(String debugMessage) {
        this.debugMessage = debugMessage;
        return this;
    }

    public zzfh zzk(int eventType) {
        this.eventType = eventType;
        return this;
    }

    zzfj build() {
        return new zzfj(responseCode, debugMessage, eventType);
    }
}
