package pager;

import pager.h0_2;
import pager.i0_2;

import kotlin.coroutines.Continuation;

import x.z0_2;

import androidx.compose.foundation.MutatePriority;

public final class PagerScrollAnimator implements e0.m0_2 {
    public final h0_2 pagerState;
    public final boolean reverseLayout;

    public PagerScrollAnimator(h0_2 state, boolean reverseLayout) {
        this.pagerState = state;
        this.reverseLayout = reverseLayout;
    }

    @Override // e0.m0_2
    public final Object a(float offset, Continuation<? super kotlin.Unit> continuation) {
        Object obj;
        z0_2 spec = x.m_2.b(0.0f, null, 7);
        // The return value of z.k0_2.a is never passed on. Only COROUTINE_SUSPENDED or kotlin.Unit.INSTANCE
        // comes back.
        if (z.k0_2.a(this.pagerState, offset, spec, (Continuation) continuation) == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            obj = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        } else {
            obj = kotlin.Unit.INSTANCE;
        }
        if (obj == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return obj;
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override // e0.m0_2
    public final e2.b_2 b() {
        h0_2 state = this.pagerState;
        if (this.reverseLayout) {
            // With reverseLayout, state.j() is the first argument and 1 the second; otherwise the
            // order is reversed.
            return new e2.b_2(state.j(), 1);
        }
        return new e2.b_2(1, state.j());
    }

    @Override // e0.m0_2
    public final float c() {
        float range;
        if (canScrollForward()) {
            // While forward scrolling is possible, the range is 100 beyond the position: page 2
            // with first index 1 gives 1001, so 1101.
            range = d() + 100;
        } else {
            range = d();
        }
        return range;
    }

    @Override // e0.m0_2
    public final float d() {
        int firstVisibleIndex = getFirstVisibleIndex();
        // Each page counts as 500 units, plus the first visible index. Page 2 with index 1 gives
        // 1001.
        return getCurrentPage() * 500 + firstVisibleIndex;
    }

    @Override // e0.m0_2
    public final Object e(int page, Continuation<? super kotlin.Unit> continuation) {
        h0_2 state = this.pagerState;
        // Targets page with a zero offset, run under MutatePriority.Default.
        i0_2 scrollBlock = new i0_2(state, 0.0f, page, null);
        Object result = state.e(MutatePriority.Default, scrollBlock, continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result != suspended) {
            result = unit;
        }
        if (result == suspended) {
            return result;
        }
        return unit;
    }

    public final boolean canScrollForward() {
        return this.pagerState.c();
    }

    public final int getCurrentPage() {
        return this.pagerState.e;
    }

    public final int getFirstVisibleIndex() {
        return this.pagerState.f;
    }
}
