/*
 * Mutable float triple; x, y and z can each be set, and x and y read back.
 */
package weather;

public class Vector3 {
	
	private float x;
	private float y;
	private float z;
	public float getX() {
		return x;
	}
	public float getY() {
		return y;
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
