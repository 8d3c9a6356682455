/*
 * Delivers each value posted through p to a registered observer at most once. p raises a pending
 * flag before forwarding, and each wrapped observer clears that flag before passing the value on.
 */
package app.ui3;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.q_2;
import androidx.lifecycle.t_2;

import java.util.concurrent.atomic.AtomicBoolean;

public class SingleEventMediatorLiveData extends q_2 {
    private final AtomicBoolean pending = new AtomicBoolean(false);

    private void dispatchOnce(t_2 observer, Object t) {
        // compareAndSet lets only the first wrapper that sees the raised flag deliver, so with
        // several observers the others receive nothing, as the warning below says.
        if (this.pending.compareAndSet(true, false)) {
            observer.b(t);
        }
    }

    @Override // androidx.lifecycle.q_2
    public void i(LifecycleOwner owner, final t_2 observer) {
        if (h()) {
            Log.w("SingleMediatorLiveEvent", "Multiple observers registered but only one will be notified of changes.");
        }
        super.i(owner, obj -> dispatchOnce(observer, obj));
    }

    @Override // androidx.lifecycle.q_2
    public void p(Object t) {
        // The flag is raised before forwarding so that it is already set when the superclass
        // dispatches.
        this.pending.set(true);
        super.p(t);
    }
}
