// Stand-in for the shrunk name of firebase-datatransport's WorkInitializer (not served on Maven
// Central); the code calls none of its members.
package k0;

public interface v_2 {
}
