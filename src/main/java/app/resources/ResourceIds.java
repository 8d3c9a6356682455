/*
 * Exposes one raw resource identifier, read once when the class loads.
 */
package app.resources;

import com.xf.sig.R;

/**
 * Resource IDs.
 */
public abstract class ResourceIds {

	public static final int resourceId;

	static {
		resourceId                   = R.raw.data;
	}
}
