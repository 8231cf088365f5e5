package pager;

import pager.h0_2;

import q0.i1_2;
import q0.j1_2;

public final class PagerState {
    public final e0.e0_2 lazyListState;
    public final h0_2 pagerState;
    public Object pendingScrollTarget;
    public boolean isScrollInProgress;
    public final j1_2 currentPageState;
    public final i1_2 currentPageOffsetState;

    /**
     * currentPageState and lazyListState both start at page. offset seeds only
     * currentPageOffsetState.
     */
    public PagerState(int page, float offset, h0_2 state) {
        this.pagerState = state;
        this.currentPageState = y7.b_2.u0(page);
        this.currentPageOffsetState = vc.w_2.u0(offset);
        this.lazyListState = new e0.e0_2(page);
    }
}
