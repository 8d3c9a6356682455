/*
 * Simulates a surface of waves on a square grid of nodes, with one lazily created shared instance
 * of 80 by 80 nodes and two wave trains. Each update first resets every node to its rest position
 * and adds each train's displacement: horizontal along the train's direction by a cosine term and
 * vertical by a sine term. It then ticks each train and rebuilds the node normals from the
 * triangles of the grid. The ready flag is cleared while the grid or the train list is rebuilt,
 * and advance does nothing while it is false.
 */
package app.wave;

import geometry.GridNode;
import geometry.Vector2;
import geometry.Vector3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WaveSimulator
{
    private float displacement;
    private static WaveSimulator instance;
    private List waveTrains;
    /**
     * Scratch vector reused for every node, so advance does not allocate per node.
     */
    private Vector2 scratchVector;
    private float elapsedTime;
    private boolean ready;
    /**
     * Scratch vectors for the triangle cross product in accumulateNormal.
     */
    private Vector3 tangentAccumulator;
    private Vector3 normalAccumulator;
    /**
     * Indexed as [x][y]; node (i, j) has its rest origin at (i, j, 0).
     */
    public GridNode[][] nodes;
    private int gridSize;


    private WaveSimulator(int size, int numWaveTrains)
    {
        this.waveTrains = new ArrayList();
        this.scratchVector = new Vector2();
        this.elapsedTime = 0;
        this.normalAccumulator = new Vector3();
        this.tangentAccumulator = new Vector3();
        this.ready = true;
        this.gridSize = size;
        for (int i = 0; i < numWaveTrains; ++i) {
            // Each default train gets its own config with the same values; WaveTrain randomises
            // wavelength, direction and lifetime from it, so the trains still differ.
            WaveTrainConfig cfg = new WaveTrainConfig();
            cfg.gravity = 10;
            cfg.medianWaveLength = 30;
            cfg.speed = 4.0;
            cfg.waveAmplitudeRatio = 0.4F;
            cfg.windAngle = 90;
            waveTrains.add(new WaveTrain(cfg));
        }
        nodes = new GridNode[this.gridSize][this.gridSize];
        this.createGrid();
    }

    private void accumulateNormal(GridNode node, GridNode node2, GridNode node3)
    {
        // Takes the cross product of the edges from node to node3 and from node to node2, and adds
        // it unnormalised to all three corners, so larger triangles weigh more before
        // normalizeNormal runs.
        normalAccumulator.set(node3.position);
        normalAccumulator.subtract(node.position);
        tangentAccumulator.set(node2.position);
        tangentAccumulator.subtract(node.position);
        normalAccumulator.cross(tangentAccumulator);
        node.addNormal(normalAccumulator);
        node2.addNormal(normalAccumulator);
        node3.addNormal(normalAccumulator);
    }

    //region Public Methods


	public static WaveSimulator getInstance()
    {
        if (instance == null) {
            instance = new WaveSimulator(80, 2);
        }

        return instance;
    }

    public boolean isReady() {
        return ready;
    }

    //endregion

    public void resetNodeVelocities() {
        // Zeroes every node's normal before accumulation; without this, normals would keep growing
        // across frames.
        for (int x = 0; x < nodes.length; ++x) {
            for (int y = 0; y < nodes[0].length; ++y) {
                final Vector3 normal = nodes[x][y].normal;
                normal.x = 0.0f;
                normal.y = 0.0f;
                normal.z = 0.0f;
            }
        }
    }

    //region Instance Methods

    public void applyTargetPositions(float deltaTime) {
        // Each frame starts from the rest origins, so the displacements from different frames do
        // not compound; deltaTime is not read.
        for (int x = 0; x < nodes.length; ++x) {
            for (int y = 0; y < nodes[0].length; ++y) {
                final GridNode node = nodes[x][y];
                node.position.x = node.origin.x;
                node.position.y = node.origin.y;
                node.position.z = 0.0f;
            }
        }
    }

    public void createGrid()
    {
        this.ready = false;
        for(int i = 0; i < this.gridSize; ++i)
        {
            for(int j = 0; j < this.gridSize; ++j)
            {
                this.nodes[i][j] = new GridNode(new Vector3(i, j, 0.0F));
            }
        }

        this.ready = true;
    }

    public void setReady(boolean ready)
    {
        this.ready = ready;
    }

    /**
     * Replaces all trains, building a fresh WaveTrain with new random values for each config.
     */
    public void setWaveTrains(List trainConfigs)
    {
        this.ready = false;
        this.waveTrains.clear();
        Iterator iterator = trainConfigs.iterator();
        while(iterator.hasNext())
        {
            WaveTrainConfig trainCfg = (WaveTrainConfig)iterator.next();
            this.waveTrains.add(new WaveTrain(trainCfg));
        }

        this.ready = true;
    }

    public void update(float deltaTime)
    {
        // Positions must be advanced before the normals are computed, because the normals are
        // derived from the new positions.
        this.advance(deltaTime);
        this.computeNormals();
    }

    public void computeNormals() {
        resetNodeVelocities();
        // Stops one short in each direction because each cell (x, y) is split into two triangles
        // that use its right and lower neighbours; an 80 by 80 grid has 79 * 79 cells, which gives
        // 12482 triangles.
        for (int x = 0; x < nodes.length - 1; ++x) {
            for (int y = 0; y < nodes[0].length - 1; ++y) {
				accumulateNormal(nodes[x][y], nodes[x][y + 1], nodes[x + 1][y]);
				accumulateNormal(nodes[x][y + 1], nodes[x + 1][y + 1], nodes[x + 1][y]);
			}
        }
        for (int x = 0; x < nodes.length; ++x) {
            for (int y = 0; y < nodes[0].length; ++y) {
                nodes[x][y].normalizeNormal();
            }
        }
    }

    public void advance(float sec)
    {
        if (!this.ready) {
            return;
        }

		this.applyTargetPositions(sec);

		for (final WaveTrain wt : (List<WaveTrain>) this.waveTrains) {
			for (int x = 0; x < nodes.length; ++x) {
				for (int y = 0; y < nodes[0].length; ++y) {
					// Phase is angularSpeed times elapsed time plus frequency times the dot
					// product of the direction with the node's rest origin, so nodes further along
					// the direction lag in phase.
					final float phi = (float)(wt.getAngularSpeed() * this.elapsedTime + wt.getFrequency() * wt.getDirection().dot(nodes[x][y].origin));
					displacement = (float)(wt.getCurrentHeight() * Math.cos(phi));
					scratchVector.setFrom(wt.getDirection());
					// Example: with a height of 1 and a phase of 0, the node shifts one unit along
					// the normalised direction and z gains 0; at a phase of 90 degrees the shift
					// is 0 and z gains 1.
					scratchVector.normalize().scale(displacement);
					final Vector3 vi = nodes[x][y].position;
					vi.x += scratchVector.x;
					vi.y += scratchVector.y;
					vi.z += (float)(wt.getCurrentHeight() * Math.sin(phi));
				}
			}
			// Ticked only after the whole grid has used this train, so one train's height is the
			// same for every node in a frame.
			wt.tick(sec);
        }

        // Advanced last, so the first frame is computed at time 0.
        this.elapsedTime += sec;

    }

//endregion
}
