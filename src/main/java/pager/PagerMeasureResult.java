package pager;

import androidx.compose.foundation.gestures.Orientation;

import pager.h_2;
import pager.q_2;

import java.util.List;
import java.util.Map;

/**
 * Holds the result of one measure pass. w1.e0_2 calls are forwarded to state, and f0.q_2 calls
 * read the stored fields.
 */
public final class PagerMeasureResult implements q_2, w1.e0_2 {
    public final List<h_2> visiblePagesInfo;
    public final int pageSize;
    public final int pageSpacing;
    public final int afterContentPadding;
    public final Orientation orientation;
    public final int beforeContentPadding;
    public final int viewportEndOffset;
    public final int beyondViewportPageCount;
    public final h_2 viewportStartItem;
    public final h_2 viewportEndItem;
    /**
     * currentPage, currentPageOffset and isLookingAhead can change after construction; every other
     * field is final.
     */
    public float currentPage;
    public int currentPageOffset;
    public boolean isLookingAhead;
    public final boolean reverseLayout;
    public final w1.e0_2 state;

    /**
     * The parameter order differs from the field order: state comes before reverseLayout, which is
     * last.
     */
    public PagerMeasureResult(List list, int pageSize, int pageSpacing, int afterContentPadding, Orientation orientation, int beforeContentPadding, int viewportEndOffset, int beyondViewportPageCount, h_2 viewportStartItem, h_2 viewportEndItem, float currentPage, int currentPageOffset, boolean isLookingAhead, w1.e0_2 state, boolean reverseLayout) {
        this.visiblePagesInfo = list;
        this.pageSize = pageSize;
        this.pageSpacing = pageSpacing;
        this.afterContentPadding = afterContentPadding;
        this.orientation = orientation;
        this.beforeContentPadding = beforeContentPadding;
        this.viewportEndOffset = viewportEndOffset;
        this.beyondViewportPageCount = beyondViewportPageCount;
        this.viewportStartItem = viewportStartItem;
        this.viewportEndItem = viewportEndItem;
        this.currentPage = currentPage;
        this.currentPageOffset = currentPageOffset;
        this.isLookingAhead = isLookingAhead;
        this.reverseLayout = reverseLayout;
        this.state = state;
    }

    @Override // w1.e0_2
    public final int a() {
        return this.state.a();
    }

    @Override // w1.e0_2
    public final int b() {
        return this.state.b();
    }

    @Override // f0.q_2
    public final Orientation c() {
        return this.orientation;
    }

    @Override // w1.e0_2
    public final Map<w1.a_2, Integer> d() {
        return this.state.d();
    }

    @Override // w1.e0_2
    public final void e() {
        this.state.e();
    }

    @Override // f0.q_2
    public final int f() {
        // Negated, so a beforeContentPadding of 24 is reported as -24.
        return -this.beforeContentPadding;
    }

    @Override // f0.q_2
    public final int g() {
        return this.beyondViewportPageCount;
    }

    @Override // f0.q_2
    public final long h() {
        w1.e0_2 state = this.state;
        // Packs state.b() and then state.a() into one long through vc.w_2.h. Swapping the order
        // would change the packed value.
        return vc.w_2.h(state.b(), state.a());
    }

    @Override // f0.q_2
    public final List<h_2> i() {
        return this.visiblePagesInfo;
    }

    @Override // f0.q_2
    public final int j() {
        return this.afterContentPadding;
    }

    @Override // f0.q_2
    public final int k() {
        return this.pageSize;
    }

    @Override // f0.q_2
    public final int l() {
        return this.pageSpacing;
    }
}
