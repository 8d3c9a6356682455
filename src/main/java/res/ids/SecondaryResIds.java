/*
 * Declares a single fixed integer resource id constant.
 */
package res.ids;

/**
 * Resource id.
 */
public abstract class SecondaryResIds
{
    public static final int idOnly = 2131951901;
}
