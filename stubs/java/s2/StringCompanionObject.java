// Stand-in for the shrunk copy of kotlin.jvm.internal.StringCompanionObject: a = INSTANCE, the
// object that String.Companion calls go through.
package s2;

public final class StringCompanionObject {
    public static final StringCompanionObject a = new StringCompanionObject();

    private StringCompanionObject() {
    }
}
