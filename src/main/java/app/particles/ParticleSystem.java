package app.particles;

import object3d.Scene;
import object3d.Vector3;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * A particle system.
 */
public class ParticleSystem {

	/**
	 * Fixed pool allocated once; a particle that is not visible counts as free.
	 */
	private Particle[] particles;

	private Vector3 tmpv             = new Vector3();
	private int capacity;
	private Scene scene;

	/**
	 * Emission runs at most once per 100 ms whatever the frame rate; particles still update on
	 * every call.
	 */
	private static final long EMIT_TIMEOUT   = 100;
	private long lastEmitTime        = 0;
	/**
	 * Holds ParticleTemplate instances only; update casts each element.
	 */
	private LinkedList<ParticleTemplate> templates = new LinkedList<>();

	/**
	 * Constructor.
	 *
	 * @param scene Scene instance
	 * @param npart The max number of particles allocated
	 */
	public ParticleSystem(Scene scene, int npart) {
		capacity = npart;
		this.scene = scene;
		initParticles();
	}

	/**
	 * Find a free particle.
	 */
	private Particle findFreeParticle() {
		for (int i = 0; i < capacity; i++) {
			// Returns the first hidden particle, or null when every slot is in use.
			if (!particles[i].isVisible()) {
				return particles[i];
			}
		}
		return null;
	}

	/**
	 * Initialize particles.
	 */
	private void initParticles() {
		particles = new Particle[capacity];

		for (int i = 0; i < capacity; i++) {
			particles[i] = new Particle();
			scene.addObject(particles[i]);
		}
	}

	/**
	 * Add a particle template.
	 */
	public void addTemplate(ParticleTemplate template) {
		templates.add(template);
	}

	/**
	 * Emit new particles.
	 *
	 * @param origin Position
	 * @param direction Direction
	 * @param spread Direction spread
	 * @param emitAcceleration Particle acceleration
	 * @param emitBounds Rotation bounds
	 * @param emitLevel Number of particles emitted in an update step
	 * @param text Texture
	 * @param emitLifetime Lifetime
	 * @param emitAngle Particle scale
	 * @param colorIndex Priority (used for decay)
	 * @param emitSpeed Particle speed
	 * @param variant Layer
	 * @param emitDecayRate Decay rate
	 * @param emitDecayDelay Decay delay
	 * @param emitAngleRate Particle size growth speed
	 * @param emitAngleDelay Growth timeout
	 */
	public void emit(Vector3 origin, Vector3 direction, float spread, Vector3 emitAcceleration, Vector3 emitBounds, int emitLevel, String text, long emitLifetime,
			float emitAngle, int colorIndex, float emitSpeed, int variant, float emitDecayRate, long emitDecayDelay, float emitAngleRate, long emitAngleDelay) {
		// Each component is jittered uniformly within ±sx. E.g. direction length 2 and spread 0.1
		// give sx 0.2 and offsets in [-0.2, 0.2).
		float sx = direction.length() * spread;
		float d = 2.0f * sx;

		// One timestamp for the whole batch, so its particles share a start time.
		long curr = System.currentTimeMillis();

		for (int i = 0; i < emitLevel; i++) {

			tmpv.set(direction);
			tmpv.x += -sx + (d * RandomSource.next());
			tmpv.z += -sx + (d * RandomSource.next());
			tmpv.y += -sx + (d * RandomSource.next());

			Particle p = findFreeParticle();

			// With the pool full, the remaining particles of the batch are dropped.
			if (p != null) {
				// Marking it visible first takes the slot, so the next search in this loop skips
				// it.
				p.setVisible(true);
				p.setTranslation(origin);
				p.setVelocity(tmpv);
				p.setLifetime(emitLifetime);
				p.setBounds(emitBounds);
				p.setTexture(text);
				p.setSpeed(emitSpeed);
				p.setAcceleration(emitAcceleration);
				p.setPriority(colorIndex);
				p.setLayer(variant);
				p.setAngle(emitAngle);
				p.setDecayRate(emitDecayRate);
				p.setDecayDelay(emitDecayDelay);
				p.setAngleRate(emitAngleRate);
				p.setAngleDelay(emitAngleDelay);
				p.setStartTime(curr);
			}
		}
	}

	/**
	 * Get templates.
	 */
	public LinkedList<ParticleTemplate> getTemplates() {
		return templates;
	}

	/**
	 * Update internal particles.
	 *
	 * @param elapsed The frame elapsed time in milliseconds
	 * @param now Current system time
	 */
	public void updateParticles(long elapsed, long now) {
		for (int i = 0; i < capacity; i++) {
			Particle p = particles[i];
			if (p.isVisible()) {
				p.update(elapsed, now);
			}
		}
	}

	/**
	 * Update the particle system. Triggers the emitters at a fixed rate.
	 * 
	 * @param elapsed The frame elapsed time in milliseconds
	 */
	public void update(long elapsed) {
		long curr = System.currentTimeMillis();

		if (curr - lastEmitTime >= EMIT_TIMEOUT) {
			Iterator iter = templates.iterator();

			while (iter.hasNext()) {
				ParticleTemplate template = (ParticleTemplate) iter.next();
				if (template.enabled) {
					emit(template.origin, template.direction, template.spread, template.emitAcceleration, template.emitBounds, template.emitLevel, template.text, template.emitLifetime,
							template.emitAngle, template.colorIndex, template.emitSpeed, template.variant, template.emitDecayRate, template.emitDecayDelay, template.emitAngleRate, template.emitAngleDelay);
				}
			}

			// Set to the current time rather than advanced by EMIT_TIMEOUT, so a late frame does
			// not trigger catch-up emissions.
			lastEmitTime = curr;
		}

		// Runs after emission, so new particles are updated in the same call.
		updateParticles(elapsed, curr);
	}
}
