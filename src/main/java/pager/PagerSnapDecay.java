package pager;

import pager.h0_2;

import x.z0_2;

public final class PagerSnapDecay implements z.j_2 {
    public final h0_2 pagerState;
    public final z0_2 velocityState;

    public PagerSnapDecay(h0_2 state) {
        this.pagerState = state;
        this.velocityState = x.m_2.b(0.0f, null, 7);
    }

    @Override // z.j_2
    public final x.l_2<Float> b() {
        return this.velocityState;
    }

    @Override // z.j_2
    public final float a(float offset, float start, float end) {
        float result;
        boolean reachedEnd;
        h0_2 state = this.pagerState;
        boolean outsideRange = true;
        // An offset at or past end, or a negative one, is returned unchanged.
        if (offset >= end) {
            reachedEnd = true;
        } else {
            reachedEnd = false;
        }
        if (reachedEnd || offset < 0.0f) {
            return offset;
        }
        // Also returned unchanged when start <= end and start + offset passes end.
        if (start <= end && start + offset > end) {
            outsideRange = false;
        }
        if (!outsideRange) {
            return offset;
        }
        // In the remaining cases, the result is 0 only when state.h() is exactly zero; otherwise
        // offset is kept.
        if (Math.abs(state.h()) == 0.0f) {
            result = 0.0f;
        } else {
            result = offset;
        }
        return result;
    }
}
