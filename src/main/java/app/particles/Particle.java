package app.particles;

import object3d.Color2;
import object3d.Object3D;
import object3d.Vector3;

/**
 * A particle.
 */
public class Particle extends Object3D {

	private Vector3 velocity  = new Vector3();
	private Vector3 acceleration;
	private Vector3 bounds;

	private float speed;
	private float angle;

	private long startTime;
	/**
	 * -1 marks lifetime, delays and rates as unset; update skips each step whose field is still
	 * -1.
	 */
	private long lifetime      = -1;
	private long decayDelay    = -1;
	private float decayRate    = -1;
	private long angleDelay    = -1;
	private float angleRate    = -1;
	/**
	 * Mirrors the last priority set, so decay in update starts from the current value rather than
	 * the emitted one.
	 */
	private int level;

	/**
	 * Constructor.
	 */		
	public Particle() {
		super(1);

		addTriangleFromPoints(
			new Vector3(-1, -1, 0), 0, 0, 
			new Vector3(1, 1, 0), 1, 1, 
			new Vector3(1, -1, 0), 1, 0);
		getGeometry().prepare();		
		setUniformScale(true);
		setColorObject(Color2.DEFAULT);
		setPickable(1);

		invalidateCachedMatrix();
		setVisible(false);
		build();
	}
	
	/**
	 * Set priority.
	 *
	 * @param priority
	 */
	@Override
	public void setPriority(int priority) {
		super.setPriority(priority);
		level = priority;
	}

	/**
	 * Update the particle.
	 * @param elapsed Elapsed time
	 * @param now Current system time
	 */
	public void update(long elapsed, long now) {
		// delta is time since emission and drives the delays and lifetime; t is this frame's time
		// and drives the per-frame changes.
		long delta = now - startTime;
		long t = elapsed;
		// E.g. speed 0.01 and a 16 ms frame give life 0.16.
		float life = speed * t;

		float xspeed = velocity.x;
		float yspeed = velocity.y;
		float zspeed = velocity.z;

		if (acceleration != null) {
			xspeed += acceleration.x;
			yspeed += acceleration.y;
			zspeed += acceleration.z;
			// Acceleration is added once per update call, not scaled by elapsed time, so its
			// effect depends on the frame rate.
			velocity.add(acceleration);
		}

		// The position moves by this step on each update.
		translate(xspeed * life, yspeed * life, zspeed * life);

		if (decayRate != -1) {
			if (decayDelay != -1) {
				if (delta >= decayDelay) {
					// setPriority also updates level, so decay compounds: level 100, rate 0.5 and
					// t 20 give 90, and the next frame starts from 90. A negative result hides the
					// particle and skips the later checks.
					int priority = (int) (level - (decayRate * t));
					if (priority < 0) {
						setVisible(false);
						return;
					}
					else {
						setPriority(priority);
					}
				}
			}
			else {
				int priority = (int) (level - (decayRate * t));
				if (priority < 0) {
					setVisible(false);
					return;
				}
				else {
					setPriority(priority);
				}			
			}
		}

		// Checked after decay, so a decayed particle is hidden even before its lifetime ends.
		if (lifetime != -1 && delta >= lifetime) {
			setVisible(false);
			return;
		}

		if (angleRate != -1) {
			if (angleDelay != -1) {
				if (delta >= angleDelay) {
					angle += angleRate * t;		
					setScale(angle);	
				}
			}
			else {
				angle += angleRate * t;		
				setScale(angle);	
			}
		}

		Vector3 rotation = getTranslation();
		// Any single axis reaching its bound hides the particle.
		if (bounds != null && (Math.abs(rotation.x) >= bounds.x || Math.abs(rotation.y) >= bounds.y || Math.abs(rotation.z) >= bounds.z)) {
			setVisible(false);
		}
	}

	/**
	 * Sets the creation time of the particle.
	 *
	 * @param time Time in milliseconds 
	 */
	public void setStartTime(long time) {
		startTime  = time;
		checkSubmitted();
	}

	/**
	 * Set the acceleration vector.
	 *
	 * @param v The acceleration vector
	 */
	public void setAcceleration(Vector3 v) {
		acceleration = v;
	}

	/**
	 * Set the lifetime.
	 *
	 * @param lifetime Lifetime in milliseconds
	 */
	public void setLifetime(long lifetime) {
		this.lifetime = lifetime;
	}

	/**
	 * Set the rotation bounds after which the particle will be invisible.
	 *
	 * @param bounds The rotation bounds
	 */
	public void setBounds(Vector3 bounds) {
		this.bounds = bounds;
	}

	/**
	 * Set the scale growth rate.
	 * @param angle The scale growth rate
	 */
	public void setAngleRate(float angle) {
		this.angleRate = angle;
	}

	/**
	 * Set the timeout after which the expansion speed is applied.
	 * @param delay The timeout
	 */
	public void setAngleDelay(long delay) {
		this.angleDelay = delay;
	}

	/**
	 * Set the scale angle.
	 *
	 * @param angle The scale angle
	 */
	public void setAngle(float angle)  {
		setScale(angle);
		this.angle = angle;
	}

	/**
	 * Set the speed
	 *
	 * @param speed The speed
	 */
	public void setSpeed(float speed) {
		this.speed = speed;
	}

	/**
	 * Set the priority decay rate
	 *
	 * @param rate The decay rate
	 */
	public void setDecayRate(float rate) {
		this.decayRate = rate;
	}

	/**
	 * Set the decay delay
	 *
	 * @param delay The decay delay
	 */
	public void setDecayDelay(long delay) {
		this.decayDelay = delay;
	}

	/**
	 * Set the velocity
	 *
	 * @param velocity A velocity vector
	 */
	public void setVelocity(Vector3 velocity) {
		this.velocity.set(velocity);
	}
}
