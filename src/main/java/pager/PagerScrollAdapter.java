package pager;

import pager.h0_2;

import w1.x0_2;

public final class PagerScrollAdapter implements e0.m_2 {
    public final h0_2 pagerState;
    public final int beyondBoundsPageCount;

    public PagerScrollAdapter(h0_2 state, int beyondBoundsPageCount) {
        this.pagerState = state;
        this.beyondBoundsPageCount = beyondBoundsPageCount;
    }

    @Override // e0.m_2
    public final boolean e() {
        // True whenever at least one page is visible.
        return !this.pagerState.i().i().isEmpty();
    }

    @Override // e0.m_2
    public final int d() {
        h0_2 state = this.pagerState;
        // Extends beyondBoundsPageCount past the last visible page, capped at state.j() - 1.
        // Example: 10 pages, last visible 8, count 3 gives 9.
        return Math.min(state.j() - 1, kotlin.collections.CollectionsKt.last(state.i().i()).getIndex() + this.beyondBoundsPageCount);
    }

    @Override // e0.m_2
    public final int c() {
        return this.pagerState.j();
    }

    @Override // e0.m_2
    public final int g() {
        // Never below zero: page 1 with a count of 3 gives 0.
        return Math.max(0, this.pagerState.e - this.beyondBoundsPageCount);
    }

    @Override // e0.m_2
    public final void f() {
        x0_2 value = (x0_2) this.pagerState.w.getValue();
        if (value != null) {
            value.c();
        }
    }
}
