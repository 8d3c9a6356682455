/*
 * Adds the wave simulator's node height to each vertex height of a square grid whenever b runs,
 * but only while the simulator is ready and waves are enabled. lastTime moves only when an update
 * is applied, so time spent disabled reaches the simulator as one large step.
 */
package effects;

import app.data.QuizPrefs;
import app.ui.AppUtils;
import app.wave.WaveSimulator;

import X0.r_2;

import object3d.Vector3;

public class FlowGridUpdater extends r_2 {
  private int currentIndex;
  private long lastTime = AppUtils.nowMillis();
  private long currentTime = 0;
  private int gridSize;

  public FlowGridUpdater(int gridSize) {
    this.gridSize = gridSize;
  }

  public FlowGridUpdater() {
    this(80);
  }

  @Override
  public void b() {
    Vector3[] sourceElements = g();
    Vector3[] newElements = f();

    currentTime = AppUtils.nowMillis();

    if (WaveSimulator.getInstance().isReady() && QuizPrefs.waveEnabled) {
      WaveSimulator.getInstance().update((currentTime - lastTime) / 1000.0f);
      for (int x = 0; x < gridSize; ++x) {
        for (int y = 0; y < gridSize; ++y) {
          // Row-major index: with gridSize 80, node (2, 5) is 2*80+5 = 165, so both arrays need
          // gridSize*gridSize entries.
          currentIndex = (x * gridSize) + y;
          newElements[currentIndex].z = sourceElements[currentIndex].z + WaveSimulator.getInstance().nodes[x][y].position.z;
        }
      }
      lastTime = currentTime;
    }
  }

}
