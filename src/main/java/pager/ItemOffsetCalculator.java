package pager;

import pager.h0_2;

import h8.q2_2;

import java.util.List;

public final class ItemOffsetCalculator {
    public static final int calculateOffset(h0_2 state, int pageSize) {
        Object obj;
        int size;
        float offset;
        List<PageInfo> pages = state.i().i();
        int count = pages.size();
        obj = null;
        for (int index = 0; index < count; index++) {
            Object candidate = pages.get(index);
            // Looks for the visible page whose index equals state.g(). If none is visible, its
            // size counts as zero.
            if (((PageInfo) candidate).getIndex() == state.g()) {
                obj = candidate;
                break;
            }
        }
        PageInfo page = (PageInfo) obj;
        if (page != null) {
            size = page.getSize();
        } else {
            size = 0;
        }
        // A zero pageSize would divide by zero, so state.h() is used directly.
        if (pageSize == 0) {
            offset = state.h();
        } else {
            offset = -(float) size / pageSize;
        }
        // With size 100, pageSize 200 and h 0.25, offset is -0.5 and q2_2.b receives 50.
        return -q2_2.b(((state.h() - offset) * pageSize) - size);
    }
}
