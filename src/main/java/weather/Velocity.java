/*
 * Mutable float velocity with a getter and setter per axis; every component starts at zero.
 */
package weather;

public class Velocity {

	private float x;
	private float y;
	private float z;
	
	public Velocity() {
	}
	
	public float getX() {
		return x;
	}
	public float getY() {
		return y;
	}
	public float getZ() {
		return z;
	}
	public void setX(float x) {
		this.x = x;
	}
	public void setY(float y) {
		this.y = y;
	}
	public void setZ(float z) {
		this.z = z;
	}

}
