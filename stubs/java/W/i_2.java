// Stand-in for the shrunk name of Rebound's SpringSystem: g = create, c = createSpring. Springs run
// on the main looper.
package W;

public class i_2 {
    private i_2() {
    }

    public static i_2 g() {
        return new i_2();
    }

    public e_2 c() {
        return new e_2();
    }
}
