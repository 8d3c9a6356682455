// Stand-in for the shrunk name of the default body of ViewModelProvider.Factory.create(Class)
// (lifecycle-viewmodel, an AAR): a factory that needs creation extras cannot create without them.
package androidx.lifecycle;

public final class J_2 {
    private J_2() {
    }

    public static H_2 a(I_2.b_2 factory, Class modelClass) {
        throw new UnsupportedOperationException("Factory.create(String) is unsupported.  This Factory requires `CreationExtras` to be passed into `create` method.");
    }
}
