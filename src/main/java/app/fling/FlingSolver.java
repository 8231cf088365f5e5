/*
 * Converts an initial fling velocity into a total distance and a duration in milliseconds. The
 * constructor fixes a coefficient from the screen density and constants. computeLogRatio takes the
 * log of the scaled speed against scale times that coefficient. getFlingInfo raises e to multiples
 * of that log, using the deceleration rate from w.i_2.a, and packs the result into the immutable
 * FlingInfo.
 */
package app.fling;

import androidx.compose.ui.unit.Density;

/**
 * 计算扔动的距离和持续时间
 */
public final class FlingSolver {

    public final float physicalCoefficient;
    public final float scale;
    public final Density densityProvider;

    public FlingSolver(float scale, Density densityProvider) {
        this.scale = scale;
        this.densityProvider = densityProvider;
        float density = densityProvider.getDensity();
        float decelerationRate = w.i_2.a;
        // Computed once from the Density at construction, so a later density change needs a new
        // FlingSolver.
        this.physicalCoefficient = density * 386.0878f * 160.0f * 0.84f;
    }

    /**
     * 计算给定初始速度的最终滑动距离和持续时间
     */
    public FlingInfo getFlingInfo(float initialVelocity) {
        // Example: when |v| * 0.35 equals scale * physicalCoefficient the log is 0, so the
        // distance is exactly that product and the duration 1000 ms, whatever the deceleration
        // rate.
        double lndl = computeLogRatio(initialVelocity);
        double DECELERATION_RATE = w.i_2.a;
        double deceleration = DECELERATION_RATE / (DECELERATION_RATE - 1.0f);
        double totalDistance = this.scale * this.physicalCoefficient * Math.exp(deceleration * lndl);
        long duration = (long) (Math.exp(lndl / (DECELERATION_RATE - 1.0f)) * 1000.0);
        return new FlingInfo(initialVelocity, (float) totalDistance, duration);
    }
    public double computeLogRatio(float velocity) {
        final float[] velocityTable = FlingCurves.splineTable;
        final float l = this.scale * this.physicalCoefficient;
        // Only the speed is used, so the distance carries no direction; a velocity of 0 yields
        // Math.log(0), which is negative infinity.
        return Math.log((double) (Math.abs(velocity) * 0.35F) / l);
    }
    /** 扔动结果：初始速度、距离和持续时间 */
    public static final class FlingInfo {

        // 初始扔速度
        public final float initialVelocity;

        // 扔的最终距离
        public final float distance;

        // The fling duration in millis
        public final long duration;

        public FlingInfo(float initialVelocity, float distance, long duration) {
            this.initialVelocity = initialVelocity;
            this.distance = distance;
            this.duration = duration;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FlingInfo)) {
                return false;
            }
            FlingInfo other = (FlingInfo) o;
            if (Float.compare(initialVelocity, other.initialVelocity) != 0) {
                return false;
            }
            if (Float.compare(distance, other.distance) != 0) {
                return false;
            }
            return duration == other.duration;
        }

        @Override
        public final int hashCode() {
            int result = Float.floatToIntBits(initialVelocity) * 31;
            int combined = androidx.datastore.preferences.protobuf.e_2.s(distance, result, 31);
            return combined + (int) (duration ^ duration >>> 32);
        }

        @Override
        public final String toString() {
            return "FlingInfo(initialVelocity=" + initialVelocity + ", distance=" + distance + ", duration=" + duration + ")";
        }
    }
}
