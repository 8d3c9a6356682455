/*
 * Holds one emitter's settings as protected fields that ParticleSystem reads directly. On each
 * emit tick, at least 100 ms apart, ParticleSystem.update passes these fields to emit for every
 * template whose enabled flag is true, so changes made between ticks take effect at the next
 * emission.
 */
package app.particles;

import object3d.Vector3;

/**
 * A particle emitter template.
 */
public class ParticleTemplate {

	protected int kind;

	protected Vector3 origin;
	protected Vector3 direction;

	/**
	 * Multiplied by the length of direction to give the half-width of the random offset added to
	 * each velocity axis.
	 */
	protected float spread;
	
	protected Vector3 emitAcceleration;
	protected Vector3 emitBounds;
	/**
	 * Particles requested per emit tick; fewer appear when no invisible particle is free.
	 */
	protected int emitLevel;
	protected String text;
	protected long emitLifetime;
	protected float emitAngle;
	protected float initialAngle;
	protected int colorIndex;
	protected float emitSpeed;
	protected float initialSpeed;
	protected int variant;
	protected float emitDecayRate;
	protected long emitDecayDelay;
	protected float emitAngleRate;
	protected long emitAngleDelay;
	/**
	 * While false, ParticleSystem.update skips this template.
	 */
	protected boolean enabled;

	/**
	 * Constructor.
	 */
	public ParticleTemplate(int kind, boolean enabled, Vector3 origin, Vector3 direction, float spread,
			Vector3 emitAcceleration, Vector3 emitBounds, int emitLevel, String text, long emitLifetime,
			float emitAngle, int colorIndex, float emitSpeed, int variant, float emitDecayRate, long emitDecayDelay,
			float emitAngleRate, long emitAngleDelay) {
		super();
		this.kind                = kind;
		this.origin              = origin;
		this.direction           = direction;
		this.emitAcceleration    = emitAcceleration;
		this.emitBounds          = emitBounds;
		this.emitLevel           = emitLevel;
		this.text                = text;
		this.emitLifetime        = emitLifetime;
		this.emitAngle           = emitAngle;
		// Starts equal to emitAngle.
		this.initialAngle        = emitAngle;
		this.colorIndex          = colorIndex;
		this.emitSpeed           = emitSpeed;
		this.initialSpeed        = emitSpeed;
		this.variant             = variant;
		this.emitDecayRate       = emitDecayRate;
		this.emitDecayDelay      = emitDecayDelay;
		this.emitAngleRate       = emitAngleRate;
		this.emitAngleDelay      = emitAngleDelay;
		this.spread              = spread;
		this.enabled             = enabled;
	}

	/**
	 * Set enabled state.
	 */
	public void setEnabled(boolean value) {
		enabled = value;
	}
}
