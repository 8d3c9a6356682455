/*
 * Immutable pair of a cache name and a drawable id, whose getters are visible only inside this
 * package and to subclasses.
 */
package effects;

public class TextureSpec {
	private int resId;
	private String name;

	@SuppressWarnings("unused")
	private TextureSpec() {
	}

	public TextureSpec(String name, int resId) {
		this();
		this.name = name;
		this.resId = resId;
	}

	protected int getResId() { return resId; }

	protected String getName() { return name; }
}
