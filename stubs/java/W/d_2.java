// Stand-in for the shrunk name of Rebound's SimpleSpringListener: c = onSpringUpdate,
// d = onSpringAtRest, both doing nothing unless overridden.
package W;

public abstract class d_2 {
    public void c(e_2 spring) {
    }

    public void d(e_2 spring) {
    }
}
