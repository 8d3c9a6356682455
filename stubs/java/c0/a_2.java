// Stand-in for the shrunk name of firebase-datatransport's AndroidClientInfo (not served on Maven
// Central); the code calls none of its members.
package c0;

public abstract class a_2 {
}
