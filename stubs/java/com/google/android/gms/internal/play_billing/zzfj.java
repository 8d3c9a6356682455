// Stand-in for Play Billing's internal log message of a billing result (protobuf, an AAR): its
// response code, debug message and event type; zzv gives a builder (zzfh).
package com.google.android.gms.internal.play_billing;

public final class zzfj {
    final int responseCode;
    final String debugMessage;
    final int eventType;

    zzfj(int responseCode, String debugMessage, int eventType) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
        this.eventType = eventType;
    }

    public static zzfh zzv() {
        return new zzfh();
    }
}
