/*
 * Classifies how two moving objects approach each other. calculate builds a target vector and a
 * relative vector from its inputs, and their dot product, squared length and a radical pick the
 * CpaStatus. The same call stores cpa and tcpaMinutes for the getters. Angles go straight into
 * Math.cos and Math.sin, so they are read as radians.
 */
package app.ui;

import app.pelrodor.Colour;

/**
 * CPA and TCPA calculation.
 *
 * CPA - Closest Point of Approach (smallest distance between two object in the future)
 * TCPA - Time to CPA
 *
 * */
public class CpaCalculator {

    /**
     * Result status of the calculation.
     * */
    public enum CpaStatus {
        CPA_GREATER_THAN_12("CPA > 12", Colour.GREEN),
        COLLISION_WILL_OCCUR("A collision will occur.", Colour.RED),
        NO_FURTHER_CLOSURE("No further closure.", Colour.GREEN),
        CLOSURE("Closure", Colour.ORANGE);

        private String label;
        private Colour color;

        CpaStatus(String label, Colour color) {
            this.label = label;
            this.color = color;
        }

        public Colour getColor() {
            return color;
        }
    }

    private float ownX, ownCourse, ownSpeed, targetCourse, targetSpeed, targetBearing;
    private float cpa; // calculated CPA
    private float tcpaMinutes; // time to CPA
    /**
     * Null until calculate has run once. Each call overwrites cpa, tcpaMinutes and status
     * together.
     */
    private CpaStatus status;

    public float getCpa() {
        return cpa;
    }

    public CpaStatus getStatus() {
        return status;
    }

    public float getTcpa() {
        return tcpaMinutes;
    }

    /**
     * Perform the CPA calculation.
     * */
    public void calculate(float ownX, float ownCourse, float ownSpeed, float targetCourse, float targetSpeed, float targetBearing) {

        // target's velocity vector
        double tx = targetSpeed * Math.cos(targetBearing);
        double ty = targetSpeed * Math.sin(targetBearing);
        // relative vector between the two positions
        double ox = ownSpeed * Math.cos(targetCourse) - ownX * Math.cos(ownCourse);
        double oy = ownSpeed * Math.sin(targetCourse) - ownX * Math.sin(ownCourse);
        // compute their dot product
        double dp = tx * ox + ty * oy;

        // The inputs are stored before any early return, so every path keeps the last arguments.
        this.ownX = ownX;
        this.ownCourse = ownCourse;
        this.ownSpeed = ownSpeed;
        this.targetCourse = targetCourse;
        this.targetSpeed = targetSpeed;
        this.targetBearing = targetBearing;

        // A non-negative dot product means the vectors do not point towards each other, and -1
        // marks cpa and tcpa as not applicable.
        if (dp >= 0.0) {
            cpa = -1.0f;
            tcpaMinutes = -1.0f;
            status = CpaStatus.NO_FURTHER_CLOSURE;
            return;
        }

        // squared magnitude of the relative vector
        double energy = ox * ox + oy * oy;
        double tmp = 2.0 * dp;
        // A near-zero squared length would make the divisions below blow up. A dot product more
        // than 12 times the squared length gives a time over 12, or 720 minutes after the ×60
        // below, so both cases report CPA_GREATER_THAN_12.
        if ((Math.abs(energy) < 0.0001) || (Math.abs(tmp) > Math.abs(energy) * 24.0)) {
            cpa = -1.0f;
            tcpaMinutes = -1.0f;
            status = CpaStatus.CPA_GREATER_THAN_12;
            return;
        }

        // Example: target speed 2 at bearing π gives tx = -2. With ox = 1 and oy = 0, dp is -2,
        // energy is 1 and tmp is -4. The radical is 4 - 16/4 = 0, so the result is
        // COLLISION_WILL_OCCUR with tcpa 4/2 × 60 = 120 minutes.
        double radical = targetSpeed * targetSpeed - tmp * tmp / (4.0 * energy);
        if (radical <= 0.0) {
            cpa = 0.0f;
            tcpaMinutes = (float)((-tmp / (energy * 2.0)) * 60.0);
            status = CpaStatus.COLLISION_WILL_OCCUR;
        } else {
            cpa = (float)Math.sqrt(radical);
            tcpaMinutes = (float)((-tmp / (energy * 2.0)) * 60.0);
            status = CpaStatus.CLOSURE;
        }
    }

    @Override
    public String toString() {
        return String.format("[CPA;cpaNM=%s;tcpaMinutes=%s;status=%s]", cpa, tcpaMinutes, status.name());
    }
}
