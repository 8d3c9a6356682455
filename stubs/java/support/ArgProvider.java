// Stand-in for firebase-datatransport's Clock (not served on Maven Central), the type that the
// generated factories in app.factory hand on; the code calls none of its members.
package support;

public interface ArgProvider {
}
