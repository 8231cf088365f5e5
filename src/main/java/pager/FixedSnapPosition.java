package pager;

import pager.f0_2;

public final class FixedSnapPosition implements f0_2 {
    public final int snapOffset;

    public FixedSnapPosition() {
        this.snapOffset = 1;
    }

    @Override // f0.f0_2
    public final int a(int anchor, int target) {
        // coerceIn keeps target within anchor - 1 and anchor + 1, because snapOffset is
        // always 1.
        return kotlin.ranges.RangesKt.coerceIn(target, anchor - this.snapOffset, anchor + this.snapOffset);
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hash depend only on snapOffset. It is always 1, so all instances compare
        // equal.
        if ((obj instanceof FixedSnapPosition) && this.snapOffset == ((FixedSnapPosition) obj).snapOffset) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.snapOffset;
    }
}
