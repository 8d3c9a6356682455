// Stand-in for the shrunk name of a settable androidx.lifecycle LiveData: h() is hasObservers,
// i(owner, observer) is observe and p(value) is setValue.
package androidx.lifecycle;

public class q_2 extends MutableLiveData<Object> {
    public boolean h() {
        return hasObservers();
    }

    public void i(LifecycleOwner owner, t_2 observer) {
        observe(owner, observer);
    }

    public void p(Object value) {
        setValue(value);
    }
}
