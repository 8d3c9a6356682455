// Stand-in for the shrunk name of firebase-datatransport's Scheduler (not served on Maven
// Central); the code calls none of its members.
package j0;

public interface e_2 {
}
