/*
 * Runnable meant to fire after a deadline for a pending future. If the future has already
 * completed or been cancelled it does nothing. Otherwise it cancels the future with interruption,
 * logs a message, and then runs the optional timeout callback, which may be null.
 */
package app.billing;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Future;

public final class TimeoutTask implements Runnable {
    public final Future future;
    public final Runnable onTimeout;

    public TimeoutTask(Future future, Runnable runnable) {
        this.future = future;
        this.onTimeout = runnable;
    }

    @Override
    public final void run() {
        Future future = this.future;
        Runnable runnable = this.onTimeout;
        if (future.isDone() || future.isCancelled()) {
            return;
        }
        future.cancel(true);
        zzb.zzj("BillingClient", "Async task is taking too long, cancel it!");
        if (runnable != null) {
            runnable.run();
        }
    }
}
