/*
 * Declares two fixed integer resource id constants with consecutive values.
 */
package res.ids;

/**
 * Resource ids.
 */
public abstract class PrimaryResIds
{
    public static final int idFirst = 2131034161;

    public static final int idSecond = 2131034162;
}
