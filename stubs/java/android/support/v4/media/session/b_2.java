// Stand-in for the shrinker's cast-check helper that Object3D calls before `throw null`.
package android.support.v4.media.session;

public class b_2 {
    public static void a(Object o) {
    }
}
