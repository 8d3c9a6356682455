// Stand-in for the shrunk name of androidx.lifecycle.ViewModel (lifecycle-viewmodel, an AAR).
package androidx.lifecycle;

public abstract class H_2 {
}
