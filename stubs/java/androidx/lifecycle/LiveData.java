// Stand-in for androidx.lifecycle.LiveData (lifecycle-livedata-core, an AAR): keeps its value and
// hands it to each observer whose owner is at least STARTED; an observer is dropped when its
// owner is destroyed. i/o are the shrunk names of observe/removeObservers.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * No onActive or onInactive hook fires as observers come and go, and this stub offers no
 * observeForever, postValue or getValue, unlike the library.
 */
public abstract class LiveData<T> {
    private static final Object NOT_SET = new Object();
    private final Map<Observer<? super T>, BoundObserver> observers = new LinkedHashMap<>();
    private Object data = NOT_SET;
    private int version = -1;

    public LiveData() {
    }

    public LiveData(T value) {
        data = value;
        version = 0;
    }

    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) return;
        BoundObserver wrapper = new BoundObserver(owner, observer);
        BoundObserver existing = observers.putIfAbsent(observer, wrapper);
        if (existing != null && existing.owner != owner)
            throw new IllegalArgumentException("Cannot add the same observer with different lifecycles");
        if (existing == null) owner.getLifecycle().addObserver(wrapper);
    }

    public void i(LifecycleOwner owner, Observer<? super T> observer) {
        observe(owner, observer);
    }

    public void removeObserver(Observer<? super T> observer) {
        BoundObserver removed = observers.remove(observer);
        if (removed == null) return;
        removed.owner.getLifecycle().removeObserver(removed);
        removed.active = false;
    }

    public void removeObservers(LifecycleOwner owner) {
        for (BoundObserver w : new ArrayList<>(observers.values())) {
            if (w.owner == owner) removeObserver(w.observer);
        }
    }

    public void o(LifecycleOwner owner) {
        removeObservers(owner);
    }

    /**
     * Callable off the main thread here, as is observe; the library throws IllegalStateException
     * for both.
     */
    protected void setValue(T value) {
        version++;
        data = value;
        for (BoundObserver w : new ArrayList<>(observers.values())) {
            if (observers.get(w.observer) == w) considerNotify(w);
        }
    }

    public boolean hasObservers() {
        return !observers.isEmpty();
    }

    @SuppressWarnings("unchecked")
    private void considerNotify(BoundObserver w) {
        if (!w.active) return;
        if (!w.shouldBeActive()) {
            w.active = false;
            return;
        }
        if (w.lastVersion >= version) return;
        w.lastVersion = version;
        w.observer.onChanged((T) data);
    }

    private class BoundObserver implements LifecycleEventObserver {
        final LifecycleOwner owner;
        final Observer<? super T> observer;
        boolean active;
        int lastVersion = -1;

        BoundObserver(LifecycleOwner owner, Observer<? super T> observer) {
            this.owner = owner;
            this.observer = observer;
        }

        boolean shouldBeActive() {
            return owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
        }

        @Override
        public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
            if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                removeObserver(observer);
                return;
            }
            boolean newActive = shouldBeActive();
            if (newActive == active) return;
            active = newActive;
            if (active) considerNotify(this);
        }
    }
}
