/*
 * Supplies a decay animation over FlingSolver and the FlingCurves table: b reports the duration in
 * nanoseconds, c the resting value, and d and e the velocity and value after a play time. Each
 * call recomputes the FlingInfo from the velocity, using the scroll friction as scale.
 */
package app.fling;

import androidx.compose.ui.unit.Density;

import x.f0_2;

/**
 *  基于样条表的扔动衰减动画规格
 */
public final class FlingSpec implements f0_2 {

    public final FlingSolver flingInfo;

    public FlingSpec(Density densityProvider) {
        this.flingInfo = new FlingSolver(ScrollFlingSpec.scrollFriction, densityProvider);
    }

    @Override
    public void a() {
    }

    @Override
    public long b(float initialVelocity) {
        double lndl = flingInfo.computeLogRatio(initialVelocity);
        // Milliseconds are truncated to a whole number before scaling by 1_000_000, so
        // sub-millisecond parts are dropped.
        return (long) (Math.exp(lndl / (w.i_2.a - 1.0)) * 1000.0) * 1_000_000L;
    }

    @Override
    public float c(float initialValue, float initialVelocity) {
        return initialValue + flingInfo.getFlingInfo(initialVelocity).distance
                * Math.signum(initialVelocity);
    }

    @Override
    public float d(float initialVelocity, long playTimeNanos) {
        long playTime = playTimeNanos / 1_000_000L;
        FlingSolver.FlingInfo flingInfo = this.flingInfo.getFlingInfo(initialVelocity);
        float currentPos = flingInfo.duration > 0L ? (float) playTime / flingInfo.duration : 1.0f;
        FlingCurves.FlingResult position = FlingCurves.resultAt(currentPos);
        return Math.signum(flingInfo.initialVelocity) * position.velocityCoefficient * flingInfo.distance
                / flingInfo.duration * 1000.0f;
    }

    @Override
    public float e(float initialValue, float initialVelocity, long playTimeNanos) {
        long playTime = playTimeNanos / 1_000_000L;
        FlingSolver.FlingInfo flingInfo = this.flingInfo.getFlingInfo(initialVelocity);
        // Once playTime reaches the duration the fraction is at least 1, so resultAt gives
        // distance coefficient 1 and the value equals c's resting value.
        float currentPos = flingInfo.duration > 0L ? (float) playTime / flingInfo.duration : 1.0f;
        FlingCurves.FlingResult position = FlingCurves.resultAt(currentPos);
        return initialValue + flingInfo.distance * position.distanceCoefficient
                * Math.signum(initialVelocity);
    }
}
