/*
 * Models one wave component whose wavelength, direction and lifetime are drawn at random around a
 * WaveTrainConfig. It rises for 3 seconds, holds until its age passes maxAge, fades for 3 seconds
 * and then resets with fresh random values. getCurrentHeight scales the amplitude by the rise or
 * fade timer.
 */
package app.wave;

import geometry.Vector2;

import java.util.Random;

public class WaveTrain
{

    private double scale;
    private float age;
    private int state;
    private float stateTimer;

    private double wavelength;

    private Random random;
    private Vector2 direction;
    private double angularSpeed;
    private double amplitude;
    private float maxAge;
    private double frequency;
    private double angle;
    public WaveTrainConfig config;

    //region Constructors

    private WaveTrain()
    {
    }

    public WaveTrain(WaveTrainConfig config)
    {
        this();
        this.config = config;
        random = new Random();
        direction = new Vector2();
        reset();
    }

    //endregion


    //region Instance Methods

    private void reset()
    {
        age = 0;
        stateTimer = 0;

        state = 1;
        // Median plus a random value in [0, 2 * median), with the guard avoiding nextInt(0), which
        // would throw; a median of 30 gives a wavelength of 15 to 74.
        wavelength = (config.medianWaveLength / 2 + random.nextInt(config.medianWaveLength * 2 != 0 ? config.medianWaveLength * 2 : 1));
        // Deep-water style frequency, the square root of g times 2 pi over the wavelength: g 10
        // and wavelength 30 give sqrt(2.094), about 1.447.
        frequency = Math.sqrt(config.gravity * 6.2831855F / wavelength);
        // Example: a ratio of 0.4 and a frequency of 1.447 give an amplitude of about 0.276.
        amplitude = config.waveAmplitudeRatio / frequency;
        // Example: speed 4 and wavelength 30 give 4 * 6.283 / 30, about 0.838.
        angularSpeed = config.speed * 6.2831855F / wavelength;

        // The angle varies by -20 to +19 degrees around windAngle, so 90 gives 70 to 109.
        angle = config.windAngle - 20 + random.nextInt(40);

        direction.set((float)Math.cos(angle * Math.PI / (double)180), (float)Math.sin(angle * Math.PI / (double)180));
        scale = 1.0;
        // The hold lasts 5 to 14 seconds of age, which counts only during state 2.
        maxAge = random.nextInt(10) + 5;
    }


    //endregion


    //region Public Methods


    public double getCurrentHeight()
    {
        // Goes from 0 to amplitude as stateTimer rises to 3, and back to 0 as it falls.
        return amplitude * stateTimer / 3;
    }

    public double getAngularSpeed()
    {
        return angularSpeed;
    }

    public Vector2 getDirection()
    {
        return direction;
    }




    public double getFrequency()
    {
        return frequency;
    }

    // States: 1 = rising, 2 = holding until maxAge, 3 = fading, then restart.
    public void tick(float dt)
    {
        switch(state) {
            case 3:
                stateTimer -= dt;
                if (stateTimer < 0) {
                    reset();
                }
                break;
            case 2:
                age += dt;
                if (age > maxAge) {
                    state = 3;
                }
                break;
            case 1:
                stateTimer += dt;
                // The timer is capped at 3, so the hold height is exactly the amplitude.
                if (stateTimer > 3) {
                    stateTimer = 3;
                    state = 2;
                }
        }
    }

    //endregion
}
