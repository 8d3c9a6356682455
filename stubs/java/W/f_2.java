// Stand-in for the shrunk name of Rebound's SpringConfig (not served as a jar here): a spring's
// tension and friction.
package W;

public class f_2 {
    final double tension;
    final double friction;

    public f_2(double tension, double friction) {
        this.tension = tension;
        this.friction = friction;
    }
}
