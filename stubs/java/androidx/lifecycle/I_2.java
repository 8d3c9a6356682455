// Stand-in for the shrunk name of androidx.lifecycle.ViewModelProvider (lifecycle-viewmodel, an
// AAR); b_2 is its Factory: a(class) is create(class), b(class, extras) is create(class, extras).
package androidx.lifecycle;

import viewmodel.initializer.CreationExtras;

public class I_2 {
    public interface b_2 {
        default H_2 a(Class modelClass) {
            return J_2.a(this, modelClass);
        }

        default H_2 b(Class modelClass, CreationExtras extras) {
            return a(modelClass);
        }
    }
}
