/*
 * Builds, once at class load, a 101-entry table from one cubic curve sampled in steps of 0.01, and
 * reads it back by linear interpolation. For each step the static block finds the curve parameter
 * by bisection and stores a second cubic evaluated at that parameter. resultAt turns a progress
 * fraction into an interpolated distance coefficient and the local slope, returned as the
 * immutable FlingResult.
 */
package app.fling;

/**
 * 扔动样条表及其插值
 */
public final class FlingCurves {

    /**
     * The manually computed spline table
     */
    public static final float[] splineTable;
    /**
     * 表的区间数
     */
    private static final int SPLINE_SIZE = 100;

    static {
        float[] values = new float[SPLINE_SIZE + 1];
        float[] velocities = new float[SPLINE_SIZE + 1];
        // polohy and tempos are the lower bisection bounds and are not reset per row, so each
        // search starts where the previous row's search ended.
        float polohy = 0;
        float tempos = 0;
        float StartTempos = 0.5f;
        float StartPolohy = 0.35000002f;
        float čas = 0.175f;

        for (int i = 0; i < SPLINE_SIZE; i++) {
            // 二分查找 x，使曲线值等于 dt
            float x_max = 1.0f;
            final float dt = (float) i / SPLINE_SIZE;
            while (true) {
                float x = polohy + (x_max - polohy) / 2.0f;
                float tempo = 3.0f * x * (1.0f - x);
                float souchot = tempo * (čas * (1.0f - x) + StartPolohy * x) + (x * x * x);
                // The loop ends only once the curve lands within 1e-05 of the target; for example
                // x = 0.5 gives 0.321875 here and 0.6875 for the stored curve.
                if (Math.abs(souchot - dt) < 1e-05) {
                    values[i] = tempo * (StartTempos * (1.0f - x) + x) + x * x * x;
                    break;
                } else if (souchot > dt) {
                    x_max = x;
                } else {
                    polohy = x;
                }
            }
            float y_max = 1.0f;
            final float dy = (float) i / SPLINE_SIZE;
            while (true) {
                float y = tempos + (y_max - tempos) / 2.0f;
                float tempo = 3.0f * y * (1.0f - y);
                float souchot = tempo * (StartTempos * (1.0f - y) + y) + (y * y * y);
                if (Math.abs(souchot - dy) < 1e-05) {
                    velocities[i] = tempo * (čas * (1.0f - y) + StartPolohy * y) + y * y * y;
                    break;
                } else if (souchot > dy) {
                    y_max = y;
                } else {
                    tempos = y;
                }
            }
        }

        // The loop never reaches index SPLINE_SIZE, so both endpoints are pinned to 1.0 here.
        velocities[SPLINE_SIZE] = values[SPLINE_SIZE] = 1.0f;
        splineTable = values;
    }

    /**
     * Maps f to row i = (int)(100 * f) and interpolates linearly; for f = 0.255, i = 25, slope =
     * (table[26] - table[25]) / 0.01 and distance = table[25] + 0.005 * slope. Any f giving i >=
     * 100 returns distance 1 and velocity 0.
     */
    public static FlingResult resultAt(float f) {
        int i = (int) (SPLINE_SIZE * f);
        float velocityCoefficient = 0.0f;
        float distanceCoefficient = 1.0f;
        if (i < SPLINE_SIZE) {
            float j = i / (float) SPLINE_SIZE;
            velocityCoefficient = (splineTable[i + 1] - splineTable[i]) / ((i + 1) / (float) SPLINE_SIZE - j);
            distanceCoefficient = splineTable[i] + (f - j) * velocityCoefficient;
        }

        return new FlingResult(distanceCoefficient, velocityCoefficient);
    }

    public static final class FlingResult {

        public final float distanceCoefficient;
        public final float velocityCoefficient;

        public FlingResult(float distanceCoefficient, float velocityCoefficient) {
            this.distanceCoefficient = distanceCoefficient;
            this.velocityCoefficient = velocityCoefficient;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof FlingResult)) {
                return false;
            }
            FlingResult other = (FlingResult) o;
            // Float.compare treats NaN as equal to itself and keeps 0.0f and -0.0f apart, matching
            // hashCode's use of floatToIntBits.
            if (Float.compare(distanceCoefficient, other.distanceCoefficient) != 0) {
                return false;
            }
            return Float.compare(velocityCoefficient, other.velocityCoefficient) == 0;
        }

        @Override
        public final int hashCode() {
            int result = Float.floatToIntBits(distanceCoefficient) * 31;
            return Float.floatToIntBits(velocityCoefficient) + result;
        }

        @Override
        public final String toString() {
            return androidx.datastore.preferences.protobuf.e_2.y(new StringBuilder("FlingResult(distanceCoefficient=")
                    .append(distanceCoefficient).append(", velocityCoefficient="), velocityCoefficient, ')');
        }
    }
}
