package resources;

/**
 * Abstract holder for a single fixed integer constant.
 */
public abstract class ResourceIds {

    /** Identifiant de ressource Android */
    public static final int resourceId = 2131297033;


}
