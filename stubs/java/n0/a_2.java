// Stand-in for the shrunk name of firebase-datatransport's Clock: the same type as
// support.ArgProvider.
package n0;

public interface a_2 extends support.ArgProvider {
}
