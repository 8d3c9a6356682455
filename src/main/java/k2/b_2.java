/*
 * Exposes three static methods that pass their arguments unchanged to static methods of c_2 and
 * d_2 and return whatever those return.
 */
package k2;

import r2.p_2;

public abstract class b_2
    extends d_2
{
    static public j2.d_2 a(p_2 paramType, Object value, j2.d_2 cloud)
    {
        return c_2.a(paramType, value, cloud);
    }

    static public j2.d_2 b(j2.d_2 cloud)
    {
        return c_2.b(cloud);
    }

    static public Object c()
    {
        return d_2.c();
    }
}

/* EOF */
