// Stand-in for androidx.lifecycle.LifecycleRegistry (lifecycle-runtime, an AAR): keeps the state of
// a LifecycleOwner and moves each observer through the events up or down to it.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {
    private final Map<LifecycleObserver, ObserverWithState> observers = new LinkedHashMap<>();
    /**
     * Held strongly here; the library keeps the owner in a weak reference.
     */
    private final LifecycleOwner owner;
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    public void setCurrentState(State next) {
        moveToState(next);
    }

    /**
     * No main-thread check, unlike the library.
     */
    public void handleLifecycleEvent(Event event) {
        moveToState(event.getTargetState());
    }

    private void moveToState(State next) {
        if (state == next) return;
        state = next;
        // Observers are walked in the order added both ways; going down, the library reaches the
        // newest first.
        for (ObserverWithState o : snapshot()) {
            if (observers.get(o.key) == o) o.sync();
        }
    }

    private List<ObserverWithState> snapshot() {
        return new ArrayList<>(observers.values());
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) return;
        ObserverWithState o = new ObserverWithState(observer, state == State.DESTROYED ? State.DESTROYED : State.INITIALIZED);
        observers.put(observer, o);
        o.sync();
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    private final class ObserverWithState {
        final LifecycleObserver key;
        final LifecycleEventObserver observer;
        State current;

        ObserverWithState(LifecycleObserver key, State initial) {
            this.key = key;
            this.observer = Lifecycling.lifecycleEventObserver(key);
            this.current = initial;
        }

        void sync() {
            while (observers.get(key) == this && current != state) {
                Event event = current.compareTo(state) < 0 ? Event.upFrom(current) : Event.downFrom(current);
                if (event == null) { current = state; break; }
                current = event.getTargetState();
                observer.onStateChanged(owner, event);
            }
        }
    }
}
