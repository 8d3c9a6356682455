package app.context;

import android.content.Context;

import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import kotlin.jvm.internal.Intrinsics;

/**
 * Broadcaster of Android context. Can be used to enable objects to
 * receive Android context.
 */
public final class ContextBroadcaster {
    private volatile Context context; // volatile ensures writes call are immediately visible in all threads.
    private final Set listeners = new CopyOnWriteArraySet(); // Safe for iteration while another thread is modifying collection.
    
    public ContextBroadcaster() {
        super();
    }
    
    /**
     * Register a new listener to the list of setContext listeners.
     *
     * @param listener non-null listener
     */
    public final void addListener(ContextListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        // The field is read once into a local, so the null check and the callback see the same
        // context even if another thread clears or replaces it in between.
        final Context futureContext = this.context;
        if (futureContext != null) {
            listener.onContextAvailable(futureContext);
        }
        this.listeners.add(listener);
    }
    
    /**
     * No listener is told about clearing. Later addListener calls skip the immediate callback
     * until setContext runs again.
     */
    public final void clearContext() {
        this.context = (Context)null;
    }
    
    /**
     * Listeners are called on the calling thread, in registration order. Because the set iterates
     * over a snapshot, adding or removing a listener during a callback does not disturb this loop.
     */
    public final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        final Iterator iterator = this.listeners.iterator();
        
        while (iterator.hasNext()) {
            ContextListener listener = (ContextListener)iterator.next();
            listener.onContextAvailable(context);
        }
    }
    
    public final Context getContext() {
        return this.context;
    }
    
    /**
     * Unregister a listener from the list of setContext listeners.
     *
     * @param listener non-null listener
     */
    public final void removeListener(ContextListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listeners.remove(listener);
    }
}
