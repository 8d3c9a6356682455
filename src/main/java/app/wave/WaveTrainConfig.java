/*
 * Plain mutable settings for a WaveTrain, with defaults; WaveTrain.reset reads all five fields,
 * and toString lists them.
 */
package app.wave;

public class WaveTrainConfig
{

    public float waveAmplitudeRatio = 0.5f;

    public int gravity = 10;
    public int windAngle = 90;
    public double speed = 10.0;
    /**
     * A negative value makes random.nextInt in reset throw; zero is guarded there.
     */
    public int medianWaveLength = 20;

    @Override
    public String toString() {
        return "[WaveTrainConfig"
                + "@medianWaveLength=" + medianWaveLength
                + ";waveAmplitudeRatio=" + waveAmplitudeRatio
                + ";gravity=" + gravity
                + ";windAngle=" + windAngle
                + ";speed=" + speed
                + "]";
    }

}
