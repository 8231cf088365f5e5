package pager;

import androidx.compose.foundation.gestures.Orientation;

import pager.h0_2;

import java.util.concurrent.CancellationException;

import kotlin.coroutines.Continuation;

/**
 * The constructor always sets orientation to Horizontal.
 */
public final class PagerNestedScrollConnection implements s1.a_2 {
    public final h0_2 pagerState;
    public final Orientation orientation;

    public PagerNestedScrollConnection(h0_2 state) {
        Orientation horizontal = Orientation.Horizontal;
        this.pagerState = state;
        this.orientation = horizontal;
    }

    @Override // s1.a_2
    public final Object J(long consumed, long available, Continuation<? super s2.r_2> continuation) {
        Orientation vertical = Orientation.Vertical;
        // s2.r_2.a gets 2 for a vertical orientation and 1 otherwise.
        long velocity = s2.r_2.a(available, 0.0f, 0.0f, this.orientation == vertical ? 2 : 1);
        return new s2.r_2(velocity);
    }

    @Override // s1.a_2
    public final long M0(int source, long available) {
        // Only source 1 is handled, and only while state.h() is nonzero. Every other case returns
        // i1.c_2.b.
        if (source == 1) {
            h0_2 state = this.pagerState;
            if (Math.abs(state.h()) > 0.0d) {
                float start = state.h() * state.k();
                int pageSize = state.i().k();
                // end is one page plus spacing from start, on the side opposite the offset's sign.
                // Example: start 50, page 100, spacing 10, positive offset gives end -60, and the
                // swap makes the range -60..50.
                float end = (state.i().l() + pageSize) * -Math.signum(state.h()) + start;
                if (state.h() > 0.0f) {
                    float swap = end;
                    end = start;
                    start = swap;
                }
                Orientation horizontal = Orientation.Horizontal;
                Orientation orientation = this.orientation;
                // Only the pager-axis component is bounded by start and end through coerceIn,
                // negated, and passed to state.j.d.
                float delta = -kotlin.ranges.RangesKt.coerceIn(orientation == horizontal ? i1.c_2.d(available) : i1.c_2.e(available), start, end);
                float consumed = -state.j.d(delta);
                // The cross axis is passed through from available unchanged.
                return y7.b_2.g(orientation == horizontal ? consumed : i1.c_2.d(available), orientation != Orientation.Vertical ? i1.c_2.e(available) : consumed);
            }
        }
        return i1.c_2.b;
    }

    @Override // s1.a_2
    public final Object W(long available, Continuation continuation) {
        return new s2.r_2(s2.r_2.b);
    }

    @Override // s1.a_2
    public final long d0(int source, long consumed, long available) {
        // After the children, a nonzero source-2 amount on the pager axis ends the scroll by
        // throwing CancellationException.
        if (source == 2) {
            Orientation horizontal = Orientation.Horizontal;
            if ((this.orientation == horizontal ? i1.c_2.d(available) : i1.c_2.e(available)) != 0.0f) {
                throw new CancellationException();
            }
        }
        return i1.c_2.b;
    }
}
