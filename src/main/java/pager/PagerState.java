package pager;

import pager.h0_2;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.runtime.SnapshotIntStateKt;

public final class PagerState {
    public final e0.e0_2 lazyListState;
    public final h0_2 pagerState;
    public Object pendingScrollTarget;
    public boolean isScrollInProgress;
    public final MutableIntState currentPageState;
    public final MutableFloatState currentPageOffsetState;

    /**
     * currentPageState and lazyListState both start at page. offset seeds only
     * currentPageOffsetState.
     */
    public PagerState(int page, float offset, h0_2 state) {
        this.pagerState = state;
        this.currentPageState = SnapshotIntStateKt.mutableIntStateOf(page);
        this.currentPageOffsetState = PrimitiveSnapshotStateKt.mutableFloatStateOf(offset);
        this.lazyListState = new e0.e0_2(page);
    }
}
